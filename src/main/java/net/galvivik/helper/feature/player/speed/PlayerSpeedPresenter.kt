/*
 * Reads and writes the speed directly on the injected player. The new speed therefore stays in
 * effect for whatever the player plays next, and the dialog keeps no speed of its own.
 */
package net.galvivik.helper.feature.player.speed

import analytics.Analytics
import app.ui.player.SpeedDialogView
import com.google.android.exoplayer2.ExoPlayer
import moxy.MvpPresenter

/**
 * The speed dialog's presenter: marks the shared player's speed and sets the one picked.
 */
class PlayerSpeedPresenter(
    private val analytics: Analytics,
    private val player: ExoPlayer
) : MvpPresenter<SpeedDialogView>() {

    override fun onFirstViewAttach() {
        viewState.showCurrentSpeedRateImgVisible(player.playbackParameters.speed)
    }

    fun changeSpeed(speed: Float) {
        player.setPlaybackSpeed(speed)
        // The speed is logged as its Float text, so 1.5 becomes "1.5".
        analytics.logEvent("player_speed_change", mapOf("speed" to speed.toString()))
        viewState.exit()
    }
}
