package app.player

import android.content.Context
import m4.t0

object ExoPlayerFactory : (lp.b_2, ip.a_2) -> Any {

    override fun invoke(scope: lp.b_2, params: ip.a_2): Any {
        // The builder gets the application Context from the DI scope.
        val builder = m4.q.b_2(scope.a(null, Context::class, null))

        // Билдер помечается использованным перед созданием плеера
        n6.a_2.e(!builder.t)
        // The flag is checked and then set, so the same builder cannot build a second player.
        builder.t = true

        val playerEngine = t0(
            builder
        )

        return playerEngine
    }

}
