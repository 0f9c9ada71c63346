/*
 * Builds a new PlayerMenuPresenter on each request. It takes ObsaTiaFlow, ObsaTiaUpdater and
 * Analytics from the scope, plus a Bundle the caller must pass as a parameter.
 */
package app.player

import android.os.Bundle
import obsatia.ObsaTiaFlow
import obsatia.ObsaTiaUpdater
import analytics.Analytics
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import net.galvivik.helper.feature.player.menu.PlayerMenuPresenter

class PlayerMenuPresenterFactory : (Scope, ParametersHolder) -> PlayerMenuPresenter {

    override fun invoke(scope: Scope, params: ParametersHolder): PlayerMenuPresenter {
        // Both settings objects are factory definitions, so each presenter gets its own
        // ObsaTiaFlow and ObsaTiaUpdater instances.
        return PlayerMenuPresenter(
            scope.get(ObsaTiaFlow::class),
            scope.get(ObsaTiaUpdater::class),
            scope.get(Analytics::class),
            params.get<Bundle>()
        )
    }

}
