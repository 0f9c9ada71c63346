/*
 * A bottom-sheet menu for a player file that opens fully expanded and acts as the Moxy view for
 * its presenter. Its taps lead to sharing, choosing a speed or toggling background listening. The
 * presenter answers through the view state by updating the checkbox, opening the sharing or speed
 * dialog, hiding system bars or dismissing.
 */
package belvotec

import android.app.Dialog
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.os.bundleOf
import util.AppUtils.fragmentParameters
import app.player.setSystemBarsVisible
import app.ui.player.SpeedDialogFragment
import by.kirich1409.viewbindingdelegate.viewBinding
import com.example.savefromNew.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import moxy.MvpBottomSheetDialogFragment
import moxy.ktx.moxyPresenter
import net.galvivik.helper.feature.player.databinding.DialogPlayerBinding
import net.galvivik.helper.feature.player.menu.PlayerMenuPresenter
import org.koin.android.ext.android.get
import sharing.SharingDialogFragment
import ui.feedback.FragmentCopyClickListener

class PlayerMenuDialog : MvpBottomSheetDialogFragment(), DialogsView {

    companion object Factory {
        private const val argumentPath = "argument_path"

        /**
         * The file path travels in the arguments under argumentPath, so it survives fragment
         * recreation.
         */
        fun newInstance(filePath: String): PlayerMenuDialog {
            return PlayerMenuDialog().apply { arguments = bundleOf(argumentPath to filePath) }
        }
    }

    val binding by viewBinding(DialogPlayerBinding::bind)
    val presenter by moxyPresenter {
        // Koin builds the presenter with parameters from fragmentParameters for this dialog.
        get<PlayerMenuPresenter> { fragmentParameters(this@PlayerMenuDialog) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The sheet's view is inflated here and bound lazily by the binding delegate.
        return layoutInflater.inflate(R.layout.dialog_player, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.tvShare.setOnClickListener(FragmentCopyClickListener(this, 1))
        binding.tvSpeed.setOnClickListener {
            // The speed dialog is opened before this sheet closes; both calls pass through the
            // view state.
            presenter.viewState.showChoiceSpeedDialog()
            presenter.viewState.exit()
        }
        binding.llObsaTia.setOnClickListener { presenter.switchBackgroundListening() }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setOnShowListener {
            val container: FrameLayout =
                dialog.findViewById(R.id.design_bottom_sheet)!!
            BottomSheetBehavior.from(container).state = BottomSheetBehavior.STATE_EXPANDED
        }
        return dialog
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Below Android 10 the background listening state is reset when a resumed dialog is dismissed
        if (Build.VERSION.SDK_INT < 29 && isResumed) {
            // On API levels below 29, dismissing the sheet while it is resumed also hides the
            // system bars.
            presenter.viewState.hideSystemBars()
        }
        super.onDismiss(dialog)
    }

    override fun updateObsaTiaCheckbox(isChecked: Boolean) {
        binding.cbObsaTia.isChecked = isChecked
    }

    override fun showChoiceSpeedDialog() {
        // Shown on the parent's fragment manager, so it is not removed along with this sheet.
        SpeedDialogFragment().show(parentFragmentManager, null)
    }

    override fun showSharingDialog(filePath: String) {
        // Sharing receives only this one path, under the request_key_share request key.
        val shareFragment = SharingDialogFragment.newInstance("request_key_share", listOf(filePath))
        shareFragment.show(parentFragmentManager, null)
    }

    override fun hideSystemBars() {
        setSystemBarsVisible(false)
    }

    override fun exit() {
        dismiss()
    }

    override fun getTheme(): Int = R.style.AppBottomSheetTransparentDialogTheme
}
