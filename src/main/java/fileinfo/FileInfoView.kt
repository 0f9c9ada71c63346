/*
 * Lists the commands the presenter sends to its view; with AddToEndSingle, Moxy keeps only the
 * latest call of each command and replays it when a view attaches.
 */
package fileinfo

import androidx.annotation.DrawableRes
import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle

interface FileInfoView : MvpView {

    @AddToEndSingle
    fun setSizeVisible(visible: Boolean)

    @AddToEndSingle
    fun setDurationVisible(visible: Boolean)

    @AddToEndSingle
    fun showDownloadPath(path: String)

    @AddToEndSingle
    fun showFileInfo(
        extension: String,
        path: String,
        date: String,
        weight: String,
        duration: String,
        size: String,
        @DrawableRes
        image: Int
    )
}
