/*
 * Builds FragmentSupportBinding from a fragment's view by looking up each required child ID in
 * turn. The id variable tracks the lookup under way, so whichever lookup fails, the thrown
 * NullPointerException names that resource. iv_star, tv_title and v_delimiter are only checked for
 * presence. The binding itself receives the root, the purchase description, the copy icon, the
 * toolbar and the mail text.
 */
package ui.feedback

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.example.savefromNew.R
import ui.binding2.FragmentSupportBinding
import androidx.viewbinding.ViewBindings

class SupportFragmentBinder: (Fragment) -> FragmentSupportBinding {
    override fun invoke(fragment: Fragment): FragmentSupportBinding {
        // requireView throws IllegalStateException when the fragment has no view, for example
        // before onCreateView or after the view is destroyed.
        val view: View = fragment.requireView()
        var id = R.id.cl_purchase_description
        val clPurchaseDescription = ViewBindings.findChildViewById<View>(view, R.id.cl_purchase_description) as ConstraintLayout?
        if (clPurchaseDescription != null) {
            id = R.id.iv_copy
            val ivCopy = ViewBindings.findChildViewById<View>(view, R.id.iv_copy) as ImageView?
            if (ivCopy != null) {
                id = R.id.iv_star
                if (ViewBindings.findChildViewById<View>(view, R.id.iv_star) as ImageView? != null) {
                    id = R.id.toolbar
                    val toolbar = ViewBindings.findChildViewById<View>(view, R.id.toolbar) as Toolbar?
                    if (toolbar != null) {
                        id = R.id.tv_mail
                        val tvMail = ViewBindings.findChildViewById<View>(view, R.id.tv_mail) as TextView?
                        if (tvMail != null) {
                            id = R.id.tv_title
                            if (ViewBindings.findChildViewById<View>(view, R.id.tv_title) as TextView? != null) {
                                id = R.id.v_delimiter
                                if (ViewBindings.findChildViewById<View>(view, R.id.v_delimiter) != null) {
                                    // The root cast expects the layout root to be a
                                    // ConstraintLayout; any other root type throws
                                    // ClassCastException here.
                                    return FragmentSupportBinding(view as ConstraintLayout, clPurchaseDescription, ivCopy, toolbar, tvMail)
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName returns the full package:type/entry name of the first missing ID.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
