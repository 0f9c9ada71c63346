package ui.feedback

import android.content.ClipData
import android.view.View
import androidx.datastore.preferences.protobuf.l1_2
import androidx.fragment.app.Fragment
import androidx.lifecycle.b1_2
import app.filemove.ChangeDirectoryResultListener
import app.filemove.FileMoveToDialogFragment
import app.filemove.MoveFilesContinuation
import app.filemove.ShowResultContinuation
import com.example.savefromNew.R
import java.io.File
import kotlin.jvm.internal.v_2
import moxy.presenterScope
import rg.q0_2
import belvotec.PlayerMenuDialog
import ug.m0_2
import ug.s0_2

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
                presenter.viewState.showSnackbar()
            }
            1 -> {
                val presenter = (fragment as PlayerMenuDialog).presenter
                val viewState = presenter.viewState
                val filePath = presenter.filePath
                viewState.openFile(filePath)
                // The file is opened first, then the dialog is closed.
                presenter.viewState.close()
            }
            else -> {
                val dialog = fragment as FileMoveToDialogFragment
                val presenter = dialog.presenter
                val confirmAction = FileMoveToDialogFragment.ConfirmMoveAction(dialog)
                val destination = v_2<File>()
                // The "/" is added even if currentPath already ends with one. File drops the extra
                // separator.
                destination.a = File(presenter.directory.currentPath() + "/")
                val directoryStack = presenter.directoryStack
                val moveFiles = MoveFilesContinuation(presenter, directoryStack, destination, null)
                val flow = l1_2.l(
                    b1_2.b(s0_2(moveFiles), ChangeDirectoryResultListener(presenter, directoryStack)),
                    q0_2.b,
                )
                val showResult = ShowResultContinuation(presenter, directoryStack, confirmAction, null)
                // The move flow is collected in presenterScope, so it is cancelled when the
                // presenter is destroyed.
                l1_2.n(m0_2(showResult, flow), presenter.presenterScope)
            }
        }
    }
}
