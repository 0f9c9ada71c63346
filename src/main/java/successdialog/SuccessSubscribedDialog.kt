/*
 * Dialog that inflates dialog_success_subscribed, wires its close, OK and calendar buttons, and
 * tells the host activity when it is dismissed. It does so by sending notifyDismissed through the
 * presenter's view state, which reaches the activity-scoped HostViewModel as DialogDismissedEvent.
 */
package successdialog

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import by.kirich1409.viewbindingdelegate.viewBinding
import com.example.savefromNew.R
import databinding.DialogSuccessSubscribedBinding
import events.CloseScreenEvent as DialogDismissedEvent
import app.helper.MainViewModel as HostViewModel
import moxy.MvpAppCompatDialogFragment
import moxy.ktx.moxyPresenter
import net.galvivik.helper.feature.subscription.presentation.payment.dialogs.SuccessSubscribedPresenter
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import app.chooser.ChooserClickListener
import ui.listeners.SocialLinksClickListener

class SuccessSubscribedDialog : MvpAppCompatDialogFragment(),
    SuccessSubscribedView {

    /**
     * Binds lazily to the inflated view, so it is usable only from onViewCreated on.
     */
    private val binding by viewBinding(DialogSuccessSubscribedBinding::bind)

    val presenter by moxyPresenter { get<SuccessSubscribedPresenter>() }
    /**
     * Scoped to the host activity, so the dismissal event is seen outside this dialog.
     */
    private val viewModel by activityViewModel<HostViewModel>()

    override fun getTheme(): Int = R.style.TransparentDialog

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.dialog_success_subscribed, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Close and OK share one listener kind; calendar gets ChooserClickListener; each receives
        // this dialog and 2.
        with(binding) {
            ivClose.setOnClickListener(SocialLinksClickListener(this@SuccessSubscribedDialog, 2))
            btnAddToCalendar.setOnClickListener(ChooserClickListener(this@SuccessSubscribedDialog, 2))
            tvOk.setOnClickListener(SocialLinksClickListener(this@SuccessSubscribedDialog, 2))
        }
    }

    override fun notifyDismissed() {
        viewModel.sendEvent(DialogDismissedEvent)
    }

    override fun closeDialog() = dismiss()

    override fun openIntent(intent: Intent) = startActivity(intent)

    override fun onDismiss(dialog: DialogInterface) {
        // Goes through the view state rather than calling notifyDismissed directly, so the command
        // follows the OneExecution strategy declared in SuccessSubscribedView.
        presenter.viewState.notifyDismissed()
        super.onDismiss(dialog)
    }
}
