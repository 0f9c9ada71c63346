/*
 * Koin definition that constructs a MainViewModel with no dependencies each time it runs.
 */
package app.di

import app.helper.MainViewModel
import org.koin.core.definition.Definition

internal val ViewModelDefinition: Definition<MainViewModel> = {
    MainViewModel()
}
