/*
 * A Koin factory that wraps the scope's DataStore<Preferences> in a new ObsaTiaUpdater on each
 * call; the call parameters are ignored.
 */
package app.player

import obsatia.ObsaTiaUpdater
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Despite its name, this builds ObsaTiaUpdater from the u0.i_2 dependency.
 */
class PlayerPreferencesFactory : (Scope, ParametersHolder) -> ObsaTiaUpdater {

    override fun invoke(scope: Scope, params: ParametersHolder): ObsaTiaUpdater {
        // Resolution throws if no DataStore<Preferences> definition is loaded.
        return ObsaTiaUpdater(
            scope.get<DataStore<Preferences>>()
        )
    }

}
