/*
 * Shows the entrance offer as a transparent dialog driven by EntranceOfferPresenter. The discount
 * button opens through OpenFileClickListener, and the skip text tells the presenter. Whenever the
 * dialog is dismissed, the presenter's view state runs dispatchAction, which posts ErrorEvent to
 * the activity-wide MainViewModel.
 */
package ui.entranceoffer

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import by.kirich1409.viewbindingdelegate.viewBinding
import androidx.fragment.app.Fragment
import com.example.savefromNew.R
import jk.DialogEntranceOfferBinding
import app.helper.MainViewModel
import app.menu.OpenFileClickListener
import moxy.MvpAppCompatDialogFragment
import moxy.ktx.moxyPresenter
import net.galvivik.helper.feature.subscription.presentation.experiments.entrance.EntranceOfferPresenter
import errors.ErrorEvent
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class EntranceOfferDialog : MvpAppCompatDialogFragment(), EntranceOfferView {

    /**
     * The binding reads requireView, so it can be used only after onCreateView has returned the
     * inflated layout.
     */
    private val binding by viewBinding { fragment: Fragment ->
        DialogEntranceOfferBinding.bind(fragment.requireView())
    }
    
    val presenter by moxyPresenter {
        get<EntranceOfferPresenter>()
    }
    
    /**
     * The view model is scoped to the hosting activity, so the event reaches anything else
     * observing that MainViewModel.
     */
    private val viewModel by activityViewModel<MainViewModel>()

    override fun getTheme(): Int = R.style.TransparentDialog

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.dialog_entrance_offer, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.btnGetDiscount.setOnClickListener(OpenFileClickListener(this, 1))

        binding.tvNoThanks.setOnClickListener {
            presenter.onSkipClick()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Routing through viewState rather than calling dispatchAction directly lets Moxy apply
        // its once-only strategy to the command.
        presenter.viewState.dispatchAction()
        super.onDismiss(dialog)
    }

    override fun dispatchAction() {
        viewModel.sendEvent(ErrorEvent)
    }

    override fun close() {
        dismiss()
    }
}
