package ui.feedback

import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Toast
import com.example.savefromNew.R
import com.google.android.material.snackbar.Snackbar
import moxy.ktx.moxyPresenter
import net.galvivik.helper.browser.settings.support.SupportPresenter
import ui.binding2.FragmentSupportBinding
import ui.fragments.BackAwareFragment
import v4.SnackbarInsetsListener

class SupportFragment : BackAwareFragment(R.layout.fragment_support), FeedbackView {
    /**
     * The binder calls requireView, so touching binding before the view exists throws
     * IllegalStateException.
     */
    val binding: FragmentSupportBinding by androidx.activity.result.d_2.a(this, SupportFragmentBinder())

    val presenter: SupportPresenter by moxyPresenter {
        com.vungle.warren.utility.w_2.g(this).get(null, SupportPresenter::class, null) as SupportPresenter
    }

    override fun showSnackbar() {
        val rootView = requireView().rootView
        // The text is empty because a transparent background and a custom layout replace the
        // default snackbar content.
        val snackbar = Snackbar.make(rootView, "", Snackbar.LENGTH_SHORT)
        val snackbarLayout = snackbar.view as Snackbar.SnackbarLayout

        // Set the background color of the Snackbar to transparent
        snackbarLayout.setBackgroundResource(android.R.color.transparent)

        // Only API 29 and lower get the insets listener on the root view.
        if (Build.VERSION.SDK_INT <= 29) {
            k0.x0_2.i_2.u(rootView, SnackbarInsetsListener(snackbarLayout))
        }

        // Add the custom layout to the Snackbar layout
        snackbarLayout.addView(layoutInflater.inflate(R.layout.snackbar_copy, snackbarLayout, false))

        // Show the Snackbar
        snackbar.show()
    }

    override fun goBack() {
        parentFragmentManager.P()
    }

    override fun hidePurchaseDescription() {
        binding.clPurchaseDescription.visibility = View.GONE
    }

    /**
     * With no matching app, such as no mail client, a toast is shown instead of crashing.
     */
    override fun startIntent(intent: Intent) {
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(context, R.string.settings_app_not_found, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Action 0 selects the SupportFragment branch in each listener.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.toolbar.setNavigationOnClickListener(FragmentClickListener(this, 0))
        binding.tvMail.setOnClickListener(FragmentActionClickListener(this, 0))
        binding.ivCopy.setOnClickListener(FragmentCopyClickListener(this, 0))
    }
}
