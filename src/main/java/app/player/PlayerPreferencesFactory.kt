package app.player

import obsatia.ObsaTiaUpdater

/**
 * Despite its name, this builds ObsaTiaUpdater from the u0.i_2 dependency.
 */
class PlayerPreferencesFactory : (lp.b_2, ip.a_2) -> Any {

    override fun invoke(scope: lp.b_2, params: ip.a_2): Any {
        return ObsaTiaUpdater(
            scope.a(null, u0.i_2::class, null)
        )
    }

}
