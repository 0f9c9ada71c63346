package ui.robokassa

import feature.HasFeatureUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import evralin.ShouldShowEvraLinDialogUseCase
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences

/**
 * Builds the use case from the scope's preferences DataStore and feature check; the params holder is ignored.
 */
class TrialViewModelStoreFactory : (Scope, ParametersHolder) -> ShouldShowEvraLinDialogUseCase {
    override fun invoke(scope: Scope, params: ParametersHolder): ShouldShowEvraLinDialogUseCase =
        ShouldShowEvraLinDialogUseCase(
            scope.get<DataStore<Preferences>>(),
            scope.get<HasFeatureUseCase>(),
        )
}
