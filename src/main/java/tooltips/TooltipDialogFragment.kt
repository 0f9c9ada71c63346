/*
 * Shows a dimmed dialog that the Moxy presenter drives through TooltipsView. showPlayerTooltip
 * makes the player tooltip block visible and attaches the click listener to the root. Taps then go
 * back to the presenter, and close dismisses the dialog.
 */
package tooltips

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.view.isVisible
import by.kirich1409.viewbindingdelegate.viewBinding
import com.example.savefromNew.R
import util.AppUtils
import moxy.MvpAppCompatDialogFragment
import moxy.ktx.moxyPresenter
import net.galvivik.helper.feature.tooltips.TooltipsPresenter
import net.galvivik.helper.feature.tooltips.databinding.DialogTooltipBinding
import org.koin.android.ext.android.get

class TooltipDialogFragment : MvpAppCompatDialogFragment(), TooltipsView {

    companion object

    /**
     * The binding wraps the view inflated in onCreateView, so it can only be read after that has
     * run.
     */
    private val binding: DialogTooltipBinding by viewBinding(DialogTooltipBinding::bind)

    // Resolved with parameters built from this fragment
    internal val presenter: TooltipsPresenter by moxyPresenter {
        get { AppUtils.fragmentParameters(this) }
    }

    override fun getTheme(): Int = R.style.TooltipDialogStyle

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Sets the background dim to 0.6. The flag is ORed in, so flags already set on the window
        // are kept. This step is skipped when there is no dialog or window.
        dialog?.window?.apply {
            attributes = attributes.apply {
                dimAmount = 0.6f
                flags = flags or WindowManager.LayoutParams.FLAG_DIM_BEHIND
            }
        }
        return inflater.inflate(R.layout.dialog_tooltip, container, false)
    }

    override fun showPlayerTooltip() {
        binding.clPlayerTooltip.isVisible = true
        // The listener covers the whole root, so a tap anywhere in the dialog reaches the
        // presenter.
        binding.root.setOnClickListener(PlayerClickListener(this))
    }

    override fun close() {
        dismiss()
    }

}
