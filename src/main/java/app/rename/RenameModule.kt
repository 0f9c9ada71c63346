/*
 * Registers a Koin factory, so every injection builds a new RenameFilePresenter from three
 * resolved dependencies and the caller's parameter.
 */
package app.rename

import net.galvivik.helper.feature.rename.RenameFilePresenter
import org.koin.dsl.module

object RenameModule {
    val module = module {
        // The dialog's arguments Bundle comes in as the parameter.
        factory { params -> RenameFilePresenter(get(), get(), get(), params.get()) }
    }
}
