package ui.feedback

import android.content.ClipData
import android.view.View
import androidx.fragment.app.Fragment
import app.filemove.ConfirmMoveAction
import app.filemove.FileMoveToDialogFragment
import app.filemove.FileMoveToDialogFragment.ChangeDirectoryResultListener
import app.filemove.MoveFilesContinuation
import app.filemove.ShowResultContinuation
import com.example.savefromNew.R
import java.io.File
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import moxy.presenterScope
import belvotec.PlayerMenuDialog

/**
 * Handles a click according to the integer action. Action 0 copies the support email address to
 * the clipboard and shows a snackbar, and action 1 shares the player menu's file and closes the
 * menu. Any other value runs the move-to dialog's move flow. In that flow, the flow builder hands
 * its collector to MoveFilesContinuation, each emitted value becomes a ConfirmMoveAction flow, and
 * each resulting value triggers ShowResultContinuation.
 */
class FragmentCopyClickListener(val fragment: Fragment, val action: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when(action) {
            0 -> {
                val presenter = (fragment as SupportFragment).presenter
                val data = ClipData.newPlainText("label", presenter.context.getString(R.string.settings_support_email))
                presenter.clipboardManager.setPrimaryClip(data)
                presenter.viewState.displaySnackBar()
            }
            1 -> {
                val presenter = (fragment as PlayerMenuDialog).presenter
                val viewState = presenter.viewState
                val filePath = presenter.filePath
                viewState.showSharingDialog(filePath)
                // The sharing dialog opens first, then the menu closes.
                presenter.viewState.exit()
            }
            else -> {
                val dialog = fragment as FileMoveToDialogFragment
                val presenter = dialog.presenter
                val confirmAction = ConfirmMoveAction(presenter, presenter.pathHistory)
                // A Ref gives MoveFilesContinuation a mutable holder for the destination, which
                // starts as currentPath with a trailing slash.
                val destination = Ref.ObjectRef<File>()
                destination.element = File(presenter.currentPath + "/")
                val directoryStack = presenter.pathHistory
                val moveFiles = MoveFilesContinuation(presenter, directoryStack, destination)
                // flatMapConcat collects each ConfirmMoveAction flow to completion before the next
                // one starts, and flowOn moves all of this upstream work to Dispatchers.IO.
                val flow = flow<Unit> { moveFiles.run(this) }
                    .flatMapConcat { confirmAction.invoke(it) as Flow<*> }
                    .flowOn(Dispatchers.IO)
                val showResult = ShowResultContinuation(presenter, directoryStack, ChangeDirectoryResultListener(dialog))
                // Collection runs in presenterScope, so the result step runs on that scope's
                // dispatcher and stops once the scope is cancelled.
                flow.onEach { showResult.run() }.launchIn(presenter.presenterScope)
            }
        }
    }
}
