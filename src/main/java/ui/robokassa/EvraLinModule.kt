/*
 * Registers Koin factories, each making a new instance per lookup, for the presenter, the
 * trial-status adapter and the use case the adapter needs.
 */
package ui.robokassa

import net.galvivik.helper.feature.evralin.EvraLinPresenter
import network.NetworkClient
import org.koin.dsl.bind
import org.koin.dsl.module

object EvraLinModule {

    val module = module {
        factory<EvraLinPresenter> { EvraLinPresenterFactory().invoke(this, it) }
        // The adapter is also served for NetworkClient lookups.
        factory { TrialViewModelFactory().invoke(this, it) } bind NetworkClient::class
        factory { TrialViewModelStoreFactory().invoke(this, it) }
    }
}
