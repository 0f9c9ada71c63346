/*
 * Registers both duplicates presenters as Koin factories, so every get builds a new instance.
 */
package removeduplicates.ui

import net.galvivik.helper.feature.removeduplicates.DuplicatesInDevelopmentPresenter
import net.galvivik.helper.feature.removeduplicates.RemoveDuplicatesPresenter
import org.koin.dsl.module

val removeDuplicatesModule = module {
    factory { RemoveDuplicatesPresenter() }
    factory { DuplicatesInDevelopmentPresenter() }
}
