package app.player

import core.Analytics
import net.galvivik.helper.feature.player.speed.PlayerSpeedPresenter

/**
 * Builds PlayerSpeedPresenter from analytics and the shared player instance.
 */
class PlayerSpeedPresenterFactory : (lp.b_2, ip.a_2) -> Any {

    override fun invoke(scope: lp.b_2, params: ip.a_2): Any {
        return PlayerSpeedPresenter(
            scope.a(null, Analytics::class, null),
            scope.a(null, m4.q::class, null),
        )
    }

}
