/*
 * Moves the presenter's player 15000 ms ahead of its current position each time it is invoked.
 */
package app.player

import net.galvivik.helper.feature.player.MediaPlayerPresenter

class SeekForwardFunction(private val presenter: MediaPlayerPresenter) : () -> Unit {
    override fun invoke() {
        presenter.player.run {
            seekTo(currentPosition + 15000L)
        }
    }
}
