package app.player

import android.content.Context
import com.google.android.exoplayer2.ExoPlayer
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ExoPlayerFactory : (Scope, ParametersHolder) -> ExoPlayer {

    override fun invoke(scope: Scope, params: ParametersHolder): ExoPlayer {
        // The builder gets the application Context from the DI scope.
        val builder = ExoPlayer.Builder(scope.get<Context>())

        // build() marks the builder used, so the same builder cannot build a second player.
        val playerEngine = builder.build()

        return playerEngine
    }

}
