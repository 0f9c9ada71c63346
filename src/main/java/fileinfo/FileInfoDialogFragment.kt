/*
 * Shows a file's details in a transparent bottom sheet that a Moxy presenter fills in. newInstance
 * packs the details into the fragment arguments, and the presenter is resolved from Koin, whose
 * module builds it from a Bundle parameter. The presenter then drives this fragment only through
 * the FileInfoView methods. Tapping the path text makes the presenter's view state open a dialog
 * with the full path.
 */
package fileinfo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import by.kirich1409.viewbindingdelegate.viewBinding
import com.bumptech.glide.Glide
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import androidx.core.os.bundleOf
import org.koin.android.ext.android.get
import com.example.savefromNew.R
import moxy.MvpBottomSheetDialogFragment
import moxy.ktx.MoxyKtxDelegate
import net.galvivik.helper.feature.fileinfo.FileInfoPresenter
import net.galvivik.helper.feature.fileinfo.databinding.DialogFileInfoBinding
import util.AppUtils

class FileInfoDialogFragment : MvpBottomSheetDialogFragment(), FileInfoView {

    /**
     * Binds to the already inflated root through requireView, so it is usable only while the
     * fragment has a view.
     */
    private val binding: DialogFileInfoBinding by viewBinding { fragment: Fragment ->
        DialogFileInfoBinding.bind(fragment.requireView())
    }

    // The presenter is taken from the DI scope with parameters built from this fragment
    internal val presenter: FileInfoPresenter by MoxyKtxDelegate(
        mvpDelegate,
        FileInfoPresenter::class.java.name + ".presenter"
    ) {
        // Moxy keeps the presenter under the fixed tag above, so this lambda runs only when no
        // presenter is stored for it, and Koin's factory then builds a new instance.
        get<FileInfoPresenter> { AppUtils.fragmentParameters(this) }
    }

    override fun getTheme(): Int = R.style.AppBottomSheetTransparentDialogTheme

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, inState: Bundle?
    ): View = layoutInflater.inflate(R.layout.dialog_file_info, container, false)

    override fun onViewCreated(view: View, inState: Bundle?) {
        with(binding) {
            // Only the path text is clickable, and the listener takes the path from the presenter,
            // not from this label.
            tvDownloadPathDesc.setOnClickListener(DownloadPathClickListener(this@FileInfoDialogFragment))
        }
    }

    /**
     * Title and value change together, so no label is left showing without its value.
     */
    override fun setSizeVisible(visible: Boolean) {
        binding.run {
            tvSizeTitle.isVisible = visible
            tvSizeDesc.isVisible = visible
        }
    }

    override fun setDurationVisible(visible: Boolean) {
        binding.run {
            tvDurationTitle.isVisible = visible
            tvDurationDesc.isVisible = visible
        }
    }

    override fun showDownloadPath(path: String) {
        // Does nothing when the fragment has no context, such as after it is detached.
        context?.run {
            MaterialAlertDialogBuilder(this).apply {
                setTitle(R.string.file_info_download_path)
                setMessage(path)
                // A null listener makes OK just dismiss the dialog.
                setPositiveButton(R.string.app_ok, null)
            }.show()
        }
    }

    override fun showFileInfo(
        extension: String,
        path: String,
        date: String,
        weight: String,
        duration: String,
        size: String,
        image: Int
    ) {
        binding.run {
            tvTypeDesc.text = extension
            tvDownloadPathDesc.text = path
            tvCreatedDesc.text = date
            tvWeightDesc.text = weight
            tvDurationDesc.text = duration
            tvSizeDesc.text = size
            // Glide ties the request to this fragment's lifecycle and loads the file at path into
            // the icon, showing the image resource while the load runs.
            Glide.with(this@FileInfoDialogFragment)
                .load(path)
                .placeholder(image)
                .into(ivType)
        }
    }

    companion object {
        private const val ARGUMENT_EXTENSION = "argument_extension"
        private const val ARGUMENT_PATH = "argument_path"
        private const val ARGUMENT_DATE = "argument_date"
        private const val ARGUMENT_WEIGHT = "argument_weight"
        private const val ARGUMENT_DURATION = "argument_duration"
        private const val ARGUMENT_SIZE = "argument_size"
        private const val ARGUMENT_IMAGE = "argument_image"

        fun newInstance(
            extension: String,
            path: String,
            date: String,
            weight: String,
            duration: String,
            size: String,
            @DrawableRes
            image: Int,
        ) = FileInfoDialogFragment().apply {
            // Storing the values in the arguments keeps them across fragment recreation; image
            // must be a drawable resource id.
            arguments = bundleOf(
                ARGUMENT_EXTENSION to extension,
                ARGUMENT_PATH to path,
                ARGUMENT_DATE to date,
                ARGUMENT_WEIGHT to weight,
                ARGUMENT_DURATION to duration,
                ARGUMENT_SIZE to size,
                ARGUMENT_IMAGE to image,
            )
        }
    }
}
