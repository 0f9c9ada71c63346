package net.galvivik.helper.main

import intents.IntentParams

/**
 * Reads the activity's intent on each call rather than once, so it picks up any intent set on the
 * activity later.
 */
class IntentProvider(private val activity: MainActivity) : () -> Any? {

    override fun invoke(): Any? {
        return IntentParams.of(activity.intent)
    }
}
