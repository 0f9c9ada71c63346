package app.di.subscription

import org.koin.core.scope.Scope
import app.network.api.OrderApi
import app.subscription.SubscriptionRepositoryImpl
import auth.AuthStore
import com.google.firebase.firestore.FirebaseFirestore
import org.koin.core.parameter.ParametersHolder

/**
 * Builds the repository from OrderApi, AuthStore and FirebaseFirestore; all three must be
 * resolvable in the scope.
 */
object SubscriptionRepositoryDefinition : (Scope, ParametersHolder) -> SubscriptionRepositoryImpl {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SubscriptionRepositoryImpl =
        SubscriptionRepositoryImpl(
            scope.get<OrderApi>(),
            scope.get<AuthStore>(),
            scope.get<FirebaseFirestore>()
        )
}
