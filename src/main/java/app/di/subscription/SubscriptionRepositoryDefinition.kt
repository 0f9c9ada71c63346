package app.di.subscription

import org.koin.core.scope.Scope
import app.network.api.OrderApi
import app.subscription.SubscriptionRepositoryImpl
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import com.google.firebase.firestore.FirebaseFirestore
import org.koin.core.parameter.ParametersHolder

/**
 * Builds the repository from OrderApi, the DataStore and FirebaseFirestore; all three must be
 * resolvable in the scope.
 */
internal object SubscriptionRepositoryDefinition : (Scope, ParametersHolder) -> SubscriptionRepositoryImpl {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SubscriptionRepositoryImpl =
        SubscriptionRepositoryImpl(
            scope.get<OrderApi>(),
            scope.get<DataStore<Preferences>>(),
            scope.get<FirebaseFirestore>()
        )
}
