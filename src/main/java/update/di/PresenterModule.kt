/*
 * Koin factories: each lookup builds a new AppSettings or UpdatePresenter, whose six arguments are
 * resolved by type.
 */
package update.di

import net.galvivik.helper.feature.update.presentation.UpdatePresenter
import org.koin.core.module.Module
import settings.AppSettings

val PresenterModule: Module.() -> Unit = {
    factory { AppSettings() }
    factory { UpdatePresenter(get(), get(), get(), get(), get(), get()) }
}
