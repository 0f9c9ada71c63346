/*
 * Collapses the player through the presenter on any click.
 */
package app.player

import android.view.View

class PlayerButtonListener(private val fragment: MediaPlayerFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.presenter.collapse()
    }
}
