package app.player

import android.os.Bundle
import obsatia.ObsaTiaFlow
import obsatia.ObsaTiaUpdater
import core.Analytics
import net.galvivik.helper.feature.player.menu.PlayerMenuPresenter

/**
 * Builds PlayerMenuPresenter from the DI scope, with arguments in constructor order. A new
 * presenter is made on each request.
 */
class PlayerMenuPresenterFactory : (lp.b_2, ip.a_2) -> Any {

    override fun invoke(scope: lp.b_2, params: ip.a_2): Any {
        return PlayerMenuPresenter(
            scope.a(null, ObsaTiaFlow::class, null),
            scope.a(null, ObsaTiaUpdater::class, null),
            scope.a(null, Analytics::class, null),
            scope.a(null, Bundle::class, null)
        )
    }

}
