/*
 * Answers, as a flow of booleans, whether a given flag is on. A fixed override map is checked
 * first. A flag found there emits its value once; otherwise the answer follows the stored key set
 * through HasFeatureFlow.
 */
package feature

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringSetPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.transformLatest
import datastore.mapFlow
import app.helper.AbstractParamFlowBuilder

class HasFeatureUseCase(
    private val dataStore: DataStore<Preferences>
) : AbstractParamFlowBuilder<FeatureFlag, Boolean>() {

    override fun producer(): (FeatureFlag) -> Flow<Boolean> = { feature: FeatureFlag ->

        flowOf(overriddenFeatures[feature])
            .transformLatest { hasFeature ->

                if (hasFeature == null)
                    emitAll(HasFeatureFlow(dataStore.mapFlow(FeaturesGetter), feature))
                else
                    emit(hasFeature)
            }
    }

    companion object {

        /**
         * Key under which GetAndSaveFeaturesUseCase writes the enabled flag keys, and under which
         * the readers look them up.
         */
        val FEATURES_KEY = stringSetPreferencesKey("features")

        // Empty, so every lookup falls back to the stored feature set
        private val overriddenFeatures: Map<FeatureFlag, Boolean> = emptyMap()
    }
}
