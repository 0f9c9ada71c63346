/*
 * A sign-in dialog with a whitespace-free text field and a progress bar, acting as the Moxy view
 * for its presenter. Tapping OK sends the text to the auth interactor and routes each result to
 * SignInClickHandler, while Cancel exits through the view state. The presenter calls back to show
 * messages, the subscription-activated dialog or the loading state, or to close.
 */
package app.signin

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import app.media.hideKeyboard
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import moxy.presenterScope
import com.example.savefromNew.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import moxy.MvpAppCompatDialogFragment
import moxy.ktx.moxyPresenter
import net.galvivik.helper.feature.subscription.presentation.auth.another.SignInEmailPresenter
import org.koin.android.ext.android.get
import viewbinding.InputProgressBinding

class ViewConstants : MvpAppCompatDialogFragment(), SignInEmailView {

    val presenter by moxyPresenter { get<SignInEmailPresenter>() }

    /**
     * Null until onCreateDialog inflates it, so every use goes through safe calls.
     */
    var binding: InputProgressBinding? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        binding = InputProgressBinding.inflate(LayoutInflater.from(context))
        binding?.inputField?.requestFocus()
        // Assigning the array replaces any filters the layout set.
        binding?.inputField?.filters = arrayOf(CharacterFilter())
        val dialog = MaterialAlertDialogBuilder(requireContext())
            .setTitle(getString(R.string.sign_in))
            .setView(binding?.rootLayout)
            .setPositiveButton(R.string.app_ok, null)
            .setNegativeButton(R.string.app_cancel, null)
            .create()
        // A listener set on the button itself replaces the default one, which dismisses the
        // dialog. The buttons exist once the dialog shows.
        dialog.setOnShowListener {
            // DialogClickHandler(this, action = 0) does this too but only hides the spinner on each
            // answer; here SignInClickHandler also reports it.
            dialog.getButton(AlertDialog.BUTTON_POSITIVE)?.setOnClickListener {
                // Each tap starts a new collection, so repeated taps can run several requests at
                // once.
                presenter.authInteractor.build(binding?.inputField?.text.toString())
                    .onStart { presenter.viewState.setLoadingVisibility(true) }
                    .onEach { SignInClickHandler(presenter).handle(it) }
                    .launchIn(presenter.presenterScope)
            }
            // Cancel goes through the view state, which ends in exit() hiding the keyboard and
            // dismissing.
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE)?.setOnClickListener { presenter.viewState.exit() }
        }
        return dialog
    }

    override fun showMessage(error: String) {
        Toast.makeText(context, error, Toast.LENGTH_SHORT).show()
    }

    override fun showSubscriptionActivatedDialog(positiveButtonColor: Int, message: String) {
        // Nothing is shown once the fragment is detached and its context is null.
        context?.let { context ->
            MaterialAlertDialogBuilder(context)
                .setView(R.layout.dialog_subscription_activated)
                .setPositiveButton(R.string.paywall_i_got_it, null)
                .show().apply {
                    // The dialog's views exist only after show(), so the message and button are
                    // set afterwards; the button dismisses just this dialog.
                    findViewById<TextView>(R.id.tv_description)?.text = message
                    getButton(AlertDialog.BUTTON_POSITIVE).apply {
                        setTextColor(positiveButtonColor)
                        setOnClickListener { dismiss() }
                    }
                }
        }
    }

    override fun setLoadingVisibility(isLoading: Boolean) {
        binding?.progressBar?.visibility = if (isLoading) View.VISIBLE else View.GONE
    }

    override fun exit() {
        // The keyboard is hidden before dismiss, while the field is still attached.
        binding?.inputField?.let { hideKeyboard(it) }
        dismiss()
    }

    override fun hideKeyboard() {
        binding?.inputField?.let { hideKeyboard(it) }
    }
}
