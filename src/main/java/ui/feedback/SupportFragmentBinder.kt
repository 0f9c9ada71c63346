package ui.feedback

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.example.savefromNew.R
import ui.binding2.FragmentSupportBinding
import views.ViewFinder

/**
 * id tracks the view being checked, so the exception names the first missing one in lookup order.
 */
class SupportFragmentBinder: (Fragment) -> FragmentSupportBinding {
    override fun invoke(fragment: Fragment): FragmentSupportBinding {
        val view: View = fragment.requireView()
        var id = R.id.cl_purchase_description
        val clPurchaseDescription = ViewFinder.find(R.id.cl_purchase_description, view) as ConstraintLayout?
        if (clPurchaseDescription != null) {
            id = R.id.iv_copy
            val ivCopy = ViewFinder.find(R.id.iv_copy, view) as ImageView?
            if (ivCopy != null) {
                id = R.id.iv_star
                // iv_star, tv_title and v_delimiter must exist even though the binding keeps none
                // of them.
                if (ViewFinder.find(R.id.iv_star, view) as ImageView? != null) {
                    id = R.id.toolbar
                    val toolbar = ViewFinder.find(R.id.toolbar, view) as Toolbar?
                    if (toolbar != null) {
                        id = R.id.tv_mail
                        val tvMail = ViewFinder.find(R.id.tv_mail, view) as TextView?
                        if (tvMail != null) {
                            id = R.id.tv_title
                            if (ViewFinder.find(R.id.tv_title, view) as TextView? != null) {
                                id = R.id.v_delimiter
                                if (ViewFinder.find(R.id.v_delimiter, view) != null) {
                                    // The root view must be a ConstraintLayout, or this cast
                                    // throws.
                                    return FragmentSupportBinding(view as ConstraintLayout, clPurchaseDescription, ivCopy, toolbar, tvMail)
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
