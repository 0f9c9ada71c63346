/*
 * Gives the flow builder a source that maps each snapshot of a preferences DataStore to a features
 * string through SetToStringFunction.
 */
package settings.ui

import app.helper.AbstractFlowBuilder
import datastore.mapFlow
import androidx.datastore.core.DataStore as i_2
import androidx.datastore.preferences.core.Preferences as d_2
import kotlinx.coroutines.flow.Flow as f_2

class SettingStringFlow(private val store: i_2<d_2>) :
    AbstractFlowBuilder<String>() {

    private inner class FlowSource : () -> f_2<String> {

        override fun invoke(): f_2<String> {
            return store.mapFlow(SetToStringFunction)
        }

    }

    override fun producer(): () -> f_2<String> {
        return flowSource
    }

    /**
     * Every producer call returns this one source.
     */
    private val flowSource = FlowSource()
}
