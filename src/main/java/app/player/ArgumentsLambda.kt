package app.player

import android.os.Bundle
import extensions.getArguments

/**
 * Reads the fragment's arguments lazily, at each call.
 */
class ArgumentsLambda(private val fragment: MediaPlayerFragment) : () -> Bundle? {
    override fun invoke(): Bundle? {
        return getArguments(fragment)
    }
}
