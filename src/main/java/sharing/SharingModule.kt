/*
 * Koin module that builds a new SharingPresenter on every request, with its four constructor
 * arguments resolved from Koin.
 */
package sharing

import net.galvivik.helper.feature.sharing.SharingPresenter
import org.koin.core.module.Module
import org.koin.dsl.module

object SharingModule {
    val module: Module = module {
        factory {
            SharingPresenter(
                get(),
                get(),
                get(),
                get(),
            )
        }
    }
}
