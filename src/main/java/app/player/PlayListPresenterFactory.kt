package app.player

import app.playlist.subscription.PlaylistChangedFlowUseCase
import core.Analytics
import net.galvivik.helper.feature.player.playlist.PlayListPresenter

/**
 * Builds PlayListPresenter from the shared player, the playlist change use case and analytics.
 */
class PlayListPresenterFactory : (lp.b_2, ip.a_2) -> Any {

    override fun invoke(scope: lp.b_2, params: ip.a_2): Any {
        return PlayListPresenter(
            scope.a(null, m4.q::class, null),
            scope.a(null, PlaylistChangedFlowUseCase::class, null),
            scope.a(null, Analytics::class, null)
        )
    }

}
