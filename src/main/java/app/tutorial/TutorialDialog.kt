/*
 * Shows the tutorial as a dimmed dialog whose content is set by a Moxy presenter taken from Koin.
 * The presenter calls the TutorialView methods to show sections, move the step dots and swap in
 * the final button. The Next button asks the presenter for the current step. The close icon and
 * the "got it" button log a tutorial_finish event and then route close through viewState, which
 * dismisses the dialog.
 */
package app.tutorial

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.example.savefromNew.R
import moxy.MvpAppCompatDialogFragment
import moxy.ktx.moxyPresenter
import net.galvivik.helper.browser.tutorial.TutorialPresenter
import net.galvivik.helper.databinding.DialogTutorialBinding
import org.koin.android.ext.android.get
import utils.setTint

class TutorialDialog : MvpAppCompatDialogFragment(), TutorialView {

    override fun getTheme(): Int = R.style.TooltipDialogStyle

    /**
     * Binds to the view inflated in onCreateView, so it can only be read from onViewCreated on,
     * which is where every use starts.
     */
    private val binding by viewBinding(DialogTutorialBinding::bind)

    /**
     * moxyPresenter keeps the same presenter alive across configuration changes, and Koin creates
     * it only the first time.
     */
    private val presenter by moxyPresenter {
        get<TutorialPresenter>()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Dim the content behind the dialog
        dialog?.window?.let {
            val params = it.attributes
            params.dimAmount = 0.6f
            // OR-ing keeps the window's existing flags, and dimAmount 0.6 only takes effect while
            // FLAG_DIM_BEHIND is set.
            params.flags = params.flags or WindowManager.LayoutParams.FLAG_DIM_BEHIND
            // The params must be assigned back for the window to apply them.
            it.attributes = params
        }
        return inflater.inflate(R.layout.dialog_tutorial, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Preselects the files item of the bottom bar shown behind the tutorial.
        binding.bottomNavigationBar.selectedItemId = R.id.navigation_files
        binding.bottomNavigationBar.setTint(android.R.color.white)
        binding.btnNext.setOnClickListener { presenter.showCurrentStep() }
        binding.ivClose.setOnClickListener {
            with(presenter) {
                // Closing through viewState rather than calling dismiss() makes it a queued
                // OneExecution command.
                analytics.logEvent("tutorial_finish", emptyMap())
                viewState.close()
            }
        }
    }

    override fun setSectionsVisible(home: Boolean, download: Boolean, files: Boolean, youtube: Boolean) {
        // GONE rather than INVISIBLE, so hidden sections take no layout space.
        binding.clHome.visibility = if (home) View.VISIBLE else View.GONE
        binding.clDownload.visibility = if (download) View.VISIBLE else View.GONE
        binding.clFiles.visibility = if (files) View.VISIBLE else View.GONE
        binding.clYoutube.visibility = if (youtube) View.VISIBLE else View.GONE
    }

    override fun setFourthDotVisible(isVisible: Boolean) {
        binding.ivFourthDot.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    override fun resetDots() {
        // Greys out all four dots so that a following highlight call leaves only one dot lit.
        binding.ivFirstDot.setTint(R.color.controls_disabled)
        binding.ivSecondDot.setTint(R.color.controls_disabled)
        binding.ivThirdDot.setTint(R.color.controls_disabled)
        binding.ivFourthDot.setTint(R.color.controls_disabled)
    }

    override fun highlightFirstDot() {
        binding.ivFirstDot.setTint(android.R.color.white)
    }

    override fun highlightSecondDot() {
        binding.ivSecondDot.setTint(android.R.color.white)
    }

    override fun highlightThirdDot() {
        binding.ivThirdDot.setTint(android.R.color.white)
    }

    override fun highlightFourthDot() {
        binding.ivFourthDot.setTint(android.R.color.white)
    }

    override fun setupGotItemButton() {
        binding.btnNext.text = resources.getText(R.string.onboarding_got_it)
        // Replaces the Next listener, so later taps finish the tutorial instead of advancing it.
        binding.btnNext.setOnClickListener {
            with(presenter) {
                analytics.logEvent("tutorial_finish", emptyMap())
                viewState.close()
            }
        }
    }

    override fun close() {
        dismiss()
    }

}
