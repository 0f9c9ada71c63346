/*
 * Builds a new PlayListPresenter on each request from the scope's ExoPlayer,
 * PlaylistChangedFlowUseCase and Analytics; the call parameters are ignored.
 */
package app.player

import app.playlist.subscription.PlaylistChangedFlowUseCase
import analytics.Analytics
import com.google.android.exoplayer2.ExoPlayer
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import net.galvivik.helper.feature.player.playlist.PlayListPresenter

class PlayListPresenterFactory : (Scope, ParametersHolder) -> PlayListPresenter {

    override fun invoke(scope: Scope, params: ParametersHolder): PlayListPresenter {
        // The use case is a factory definition, so each presenter gets its own, while the player
        // is the module's single instance.
        return PlayListPresenter(
            scope.get(ExoPlayer::class),
            scope.get(PlaylistChangedFlowUseCase::class),
            scope.get(Analytics::class)
        )
    }

}
