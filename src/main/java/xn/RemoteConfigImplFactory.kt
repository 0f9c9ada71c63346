/*
 * Koin definition that wraps the FirebaseRemoteConfig resolved from the same scope in a
 * RemoteConfigImpl.
 */
package xn

import com.google.firebase.remoteconfig.FirebaseRemoteConfig as f_2
import org.koin.core.parameter.ParametersHolder as a_2
import org.koin.core.scope.Scope as b_2

object RemoteConfigImplFactory : (b_2, a_2) -> RemoteConfigImpl {
    override fun invoke(scope: b_2, parameters: a_2): RemoteConfigImpl {
        return RemoteConfigImpl(scope.get<f_2>(f_2::class))
    }
}
