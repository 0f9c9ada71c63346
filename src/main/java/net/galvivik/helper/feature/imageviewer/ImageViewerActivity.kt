/*
 * Shows images full-screen in a pager, drawn behind the system bars, with toolbar delete and share
 * actions. On creation it builds a list of image URI strings from a VIEW or SEND intent or from
 * the launch extras. It hands that list to the presenter only when the presenter holds no images
 * yet. The presenter then calls showUris, which sets the pager adapter and jumps to the start
 * index. deleteImage and sharePath open dialogs, and delete results come back through the fragment
 * manager.
 */
package net.galvivik.helper.feature.imageviewer

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat
import by.kirich1409.viewbindingdelegate.viewBinding
import com.example.savefromNew.R
import delete.PathsPickerDialog
import imageviewer.ui.DeleteMenuListener
import imageviewer.ui.ImageAdapter
import imageviewer.ui.ImageViewerView
import imageviewer.ui.ShareMenuListener
import moxy.MvpAppCompatActivity
import moxy.ktx.moxyPresenter
import net.galvivik.helper.feature.imageviewer.databinding.ActivityImagesBinding
import org.koin.android.ext.android.get
import result.FileDeletedResultListener
import sharing.SharingDialogFragment
import util.AppUtils

class ImageViewerActivity : MvpAppCompatActivity(), ImageViewerView {

    companion object {
        /**
         * Packs the images as a string array with the start index, and stores the boolean under
         * the key the presenter reads as argument_hide_delete_button.
         */
        fun createIntent(
            context: Context,
            images: List<String>,
            firstCheckedIndex: Int,
            isDownloadButtonVisible: Boolean,
        ): Intent =
            Intent(context, ImageViewerActivity::class.java)
                .putExtra("argument_images", images.toTypedArray())
                .putExtra("argument_position", firstCheckedIndex)
                .putExtra("argument_hide_delete_button", isDownloadButtonVisible)
    }

    val presenter: ImageViewerPresenter by moxyPresenter {
        // The lambda supplies the Koin parameters, built by AppUtils.getScreenArgs from this
        // activity, that the presenter is resolved with.
        get<ImageViewerPresenter> { AppUtils.getScreenArgs(this@ImageViewerActivity) }
    }
    val binding: ActivityImagesBinding by viewBinding(ActivityImagesBinding::bind)
    private var adapter: ImageAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val window = window
        val view = window.decorView
        WindowCompat.setDecorFitsSystemWindows(window, false)
        // false keeps the status bar icons light so they stay visible over the black toolbar.
        WindowInsetsControllerCompat(window, view).isAppearanceLightStatusBars = false
        setContentView(R.layout.activity_images)

        // Images come from an external VIEW/SEND intent or from the launching screen's extras
        val uri = when {
            intent?.action == Intent.ACTION_VIEW ->
                listOf(intent.data.let { it.toString() })
            // A SEND intent uses the typed getParcelableExtra overload on API 33 and later, and
            // the untyped one below that.
            intent?.action == Intent.ACTION_SEND ->
                listOf(
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        intent.getParcelableExtra(Intent.EXTRA_STREAM, Parcelable::class.java)
                    } else {
                        intent.getParcelableExtra<Parcelable>(Intent.EXTRA_STREAM)
                    }.toString()
                )
            else -> intent.getStringArrayExtra("argument_images")?.asList()
                ?: emptyList()
        }
        // loadImages appends to the presenter's list. Skipping it when the list is already filled
        // keeps the same URIs from being added twice after the activity is recreated.
        if (presenter.images.isEmpty()) {
            presenter.loadImages(uri)
        }

        // The key matches the one deleteImage passes to PathsPickerDialog, so its result reaches
        // FileDeletedResultListener.
        supportFragmentManager.setFragmentResultListener(
            "request_key_image_file_deleted",
            this,
            FileDeletedResultListener(this)
        )
        with(binding.toolbar) {
            setNavigationOnClickListener { finish() }
            AppUtils.setToolbarColor(android.R.color.black, this)
            navigationIcon?.setTint(AppUtils.colorOf(this@ImageViewerActivity, android.R.color.white))
            menu.findItem(R.id.action_delete).run {
                setOnMenuItemClickListener(DeleteMenuListener(this@ImageViewerActivity))
                icon?.setTint(AppUtils.colorOf(this@ImageViewerActivity, android.R.color.white))
            }
            menu.findItem(R.id.action_share).run {
                setOnMenuItemClickListener(ShareMenuListener(this@ImageViewerActivity))
                icon?.setTint(AppUtils.colorOf(this@ImageViewerActivity, android.R.color.white))
            }
        }
    }

    override fun showUris(uriList: List<String>) {
        adapter = ImageAdapter(this, uriList)
        binding.viewPagerImages.adapter = adapter
        // The start index always comes from the launch extra and defaults to 0, so VIEW and SEND
        // intents open at the first image.
        binding.viewPagerImages.setCurrentItem(
            intent.getIntExtra(
                "argument_position",
                0
            ), false
        )
    }

    override fun scrollToPosition(position: Int) {
        binding.viewPagerImages.setCurrentItem(position, false)
    }

    /**
     * The flag sets visibility directly: true shows the delete item and false hides it.
     */
    override fun setLoading(hidden: Boolean) {
        binding.toolbar.menu.findItem(R.id.action_delete).isVisible = hidden
    }

    override fun closeScreen() {
        finish()
    }

    override fun deleteImage(uri: Uri) {
        PathsPickerDialog.newInstance("request_key_image_file_deleted", listOf(uri.toString()))
                .show(supportFragmentManager, null)
    }

    override fun sharePath(path: String) {
        SharingDialogFragment.newInstance("request_key_share", listOf(path))
            .show(supportFragmentManager, null)
    }

}
