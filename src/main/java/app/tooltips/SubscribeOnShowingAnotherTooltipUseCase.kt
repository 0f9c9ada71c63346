/*
 * Builds, for each tooltip name, a Boolean flow over the stored shown-tooltips string that is true
 * when the name appears in it. It differs from IsNeedShowTooltipUseCase in two ways. The string is
 * obtained with subscribeTo and ShowingAnotherKeyReader instead of mapFlow, and the membership
 * result is not negated.
 */
package app.tooltips

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import app.helper.AbstractParamFlowBuilder
import datastore.subscribeTo
import kotlinx.coroutines.flow.Flow

class SubscribeOnShowingAnotherTooltipUseCase(
    private val prefs: DataStore<Preferences>
) : AbstractParamFlowBuilder<String, Boolean>() {

    override fun producer(): (String) -> Flow<Boolean> = SubscribeOnShowingAnotherFactory(prefs)

    private class SubscribeOnShowingAnotherFactory(
        private val prefs: DataStore<Preferences>
    ) : (String) -> Flow<Boolean> {

        override fun invoke(tooltipName: String): Flow<Boolean> {
            return SubscribeOnShowingAnotherTooltipFlow(
                prefs.subscribeTo(ShowingAnotherKeyReader),
                tooltipName
            )
        }

    }

}
