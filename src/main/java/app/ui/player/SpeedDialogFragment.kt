/*
 * Shows a dialog of preset playback speeds from 0.25x to 2x and marks the current one. Each speed
 * row gets a click listener, four of which pass a fixed rate to the presenter's changeSpeed. The
 * presenter answers through the SpeedDialogView commands, which show a rate's mark, hide system
 * bars or dismiss the dialog.
 */
package app.ui.player

import android.app.Dialog
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.files.FilesClickListener
import ui.listeners.FeatureClickListener
import ui.listeners.PresenterClickListener
import app.player.setSystemBarsVisible
import by.kirich1409.viewbindingdelegate.viewBinding
import com.example.savefromNew.R
import moxy.MvpAppCompatDialogFragment
import moxy.ktx.moxyPresenter
import net.galvivik.helper.feature.player.databinding.DialogSpeedBinding
import net.galvivik.helper.feature.player.speed.PlayerSpeedPresenter
import org.koin.android.ext.android.get

class SpeedDialogFragment : MvpAppCompatDialogFragment(), SpeedDialogView {
    /**
     * Public so the listener classes can call changeSpeed; created by Koin and kept by Moxy across
     * configuration changes.
     */
    val presenter by moxyPresenter { get<PlayerSpeedPresenter>() }

    /**
     * Binds to the view returned by onCreateView, so it must not be read before onViewCreated.
     */
    private val binding by viewBinding(DialogSpeedBinding::bind)

    override fun getTheme(): Int = R.style.AppBottomSheetTransparentDialogTheme

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Lets the back key cancel the dialog, which still ends in onDismiss below.
        dialog.setCancelable(true)
        return dialog
    }

    /**
     * Inflates with the fragment's own layoutInflater rather than the passed one.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = layoutInflater.inflate(R.layout.dialog_speed, container, false)

    override fun onViewCreated(v: View, savedInstanceState: Bundle?) {
        with(binding) {
            tvSpeed025.setOnClickListener(SpeedQuarterListener(this@SpeedDialogFragment))
            tvSpeed05.setOnClickListener(FilesClickListener(this@SpeedDialogFragment, 1))
            tvSpeed075.setOnClickListener(SpeedThreeQuarterListener(this@SpeedDialogFragment))
            tvSpeed1.setOnClickListener(SpeedNormalListener(this@SpeedDialogFragment))
            tvSpeed125.setOnClickListener(PresenterClickListener(this@SpeedDialogFragment, 2))
            tvSpeed15.setOnClickListener(SpeedOneAndHalfListener(this@SpeedDialogFragment))
            tvSpeed2.setOnClickListener(FeatureClickListener(this@SpeedDialogFragment, 1))
        }
    }

    override fun hideSystemBars() {
        setSystemBarsVisible(false)
    }

    override fun exit() {
        dismiss()
    }

    /**
     * Only exact matches of the seven presets show a mark. For example, 1.5f reveals ivSpeed15,
     * while 1.1f changes nothing. No mark is ever hidden here.
     */
    override fun showCurrentSpeedRateImgVisible(speed: Float) {
        when (speed) {
            0.25f -> binding.ivSpeed025.visibility = View.VISIBLE
            0.5f -> binding.ivSpeed05.visibility = View.VISIBLE
            0.75f -> binding.ivSpeed075.visibility = View.VISIBLE
            1.0f -> binding.ivSpeed1.visibility = View.VISIBLE
            1.25f -> binding.ivSpeed125.visibility = View.VISIBLE
            1.5f -> binding.ivSpeed15.visibility = View.VISIBLE
            2.0f -> binding.ivSpeed2.visibility = View.VISIBLE
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        val resumed = isResumed
        // On API 28 and below, hide the system bars again when a resumed dialog is dismissed
        if (Build.VERSION.SDK_INT <= 28 && resumed) {
            // Sent through viewState so the OneExecution strategy delivers it. isResumed is read
            // before super.onDismiss runs.
            presenter.viewState.hideSystemBars()
        }
        super.onDismiss(dialog)
    }

}
