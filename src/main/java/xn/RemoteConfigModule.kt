package xn

import api.ApiService
import com.google.firebase.remoteconfig.FirebaseRemoteConfig as f_2
import org.koin.core.module.Module
import org.koin.dsl.module

object RemoteConfigModule {

    @JvmField
    val remoteConfigModule = module(moduleDeclaration = RemoteConfigModuleDefinition)

    object RemoteConfigModuleDefinition : (Module) -> Unit {

        override fun invoke(module: Module) {
            // Both definitions are singletons with no qualifier, so each type resolves to one
            // shared instance; they are created eagerly only when the module asks for it.
            module.single<f_2>(definition = FirebaseRemoteConfigFactory)

            // Registered under ApiService, so callers get RemoteConfigImpl by interface; its
            // factory needs the f_2 definition above.
            module.single<ApiService>(definition = RemoteConfigImplFactory)
        }

    }
}
