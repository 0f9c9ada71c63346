/*
 * Dialog button handler that asks the main view to request permission with the stored useServer
 * flag, whichever button was pressed.
 */
package app.main

import android.content.DialogInterface
import net.galvivik.helper.main.MainActivity

class DialogClickListener(
    private val activity: MainActivity,
    private val useServer: Boolean
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {

        activity.presenter.viewState.requestPermission(useServer)
    }

}
