/*
 * Shows the support screen as a FeedbackView, with its Moxy presenter obtained from Koin.
 * onViewCreated wires the toolbar, the mail text and the copy icon to the three click listeners,
 * each with action 0. Those listeners reach back into the presenter. The presenter's view state
 * then calls the methods here to open the mail app, show the copy snackbar, pop the back stack or
 * hide the purchase description.
 */
package ui.feedback

import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Toast
import com.example.savefromNew.R
import com.google.android.material.snackbar.Snackbar
import androidx.core.view.ViewCompat
import by.kirich1409.viewbindingdelegate.viewBinding
import moxy.ktx.moxyPresenter
import org.koin.android.ext.android.get
import net.galvivik.helper.browser.settings.support.SupportPresenter
import ui.binding2.FragmentSupportBinding
import ui.fragments.BackAwareFragment
import v4.SnackbarInsetsListener

class SupportFragment : BackAwareFragment(R.layout.fragment_support), FeedbackView {
    /**
     * The binding is built by SupportFragmentBinder, which throws if any required view is missing
     * from the inflated layout.
     */
    val binding: FragmentSupportBinding by viewBinding(SupportFragmentBinder())

    val presenter: SupportPresenter by moxyPresenter {
        get<SupportPresenter>()
    }

    override fun displaySnackBar() {
        val rootView = requireView().rootView
        // The empty text and the transparent background below leave only the inflated
        // snackbar_copy layout visible.
        val snackbar = Snackbar.make(rootView, "", Snackbar.LENGTH_SHORT)
        val snackbarLayout = snackbar.view as Snackbar.SnackbarLayout

        // Set the background color of the Snackbar to transparent
        snackbarLayout.setBackgroundResource(android.R.color.transparent)

        // On API 29 and below, a SnackbarInsetsListener for the snackbar layout receives the root
        // view's window insets.
        if (Build.VERSION.SDK_INT <= 29) {
            ViewCompat.setOnApplyWindowInsetsListener(rootView, SnackbarInsetsListener(snackbarLayout))
        }

        // Add the custom layout to the Snackbar layout
        snackbarLayout.addView(layoutInflater.inflate(R.layout.snackbar_copy, snackbarLayout, false))

        // Show the Snackbar
        snackbar.show()
    }

    override fun exit() {
        parentFragmentManager.popBackStack()
    }

    override fun hidePurchaseDescription() {
        binding.clPurchaseDescription.visibility = View.GONE
    }

    override fun openMailApp(intent: Intent) {
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(context, R.string.settings_app_not_found, Toast.LENGTH_SHORT).show()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.toolbar.setNavigationOnClickListener(FragmentClickListener(this, 0))
        binding.tvMail.setOnClickListener(FragmentActionClickListener(this, 0))
        binding.ivCopy.setOnClickListener(FragmentCopyClickListener(this, 0))
    }
}
