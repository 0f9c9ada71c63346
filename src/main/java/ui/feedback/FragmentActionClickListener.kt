/*
 * Handles a click according to the integer action: 0 builds a support email intent, 1 passes the
 * player's current path to its view, and any other value closes the create-folder dialog. Each
 * branch casts the fragment to the type it expects, so a mismatched fragment and action throws
 * ClassCastException.
 */
package ui.feedback

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.view.View
import androidx.fragment.app.Fragment
import app.player.MediaPlayerFragment
import app.ui.createfolder.CreateNewFolderDialog
import com.example.savefromNew.R

class FragmentActionClickListener(val fragment: Fragment, val action: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when(action) {
            0 -> {
                val presenter = (fragment as SupportFragment).presenter
                val intent = Intent(Intent.ACTION_SENDTO)
                // ACTION_SENDTO with a mailto: URI resolves only to email handlers, and
                // EXTRA_EMAIL takes the address as a one-element String array.
                intent.data = Uri.parse("mailto:")
                val context = presenter.context
                intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(context.getString(R.string.settings_support_email)))
                val subject = context.getString(
                    R.string.settings_support_subject,
                    context.getString(R.string.app_name),
                    "2.3.53 ",
                    "sfWeb",
                    Build.VERSION.RELEASE,
                    Build.MANUFACTURER + Build.MODEL,
                )
                intent.putExtra(Intent.EXTRA_SUBJECT, subject + presenter.supportInfoText)
                // addFlags returns the same intent with the flag set, so the intent handed to the
                // view state carries it.
                val mailIntent = intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
                presenter.viewState.openMailApp(mailIntent)
            }
            // The player's menu opens for the file that plays.
            1 -> (fragment as MediaPlayerFragment).presenter.let { it.viewState.showError(it.getCurrentPath()) }
            else -> (fragment as CreateNewFolderDialog).presenter.viewState.closeDialog()
        }
    }
}
