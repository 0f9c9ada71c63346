/*
 * Supplies Koin parameters built from the move dialog fragment when its presenter is resolved.
 */
package app.filemove

import util.AppUtils
import org.koin.core.parameter.ParametersHolder

class ContextProvider(private val fragment : FileMoveToDialogFragment) : () -> ParametersHolder {

    override fun invoke(): ParametersHolder {
        return AppUtils.fragmentParameters(this.fragment)
    }
}
