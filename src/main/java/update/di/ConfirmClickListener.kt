/*
 * Dialog button handler that sends its fixed enabled flag to the update activity's view state as a
 * permission request.
 */
package update.di

import android.content.DialogInterface
import net.galvivik.helper.feature.update.presentation.UpdateActivity

class ConfirmClickListener(
    private val activity: UpdateActivity,
    private val enabled: Boolean
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        activity.presenter.viewState.requestPermission(enabled)
    }
}
