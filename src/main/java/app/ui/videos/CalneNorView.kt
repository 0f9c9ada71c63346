/*
 * This is the view contract for the CalneNor screen. Loading state and both lists are replayed to
 * a re-attached view, while an error is shown once.
 */
package app.ui.videos

import videocollection.YtVideoViewObject as YtVideoItem
import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

interface CalneNorView : MvpView {

	@AddToEndSingle
	fun setLoading(isLoading: Boolean)

	@AddToEndSingle
	fun showVideos(items: List<YtVideoItem>)

	@AddToEndSingle
	fun showCollections(items: List<YtVideoItem>)

	@OneExecution
	fun showError(message: String)
}
