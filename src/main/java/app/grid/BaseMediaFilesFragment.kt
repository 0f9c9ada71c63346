/*
 * Shows downloads and media files together in one RecyclerView, whose ConcatAdapter holds a
 * downloads adapter followed by a files adapter that the subclass builds, and both send clicks to
 * the presenter's onItemClick. A presenter drives it through the MediaFilesView calls: showItems
 * diffs new lists into both adapters once the list is laid out, then inserts or removes two header
 * adapters; updateHeaders refreshes those headers; and setLayoutType switches between a linear
 * manager and a two-column grid manager. onViewCreated must run first, because every adapter and
 * header stays null until then and the safe calls skip their updates. Dialogs open on the child
 * fragment manager with no tag.
 */
package app.grid

import multitype.AdapterDelegate
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.example.savefromNew.R
import net.galvivik.helper.feature.files.databinding.FragmentMediaFilesBinding
import delete.PathsPickerDialog
import downloads.menu.DownloadsMenuFragment
import app.download.list.DownloadAdapter as DownloadItemsAdapter
import app.downloads2.HeaderItem
import app.files.menu.FilesMenuDialog
import ui.fragments.sendResult
import listeners.FragmentClickListener
import app.layoutsort.LayoutType
import app.files.view.MediaFilesFragment
import app.toolbar.ViewModeUtils
import net.galvivik.helper.files.common.BaseMediaPresenter
import sharing.SharingDialogFragment
import download.DownloadStatus
import ui.model.ToolbarData
import app.grid.SpanSizeLookup as MediaSpanSizeLookup
import utils.executeOnFirstLayout as runWhenLaidOut

abstract class BaseMediaFilesFragment : MediaFilesFragment(), MediaFilesView {

    protected val binding by viewBinding(FragmentMediaFilesBinding::bind)
    /**
     * Adapters and headers are created in onViewCreated and are null before it, so every later use
     * goes through a safe call.
     */
    private var filesAdapter: AdapterDelegate? = null
    private var downloadsAdapter: DownloadItemsAdapter? = null
    private var downloadsHeader: HeaderItem? = null
    private var filesHeader: HeaderItem? = null
    /**
     * Holds the downloads adapter and then the files adapter; showItems inserts the headers around
     * them at indexes 0 and 2.
     */
    var concatAdapter: ConcatAdapter? = null

    /**
     * Uses two spans, and MediaSpanSizeLookup gets this fragment to decide how many of the two
     * spans each position takes.
     */
    private val gridLayoutManager by lazy {
        GridLayoutManager(context, 2).apply {
            spanSizeLookup = MediaSpanSizeLookup(this@BaseMediaFilesFragment)
        }
    }
    /**
     * Becomes null for good if the fragment has no context on first access, and then setLayoutType
     * gives the list no manager for LINEAR.
     */
    private val linearLayoutManager by lazy { context?.let { LinearLayoutManager(it) } }

    abstract val presenter: BaseMediaPresenter
    abstract fun createAdapter(onItemClick: FileItemClickFunction): AdapterDelegate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        downloadsHeader = HeaderItem()
        val downloadsAdapter = DownloadItemsAdapter(presenter::onItemClick)
        this.downloadsAdapter = downloadsAdapter

        filesHeader = HeaderItem()
        val filesAdapter = createAdapter(presenter::onItemClick)
        this.filesAdapter = filesAdapter

        concatAdapter = ConcatAdapter(downloadsAdapter, filesAdapter)

        binding.rvVideo.adapter = concatAdapter
        // With no item animator, the notifyItemChanged calls in updateHeaders and updateItem
        // redraw rows without change animations.
        binding.rvVideo.itemAnimator = null
        binding.btnDownload.setOnClickListener(
            FragmentClickListener(this)
        )
    }

    override fun onDestroyView() {
        // Both layout managers are lazy fields that live longer than the view, and a manager may
        // be attached to only one RecyclerView at a time, so it is detached here to let a
        // recreated list take it again.
        binding.rvVideo.layoutManager = null
        super.onDestroyView()
    }

    final override fun showItems(fileItems: List<Any>, downloadItems: List<Any>) {
        binding.rvVideo.runWhenLaidOut {
            downloadsAdapter?.updateWithDiff(downloadItems)
            filesAdapter?.updateWithDiff(fileItems)

            // Headers are only shown while there are downloads: one before the downloads, one before the files
            if (downloadItems.isEmpty()) {
                downloadsHeader?.let { concatAdapter?.removeAdapter(it) }
                filesHeader?.let { concatAdapter?.removeAdapter(it) }
            } else {
                // With the downloads header at 0 the order is header, downloads, files, so index 2
                // puts the files header right before the files.
                downloadsHeader?.let { concatAdapter?.addAdapter(0, it) }
                filesHeader?.let { concatAdapter?.addAdapter(2, it) }
            }
        }
    }

    final override fun setTitleText(resId: Int) {
        binding.tvEmptyTitle.setText(resId)
    }

    final override fun setEmptyViewVisible(isVisible: Boolean) {
        binding.clEmptyData.isVisible = isVisible
    }

    final override fun updateHeaders(downloadHeader: List<Any>, filesHeader: List<Any>) {
        // Each header shows a single item, so only position 0 is refreshed after its items are
        // replaced.
        downloadsHeader?.setItems(downloadHeader)
        downloadsHeader?.notifyItemChanged(0)

        this.filesHeader?.setItems(filesHeader)
        this.filesHeader?.notifyItemChanged(0)
    }

    final override fun setLayoutType(layoutType: LayoutType) {
        binding.rvVideo.layoutManager = if (layoutType == LayoutType.LINEAR) {
            linearLayoutManager
        } else {
            gridLayoutManager
        }
    }

    final override fun sendToolbarData(toolbarData: ToolbarData) {
        sendResult(bundleOf("bundle_key_file_toolbar_data" to toolbarData), this, "request_key_files_change_toolbar")
    }

    /**
     * Position counts within the files adapter, not the combined list; ConcatAdapter maps the
     * change to the matching row on screen.
     */
    final override fun updateItem(position: Int, item: Any) {
        filesAdapter?.let {
            it.items[position] = item
            it.notifyItemChanged(position)
        }
    }

    final override fun consumesBackPress(): Boolean {
        // The presenter is read once, so the check and disableSelectMode use the same instance.
        val presenter = presenter
        // Any mode other than list mode counts as selection: back leaves it and is consumed, while
        // in list mode back passes on.
        return if (!ViewModeUtils.isListMode(presenter.selectionMode)) {
            presenter.disableSelectMode()
            true
        } else {
            false
        }
    }

    final override fun showConvertDialog(downloadId: Long, status: DownloadStatus) {
        DownloadsMenuFragment().apply {
            // The dialog receives the status as its code rather than as the enum.
            arguments = bundleOf("argument_id" to downloadId, "argument_status" to status.code)
        }.show(childFragmentManager, null)
    }

    final override fun showFileInfoDialog(
        name: String,
        path: String,
        extension: String,
        totalTime: Int,
        position: Int,
    ) {
        FilesMenuDialog.newInstance(name, path, extension, totalTime, position)
            .show(childFragmentManager, null)
    }

    final override fun showDeleteDialog(requestKey: String, paths: List<String>) {
        SharingDialogFragment.newInstance(requestKey, paths).show(childFragmentManager, null)
    }

    final override fun showPathsDialog(requestKey: String, paths: List<String>) {
        PathsPickerDialog.newInstance(requestKey, paths).show(childFragmentManager, null)
    }
}
