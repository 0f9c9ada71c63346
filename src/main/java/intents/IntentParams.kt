/*
 * Packs the whole intent as the only Koin parameter, at index 0.
 */
package intents

import android.content.Intent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

/**
 * The Koin parameters a screen's presenter is built with from its activity's intent.
 */
object IntentParams {

    fun of(intent: Intent): ParametersHolder = parametersOf(intent)
}
