/*
 * Contract between the image viewer presenter and its view. AddToEndSingle commands keep only
 * their latest call and replay it when a view reattaches. OneExecution commands run once and are
 * not replayed.
 */
package imageviewer.ui

import android.net.Uri
import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

interface ImageViewerView : MvpView {
	@AddToEndSingle
	fun showUris(strings: List<String>)

	@OneExecution
	fun scrollToPosition(position: Int)

	@OneExecution
	fun closeScreen()

    @OneExecution
    fun deleteImage(uri: Uri)

	@OneExecution
	fun sharePath(path: String)

    @AddToEndSingle
    fun setLoading(aBoolean: Boolean)

}
