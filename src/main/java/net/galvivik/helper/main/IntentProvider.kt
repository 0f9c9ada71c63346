/*
 * Supplies Koin parameters built from the activity's intent as it is at each call.
 */
package net.galvivik.helper.main

import intents.IntentParams
import org.koin.core.parameter.ParametersHolder

class IntentProvider(private val activity: MainActivity) : () -> ParametersHolder {

    override fun invoke(): ParametersHolder {
        return IntentParams.of(activity.intent)
    }
}
