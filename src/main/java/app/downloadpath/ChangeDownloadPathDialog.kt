/*
 * Shows a bottom sheet offering phone or SD card storage as the download location, with a Moxy
 * presenter supplying the storage sizes through the view methods. After the view is created, each
 * row gets a listener built with option 0. In the shown listeners, that option reads this dialog's
 * presenter, asks its view state to open the folder picker for that storage path, and then asks it
 * to close this dialog. The binding is built lazily from the inflated view by BindingInflater, so
 * it can only be read once onCreateView has returned a view.
 */
package app.downloadpath

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import app.filemove.FileMoveToDialogFragment
import by.kirich1409.viewbindingdelegate.viewBinding
import com.example.savefromNew.R
import moxy.MvpBottomSheetDialogFragment
import moxy.ktx.MoxyKtxDelegate
import net.galvivik.helper.browser.settings.download_path.ChangeDownloadPathPresenter
import ui.binding2.DialogChangeDownloadPathBinding
import androidx.viewbinding.ViewBindings
import org.koin.android.ext.android.get

class ChangeDownloadPathDialog : MvpBottomSheetDialogFragment(), ChangeDownloadPathView {

    /**
     * Built on first access by BindingInflater from requireView(), so touching it before
     * onViewCreated throws.
     */
    val binding by viewBinding(BindingInflater())

    /**
     * Moxy keys the presenter by this tag, and the block creates it through Koin, passing this
     * dialog as the injection parameter via PresenterLambda.
     */
    val presenter by MoxyKtxDelegate(
        mvpDelegate,
        ChangeDownloadPathPresenter::class.java.name + ".presenter"
    ) {
        get<ChangeDownloadPathPresenter>(parameters = PresenterLambda(this))
    }

    /**
     * Transparent bottom sheet theme, applied to the dialog window this fragment creates.
     */
    override fun getTheme(): Int = R.style.AppBottomSheetTransparentDialogTheme

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates without attaching to container, since the fragment manager adds the returned
        // view itself.
        return layoutInflater.inflate(R.layout.dialog_change_download_path, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Option 0 selects the download path branch in both listeners, which cast the fragment to
        // this dialog to reach presenter.
        binding.clPhone.setOnClickListener(PhoneOptionClickListener(this, 0))
        binding.clSdcard.setOnClickListener(SdCardOptionClickListener(this, 0))
    }

    override fun updatePhoneSize(size: String) {
        binding.tvPhoneDescription.text = size
    }

    override fun updateSdCardState(size: String, sdCardPathExist: Boolean) {
        // The row and separator are hidden together when no SD card path exists; the description
        // is still set, so it is current if the row is shown later.
        binding.clSdcard.isVisible = sdCardPathExist
        binding.vSeparator.isVisible = sdCardPathExist
        binding.tvSdcardDescription.text = size
    }

    override fun showFolderPicker(paths: List<String>) {
        // Uses the parent's fragment manager rather than this dialog's child one, since the
        // listeners close this dialog right after requesting the picker.
        FileMoveToDialogFragment.newInstance(paths, true).show(parentFragmentManager, null)
    }

    override fun closeDialog() {
        dismiss()
    }

    /**
     * Builds the binding by looking up each required child in a fixed order; any missing view
     * aborts with an exception naming it.
     */
    class BindingInflater : (Fragment) -> DialogChangeDownloadPathBinding {

        override fun invoke(fragment: Fragment): DialogChangeDownloadPathBinding {
            val view = fragment.requireView()
            // id always holds the view currently being checked, so the exception names the first
            // one missing; with cl_phone present but cl_sdcard absent, id is R.id.cl_sdcard when
            // the chain falls through.
            var id = R.id.cl_phone
            val iClPhone = ViewBindings.findChildViewById<View>(view, R.id.cl_phone) as ConstraintLayout?
            if (iClPhone != null) {
                id = R.id.cl_sdcard
                val iClSdcard = ViewBindings.findChildViewById<View>(view, R.id.cl_sdcard) as ConstraintLayout?
                if (iClSdcard != null) {
                    id = R.id.iv_phone
                    // The icons and titles are only checked for presence; the binding keeps just
                    // the two rows, two descriptions and the separator.
                    if ((ViewBindings.findChildViewById<View>(view, R.id.iv_phone) as ImageView?) != null) {
                        id = R.id.iv_sdcard
                        if ((ViewBindings.findChildViewById<View>(view, R.id.iv_sdcard) as ImageView?) != null) {
                            id = R.id.tv_phone
                            if ((ViewBindings.findChildViewById<View>(view, R.id.tv_phone) as TextView?) != null) {
                                id = R.id.tv_phone_description
                                val iTvPhoneDescription =
                                    ViewBindings.findChildViewById<View>(view, R.id.tv_phone_description) as TextView?
                                if (iTvPhoneDescription != null) {
                                    id = R.id.tv_sdcard
                                    if ((ViewBindings.findChildViewById<View>(view, R.id.tv_sdcard) as TextView?) != null) {
                                        id = R.id.tv_sdcard_description
                                        val iTvSdcardDescription =
                                            ViewBindings.findChildViewById<View>(view, R.id.tv_sdcard_description) as TextView?
                                        if (iTvSdcardDescription != null) {
                                            id = R.id.v_separator
                                            val iVSeparator = ViewBindings.findChildViewById<View>(view, R.id.v_separator)
                                            if (iVSeparator != null) {
                                                // The root must be a LinearLayout, or this cast
                                                // throws ClassCastException.
                                                return DialogChangeDownloadPathBinding(
                                                    view as LinearLayout,
                                                    iClPhone,
                                                    iClSdcard,
                                                    iTvPhoneDescription,
                                                    iTvSdcardDescription,
                                                    iVSeparator
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached only when a lookup returned null; getResourceName yields a package:id/name
            // string for the id being checked.
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: ".plus(resourceName))
        }
    }
}
