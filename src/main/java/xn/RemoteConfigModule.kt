package xn

import b8.j_2
import db.f_2
import jn.ApiService

object RemoteConfigModule {

    @JvmField
    val remoteConfigModule = j_2.p(RemoteConfigModuleDefinition)

    object RemoteConfigModuleDefinition : (hp.a_2) -> Unit {

        override fun invoke(module: hp.a_2) {
            val rootQualifier = kp.b_2.c
            val kind = dp.c_2.Singleton

            // Both definitions use the root qualifier and Singleton kind, so each type resolves to
            // one shared instance.
            val firebaseFactory = kh.c_2.a(
                dp.a_2(
                    rootQualifier,
                    f_2::class,
                    null,
                    FirebaseRemoteConfigFactory,
                    kind
                ),
                module
            )
            // Definitions are created eagerly only when the module asks for it.
            val eagerInstances = module.c
            val createdAtStart = module.a
            // Eager creation depends on module.a; the same flag governs both definitions.
            if (createdAtStart) {
                eagerInstances.add(firebaseFactory)
            }

            // Registered under ApiService, so callers get RemoteConfigImpl by interface; its
            // factory needs the f_2 definition above.
            val implFactory = kh.c_2.a(
                dp.a_2(
                    rootQualifier,
                    ApiService::class,
                    null,
                    RemoteConfigImplFactory,
                    kind
                ),
                module
            )
            if (createdAtStart) {
                eagerInstances.add(implFactory)
            }
        }

    }
}
