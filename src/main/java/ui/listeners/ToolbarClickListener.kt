/*
 * Picks an action by type: 0 forwards owner and view to d6_2.c, 1 calls navigateBack on the
 * SettingsFragment view state, and any other value calls showBuffering on the MediaPlayerFragment
 * view state.
 */
package ui.listeners

import android.view.View

import com.my.target.d6_2

import settings.ui.SettingsFragment
import app.player.MediaPlayerFragment

internal class ToolbarClickListener(
    private val owner: Any,
    val type: Int
) : View.OnClickListener {

    /**
     * Each branch casts owner with as, so an owner that does not match its type throws
     * ClassCastException on click.
     */
    override fun onClick(v: View) {
        when(type) {
            0 -> d6_2.c(owner as d6_2, v)
            1 -> (owner as SettingsFragment)
                .presenter
                .viewState
                .navigateBack()
            // Leaving the player takes it off the back stack (the view's showBuffering).
            else -> (owner as MediaPlayerFragment)
                .presenter
                .viewState
                .showBuffering()
        }
    }
}
