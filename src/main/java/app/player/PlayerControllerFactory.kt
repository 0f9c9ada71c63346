/*
 * Returns a new SpeedRateFlow on each call, built from one object obtained through the first
 * argument.
 */
package app.player

import app.settings.speed.SpeedRateFlow

class PlayerControllerFactory : (lp.b_2, ip.a_2) -> Any {

    override fun invoke(scope: lp.b_2, params: ip.a_2): Any {
        return SpeedRateFlow(
            scope.a(null, u0.i_2::class, null),
        )
    }

}
