/*
 * Runs the onboarding screen and acts only as a renderer for what the presenter pushes through the
 * view interface: title, subtitle and button text, the page image, and four indicator dots tinted
 * one at a time. The presenter comes from Koin and is held by Moxy. Each dot method tints one
 * fixed dot, so the display stays correct only while hideLoading is called first to reset all
 * four.
 */
package net.galvivik.helper.feature.onboarding

import android.content.Intent
import android.os.Bundle
import by.kirich1409.viewbindingdelegate.viewBinding
import com.example.savefromNew.R
import databinding.ActivityOnboardingBinding
import moxy.MvpAppCompatActivity
import moxy.ktx.moxyPresenter
import app.onboarding.OnboardingView
import org.koin.android.ext.android.get
import utils.setTint
import app.chooser.ChooserClickListener

class OnboardingActivity : MvpAppCompatActivity(R.layout.activity_onboarding), OnboardingView {

    private val binding by viewBinding(ActivityOnboardingBinding::bind)

    /**
     * Koin builds the presenter inside Moxy's factory, so Moxy owns and keeps the instance rather
     * than the activity.
     */
    val presenter by moxyPresenter {
        get<OnboardingPresenter>()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.btnNext.setOnClickListener(ChooserClickListener(this, 1))
    }

    override fun showDetails(title: String, subTitle: String, buttonText: String) {
        binding.tvTitle.text = title
        binding.tvSubtitle.text = subTitle
        binding.btnNext.text = buttonText
    }

    override fun showCount(image: Int) {
        binding.ivImage.setImageResource(image)
    }

    /**
     * Sets every dot back to the disabled colour, so that the single dot tinted afterwards is the
     * only highlighted one.
     */
    override fun hideLoading() {
        setTint(R.color.controls_disabled, binding.ivFirstDot)
        setTint(R.color.controls_disabled, binding.ivSecondDot)
        setTint(R.color.controls_disabled, binding.ivThirdDot)
        setTint(R.color.controls_disabled, binding.ivFourthDot)
    }

    /**
     * Despite its name, this only highlights the second dot; the presenter calls it for page 2.
     */
    override fun showError() {
        setTint(R.color.primary, binding.ivSecondDot)
    }

    override fun showSuccess() {
        setTint(R.color.primary, binding.ivThirdDot)
    }

    override fun showEmptyState() {
        setTint(R.color.primary, binding.ivFourthDot)
    }

    override fun showProgress() {
        setTint(R.color.primary, binding.ivFirstDot)
    }

    override fun hideProgress() {
        // Closes the screen; the presenter calls this right after openIntent on the last page.
        finish()
    }

    override fun openIntent(intent: Intent) {
        startActivity(intent)
    }
}
