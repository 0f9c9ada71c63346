/*
 * This is the contract between the files menu presenter and its dialog. OneExecution commands run
 * once and are not replayed to a re-attached view, so dialogs and closing are not repeated after
 * rotation. For AddToEndSingle commands, only the latest call of each method is kept and replayed.
 */
package app.files.menu

import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

interface FilesMenuView : MvpView {
	@OneExecution
	fun showFileInfoDialog(
		extension: String,
		path: String,
		date: String,
		weight: String,
		duration: String,
		size: String,
		position: Int
	)

	@AddToEndSingle
	fun sendPositionResult(position: Int, requestKey: String)

	@OneExecution
	fun showRenameDialog(position: Int, name: String, path: String, requestKey: String)

	@OneExecution
	fun showMoveDialog(requestKey: String, paths: List<String>)

	@OneExecution
	fun showPathsDialog(requestKey: String, paths: List<String>)

	@AddToEndSingle
	fun sendConvertModeRequest(position: Int, requestKey: String)

	@OneExecution
	fun hideShareButton()

	@OneExecution
	fun close()

	@AddToEndSingle
	fun setConvertVisible(isFeatureEnabled: Boolean)
}
