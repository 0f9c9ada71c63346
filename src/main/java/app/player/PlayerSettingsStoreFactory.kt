package app.player

import obsatia.ObsaTiaFlow

/**
 * Despite its name, this builds ObsaTiaFlow from the u0.i_2 dependency.
 */
class PlayerSettingsStoreFactory : (lp.b_2, ip.a_2) -> Any {

    override fun invoke(scope: lp.b_2, params: ip.a_2): Any {
        return ObsaTiaFlow(
            scope.a(null, u0.i_2::class, null)
        )
    }

}
