/*
 * A Koin factory that wraps the scope's DataStore<Preferences> in a new ObsaTiaFlow on each call;
 * the call parameters are ignored.
 */
package app.player

import obsatia.ObsaTiaFlow
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Despite its name, this builds ObsaTiaFlow from the u0.i_2 dependency.
 */
class PlayerSettingsStoreFactory : (Scope, ParametersHolder) -> ObsaTiaFlow {

    override fun invoke(scope: Scope, params: ParametersHolder): ObsaTiaFlow {
        // MediaPlayerPresenterFactory and PlayerMenuPresenterFactory both receive the object built
        // here.
        return ObsaTiaFlow(
            scope.get<DataStore<Preferences>>()
        )
    }

}
