/*
 * Commands the presenter sends to the playlist screen. Under Moxy, AddToEndSingle keeps the latest
 * call of each command for replay to a re-attached view, while OneExecution commands run only
 * once.
 */
package app.player.playlist

import app.playlist.PlayListViewObject
import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

interface PlayListView : MvpView {

    @AddToEndSingle
    fun showProgress(visible: Boolean)

    @AddToEndSingle
    fun showNextTrack(nextTrackName: String)

    @OneExecution
    fun showTrackMenu(position: Int, path: String, isCurrent: Boolean)

    @OneExecution
    fun close()

    @AddToEndSingle
    fun sendResult(resultKey: String)

    @AddToEndSingle
    fun showItems(position: Int, items: List<PlayListViewObject>)
}
