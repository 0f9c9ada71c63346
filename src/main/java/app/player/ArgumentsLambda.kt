/*
 * Supplies the fragment's arguments Bundle, read fresh on each invoke.
 */
package app.player

import android.os.Bundle

class ArgumentsLambda(private val fragment: MediaPlayerFragment) : () -> Bundle? {
    override fun invoke(): Bundle? {
        return fragment.arguments
    }
}
