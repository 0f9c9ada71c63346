/*
 * Mirrors a stored boolean setting into a checkbox and flips it on request. onFirstViewAttach
 * subscribes to the setting's flow and copies each value into checked before passing it to the
 * view. switchBackgroundListening reads that copy, logs the new value and writes it. Both flows
 * are launched in presenterScope, so they end when the presenter is destroyed.
 */
package net.galvivik.helper.feature.player.menu

import analytics.Analytics
import android.os.Bundle
import belvotec.DialogsView
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import moxy.MvpPresenter
import moxy.presenterScope
import obsatia.ObsaTiaFlow
import obsatia.ObsaTiaUpdater

/**
 * The player menu's presenter: the file it was opened for and the background listening setting.
 */
class PlayerMenuPresenter(
    private val backgroundListening: ObsaTiaFlow,
    private val updateBackgroundListening: ObsaTiaUpdater,
    private val analytics: Analytics,
    arguments: Bundle
) : MvpPresenter<DialogsView>() {

    /**
     * Empty when the arguments hold no string under this key.
     */
    val filePath = arguments.getString("argument_path") ?: ""

    /**
     * False until the flow first emits, so a switch made before then logs and writes true.
     */
    private var checked = false

    override fun onFirstViewAttach() {
        backgroundListening()
            .onEach {
                checked = it
                viewState.updateObsaTiaCheckbox(it)
            }
            .launchIn(presenterScope)
    }

    /** Turns background listening over to the other state and stores it. */
    fun switchBackgroundListening() {
        analytics.logEvent("player_background_listening", mapOf("enabled" to (!checked).toString()))
        // checked is not changed here. Only the collector in onFirstViewAttach updates it, from
        // values the setting flow emits.
        updateBackgroundListening(!checked).launchIn(presenterScope)
    }
}
