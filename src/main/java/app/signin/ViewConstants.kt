package app.signin

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import app.media.hideKeyboard
import com.example.savefromNew.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import moxy.MvpAppCompatDialogFragment
import moxy.ktx.moxyPresenter
import net.galvivik.helper.feature.subscription.presentation.auth.another.SignInEmailPresenter
import org.koin.android.ext.android.get
import viewbinding.InputProgressBinding

class ViewConstants : MvpAppCompatDialogFragment(), SignInEmailView {

    val presenter by moxyPresenter { get<SignInEmailPresenter>() }

    var binding: InputProgressBinding? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The dialog's view comes from this binding, so it must be inflated before the builder
        // reads rootLayout.
        binding = InputProgressBinding.inflate(LayoutInflater.from(context))
        binding?.inputField?.requestFocus()
        // This replaces any filters already on the field, so only whitespace stripping applies to
        // typed and pasted text.
        binding?.inputField?.filters = arrayOf(CharacterFilter())
        val dialog = MaterialAlertDialogBuilder(requireContext())
            .setTitle(getString(R.string.sign_in))
            .setView(binding?.rootLayout)
            .setPositiveButton(R.string.app_ok, null)
            .setNegativeButton(R.string.app_cancel, null)
            .create()
        // A listener set on the button itself replaces the default one, which dismisses the
        // dialog. getButton may return null, hence the safe calls.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE)?.setOnClickListener(DialogClickHandler(this, action = 0))
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE)?.setOnClickListener { presenter.viewState.close() }
        return dialog
    }

    override fun showError(error: String) {
        Toast.makeText(context, error, Toast.LENGTH_SHORT).show()
    }

    override fun showSuccessMessage(positiveButtonColor: Int, message: String) {
        context?.let { context ->
            MaterialAlertDialogBuilder(context)
                .setView(R.layout.dialog_subscription_activated)
                .setPositiveButton(R.string.paywall_i_got_it, null)
                .create().apply {
                    findViewById<TextView>(R.id.tv_description)?.text = message
                    getButton(AlertDialog.BUTTON_POSITIVE).apply {
                        setTextColor(positiveButtonColor)
                        setOnClickListener { dismiss() }
                    }
                }
        }
    }

    override fun showLoading(isLoading: Boolean) {
        binding?.progressBar?.visibility = if (isLoading) View.VISIBLE else View.GONE
    }

    override fun close() {
        // The keyboard is hidden before dismiss while the input view is still attached.
        binding?.inputField?.let { hideKeyboard(it) }
        dismiss()
    }

    override fun hideProgress() {
        binding?.inputField?.let { hideKeyboard(it) }
    }
}
