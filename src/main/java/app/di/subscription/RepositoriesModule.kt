/*
 * Registers the network APIs and repositories. The two APIs are singletons, so one instance is
 * shared. The two repository implementations are factories that are also bound to storage
 * interfaces.
 */
package app.di.subscription

import app.network.api.GeoApi
import app.network.api.OrderApi
import app.subscription.SubscriptionRepositoryImpl
import app.subscription.GeoRepositoryImpl
import org.koin.dsl.bind
import org.koin.core.module.Module as ModuleDsl
import storage.KeyValueStore
import storage.SnapshotStore

object RepositoriesModule : Function1<ModuleDsl, Unit> {
    override fun invoke(module: ModuleDsl) {
        module.single<OrderApi>(definition = UserRepositoryDefinition)
        module.single<GeoApi>(definition = RepositoriesModuleGeo)
        // With bind, a request for KeyValueStore receives a new SubscriptionRepositoryImpl, and
        // the next line does the same for SnapshotStore with GeoRepositoryImpl.
        module.factory<SubscriptionRepositoryImpl>(definition = SubscriptionRepositoryDefinition) bind KeyValueStore::class
        module.factory<GeoRepositoryImpl>(definition = PaymentRepositoryFactory) bind SnapshotStore::class
    }
}
