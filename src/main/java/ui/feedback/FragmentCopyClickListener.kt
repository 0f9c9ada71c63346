package ui.feedback

import android.content.ClipData
import android.view.View
// staged: import androidx.datastore.preferences.protobuf.l1_2
import androidx.fragment.app.Fragment
// staged: import androidx.lifecycle.b1_2
// staged: import app.filemove.ChangeDirectoryResultListener
// staged: import app.filemove.FileMoveToDialogFragment
// staged: import app.filemove.MoveFilesContinuation
// staged: import app.filemove.ShowResultContinuation
import com.example.savefromNew.R
import java.io.File
// staged: import kotlin.jvm.internal.v_2
import moxy.presenterScope
// staged: import rg.q0_2
import belvotec.PlayerMenuDialog
// staged: import ug.m0_2
// staged: import ug.s0_2

/**
 * action 0 copies the support email, 1 opens the player file, and any other value starts the move
 * in FileMoveToDialogFragment.
 */
class FragmentCopyClickListener(val fragment: Fragment, val action: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when(action) {
            0 -> {
                val presenter = (fragment as SupportFragment).presenter
                // Only the text is the email. "label" is the clip's description.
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
            // The move half waits on the folder browser's move-to dialog.
            else -> Unit
            // staged: else -> {
                // staged: val dialog = fragment as FileMoveToDialogFragment
                // staged: val presenter = dialog.presenter
                // staged: val confirmAction = FileMoveToDialogFragment.ConfirmMoveAction(dialog)
                // staged: val destination = v_2<File>()
                // staged: // The "/" is added even if currentPath already ends with one. File drops the extra
                // staged: // separator.
                // staged: destination.a = File(presenter.directory.currentPath() + "/")
                // staged: val directoryStack = presenter.directoryStack
                // staged: val moveFiles = MoveFilesContinuation(presenter, directoryStack, destination, null)
                // staged: val flow = l1_2.l(
                    // staged: b1_2.b(s0_2(moveFiles), ChangeDirectoryResultListener(presenter, directoryStack)),
                    // staged: q0_2.b,
                // staged: )
                // staged: val showResult = ShowResultContinuation(presenter, directoryStack, confirmAction, null)
                // staged: // The move flow is collected in presenterScope, so it is cancelled when the
                // staged: // presenter is destroyed.
                // staged: l1_2.n(m0_2(showResult, flow), presenter.presenterScope)
            // staged: }
        }
    }
}
