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
import com.example.savefromNew.R
import gc.MvpTagFactory
import moxy.MvpBottomSheetDialogFragment
import moxy.ktx.MoxyKtxDelegate
import net.galvivik.helper.browser.settings.download_path.ChangeDownloadPathPresenter
import ui.binding2.DialogChangeDownloadPathBinding
import views.ViewFinder

class ChangeDownloadPathDialog : MvpBottomSheetDialogFragment(), ChangeDownloadPathView {

    val binding by androidx.activity.result.d_2.a(this, BindingInflater())

    /**
     * The presenter tag keys the Moxy presenter so it is reused across recreation of this fragment
     * rather than built anew.
     */
    val presenter by MoxyKtxDelegate(
        mvpDelegate,
        MvpTagFactory.presenterTag(mvpDelegate, "mvpDelegate", ChangeDownloadPathPresenter::class.java, ".presenter")
    ) {
        com.vungle.warren.utility.w_2.g(this)
            .a(PresenterLambda(this), ChangeDownloadPathPresenter::class, null) as ChangeDownloadPathPresenter
    }

    override fun getTheme(): Int = R.style.AppBottomSheetTransparentDialogTheme

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return layoutInflater.inflate(R.layout.dialog_change_download_path, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Both listeners get option 0, which routes them to the download path branch that casts
        // the fragment to this dialog.
        binding.clPhone.setOnClickListener(PhoneOptionClickListener(this, 0))
        binding.clSdcard.setOnClickListener(SdCardOptionClickListener(this, 0))
    }

    override fun updatePhoneSize(size: String) {
        binding.tvPhoneDescription.text = size
    }

    /**
     * Without an SD card path, both the SD row and its separator are hidden, so the phone row
     * stands alone; the size text is still set.
     */
    override fun updateSdCardState(size: String, sdCardPathExist: Boolean) {
        binding.clSdcard.isVisible = sdCardPathExist
        binding.vSeparator.isVisible = sdCardPathExist
        binding.tvSdcardDescription.text = size
    }

    override fun showFolderPicker(paths: List<String>) {
        // Shown on the parent fragment manager because this dialog dismisses itself right after
        // the call.
        FileMoveToDialogFragment.newInstance(paths, true).show(parentFragmentManager, null)
    }

    override fun closeDialog() {
        dismiss()
    }

    /**
     * Builds the binding from the already inflated view, so it must run after onCreateView;
     * requireView throws before that.
     */
    class BindingInflater : (Fragment) -> DialogChangeDownloadPathBinding {

        override fun invoke(fragment: Fragment): DialogChangeDownloadPathBinding {
            val view = fragment.requireView()
            // id always holds the view currently being looked up, so the error after the chain
            // names the first one missing.
            var id = R.id.cl_phone
            val iClPhone = ViewFinder.findChildViewById(R.id.cl_phone, view) as ConstraintLayout?
            if (iClPhone != null) {
                id = R.id.cl_sdcard
                val iClSdcard = ViewFinder.findChildViewById(R.id.cl_sdcard, view) as ConstraintLayout?
                if (iClSdcard != null) {
                    // The ImageViews and title TextViews are only checked for presence; the
                    // binding keeps none of them.
                    id = R.id.iv_phone
                    if ((ViewFinder.findChildViewById(R.id.iv_phone, view) as ImageView?) != null) {
                        id = R.id.iv_sdcard
                        if ((ViewFinder.findChildViewById(R.id.iv_sdcard, view) as ImageView?) != null) {
                            id = R.id.tv_phone
                            if ((ViewFinder.findChildViewById(R.id.tv_phone, view) as TextView?) != null) {
                                id = R.id.tv_phone_description
                                val iTvPhoneDescription =
                                    ViewFinder.findChildViewById(R.id.tv_phone_description, view) as TextView?
                                if (iTvPhoneDescription != null) {
                                    id = R.id.tv_sdcard
                                    if ((ViewFinder.findChildViewById(R.id.tv_sdcard, view) as TextView?) != null) {
                                        id = R.id.tv_sdcard_description
                                        val iTvSdcardDescription =
                                            ViewFinder.findChildViewById(R.id.tv_sdcard_description, view) as TextView?
                                        if (iTvSdcardDescription != null) {
                                            id = R.id.v_separator
                                            val iVSeparator = ViewFinder.findChildViewById(R.id.v_separator, view)
                                            if (iVSeparator != null) {
                                                // The root is cast to LinearLayout, so the layout's
                                                // root must be one or this throws
                                                // ClassCastException.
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
            // Reached only when some lookup returned null; for example, a missing v_separator
            // reports that view's resource name.
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: ".plus(resourceName))
        }
    }
}
