/*
 * Dimmed dialog that shows the ribbon notice layout and closes when its root is tapped. The tap
 * goes through the Moxy presenter's view state to close, which dismisses the dialog. The root is
 * bound lazily after three required child views are checked.
 */
package app.exitflow

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.Fragment
import by.kirich1409.viewbindingdelegate.viewBinding
import com.example.savefromNew.R
import com.google.android.material.floatingactionbutton.FloatingActionButton
import moxy.MvpAppCompatDialogFragment
import moxy.ktx.moxyPresenter
import net.galvivik.helper.browser.browser.notice.ribbon.YtFeedNoticePresenter
import org.koin.android.ext.android.get
import ui.binding2.RootLayoutBinding

class YtFeedNoticeDialog : MvpAppCompatDialogFragment(), YtFeedNoticeView {

    private val binding by viewBinding { fragment: Fragment ->
        val view = fragment.requireView()
        // Each branch names the first required view that is absent. Only when all three exist does
        // it return the binding, casting the root to ConstraintLayout.
        val id = with(view) {
            when {
                findViewById<FloatingActionButton>(R.id.fab) == null -> R.id.fab
                findViewById<Guideline>(R.id.gl_bottom_nav) == null -> R.id.gl_bottom_nav
                findViewById<TextView>(R.id.tv_yt_download_warning) == null -> R.id.tv_yt_download_warning
                else -> return@viewBinding RootLayoutBinding(this as ConstraintLayout)
            }
        }
        // Reached only when a view is missing, reporting its resource name.
        throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id)}")
    }

    override fun getTheme(): Int = R.style.TooltipDialogStyle

    /**
     * The presenter comes from Koin and is held by Moxy under this tag.
     */
    val presenter by moxyPresenter(".presenter") {
        get<YtFeedNoticePresenter>()
    }

    override fun close() {
        dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Sets the dim amount and turns on dimming behind the window. The flag is ORed in so the
        // existing window flags stay set.
        dialog?.window?.apply {
            attributes = attributes.also {
                it.dimAmount = 0.6f
                it.flags = it.flags or WindowManager.LayoutParams.FLAG_DIM_BEHIND

            }
        }
        return inflater.inflate(R.layout.dialog_yt_ribbon_notice, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Index 0 makes the listener treat this fragment as YtFeedNoticeDialog.
        binding.root.setOnClickListener(RibbonClickListener(this, 0))
    }
}
