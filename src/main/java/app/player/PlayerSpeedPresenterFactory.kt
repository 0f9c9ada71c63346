/*
 * Builds a PlayerSpeedPresenter on each request from Analytics and the module's single ExoPlayer,
 * so it works on the same player instance as the other player presenters.
 */
package app.player

import analytics.Analytics
import com.google.android.exoplayer2.ExoPlayer
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import net.galvivik.helper.feature.player.speed.PlayerSpeedPresenter

class PlayerSpeedPresenterFactory : (Scope, ParametersHolder) -> PlayerSpeedPresenter {

    override fun invoke(scope: Scope, params: ParametersHolder): PlayerSpeedPresenter {
        return PlayerSpeedPresenter(
            scope.get(Analytics::class),
            scope.get(ExoPlayer::class),
        )
    }

}
