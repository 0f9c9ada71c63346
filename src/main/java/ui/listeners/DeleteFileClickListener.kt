/*
 * Picks an action by type: 0 forwards owner and view to p7_2.a, and any other value closes the
 * DeleteFileDialog.
 */
package ui.listeners

import android.view.View

import com.my.target.p7_2

import delete.PathsPickerDialog as DeleteFileDialog

internal class DeleteFileClickListener(
    private val owner: Any,
    private val type: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when(type) {
            0 -> p7_2.a(owner as p7_2, v)
            else -> (owner as DeleteFileDialog).presenter.viewState.closeDialog()
        }
    }
}
