/*
 * Dialog fragment that inflates the disable-ads layout with a transparent theme and attaches click
 * listeners to its three buttons. Its Moxy presenter comes from Koin. Commands sent through the
 * presenter's view state come back here: showConfirmation opens a sign-in dialog, and close
 * dismisses this one.
 */
package disableads

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import by.kirich1409.viewbindingdelegate.viewBinding
import com.example.savefromNew.R
import moxy.MvpAppCompatDialogFragment
import moxy.ktx.moxyPresenter
import net.galvivik.helper.feature.subscription.databinding.DialogDisableAdsBinding
import net.galvivik.helper.feature.subscription.presentation.disableads.DisableAdsPresenter
import org.koin.android.ext.android.get
import app.menu.SelectMenuClickListener
import app.menu.ShareMenuClickListener
import signin.SignInDialogFragment

class DisableAdsDialog: MvpAppCompatDialogFragment(), DisableAdsView {

    private val binding by viewBinding(DialogDisableAdsBinding::bind)

    val presenter by moxyPresenter { get<DisableAdsPresenter>() }

    override fun showConfirmation() {
        // Uses the parent fragment manager, so the sign-in dialog is not a child of this fragment
        // and stays up after this one is dismissed.
        SignInDialogFragment().show(parentFragmentManager, null)
    }

    override fun close() {
        dismiss()
    }

    override fun getTheme(): Int {
        return R.style.TransparentDialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.dialog_disable_ads, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The binding is usable only once the view exists, so the listeners are attached here
        // rather than in onCreateView.
        binding.btnSignIn.setOnClickListener(DisableAdsClickListener(this))
        binding.btnDisableAds.setOnClickListener(ShareMenuClickListener(this, 1))
        binding.btnContinueWithAds.setOnClickListener(SelectMenuClickListener(this, 1))
    }

}
