/*
 * Fetches the remote config, saves the keys of its enabled flags to the preferences store, then
 * logs them to analytics and emits Unit. Each stage runs under transformLatest, so a newer config
 * or store emission cancels work still pending for the older one. The stored set is what
 * GetFeaturesUseCase and HasFeatureUseCase later read back.
 */
package feature

import analytics.Analytics
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import api.ApiService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest
import datastore.updateValues
import app.helper.AbstractFlowBuilder

class GetAndSaveFeaturesUseCase(
    private val featureProvider: ApiService,
    private val dataStore: DataStore<Preferences>,
    private val analytics: Analytics
) : AbstractFlowBuilder<Unit>() {

    override fun producer(): () -> Flow<Unit> = {

        FeaturesFlowMapper(featureProvider.fetch())
            .transformLatest { features ->
                emitAll(
                    dataStore
                        .updateValues {
                            // Overwrites the whole stored set, so flags turned off remotely drop
                            // out, and a config with no enabled flags stores an empty set rather
                            // than removing the key.
                            it[HasFeatureUseCase.FEATURES_KEY] = features.map { feature -> feature.key }.toSet()
                        }
                        .transformLatest {
                            emitAll(
                                flow {
                                    // Flag names are logged with their "feature_" prefix removed,
                                    // and when no flag is enabled the logged value is "empty".
                                    analytics.logEvent(
                                        key = "app_features",
                                        params = mapOf(
                                            "features" to
                                                    features
                                                        .map { it.key }
                                                        .joinToString(
                                                            separator = "0",
                                                            transform = FeatureNameStripper
                                                        )
                                                        .ifEmpty { "empty" }
                                        )
                                    )

                                    emit(Unit)
                                }
                            )
                        }
                )
            }
    }
}
