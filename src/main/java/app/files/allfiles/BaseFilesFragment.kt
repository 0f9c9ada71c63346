/*
 * Abstract fragment that acts as the view side of a file browser: it binds the all-files layout,
 * fills a RecyclerView through FilesAdapter, and carries out the FilesView callbacks that a
 * subclass-supplied presenter issues. Row events go from FilesAdapter to ItemClickFunction, which
 * turns the row's view object into a FileItem. It then uses the presenter's select mode and the
 * file extension to choose between selecting, showing the menu, opening media, opening a PDF,
 * entering a folder or starting an external ACTION_VIEW intent. The presenter then calls back into
 * the overrides here, which show dialogs, start activities or swap the list's layout manager.
 */
package app.files.allfiles

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.viewBinding
import com.example.savefromNew.R
import net.galvivik.helper.feature.imageviewer.ImageViewerActivity
import net.galvivik.helper.feature.pdf.PdfViewerActivity
import net.galvivik.helper.files.children.allfiles.BaseFilesPresenter
import app.breadcrumbs.BreadCrumbsDelegate as BreadCrumbsAdapter
import app.breadcrumbs.BreadCrumbsViewObject
import app.files.ui2.FilesAdapter
import app.files.ui2.AllFilesGridViewObject
import app.files.ui2.AllFilesLinearViewObject
import app.media.FileHelper
import app.helper.FileItem
import app.ui.createfolder.CreateNewFolderDialog
import app.filemove.FileMoveToDialogFragment
import app.files.menu.FilesMenuDialog
import app.mediaplayer.showMediaPlayer
import ui.model.ToolbarData
import delete.PathsPickerDialog
import sharing.SharingDialogFragment
import ui.model.EmptyData
import ui.fragments.sendResult
import app.grid.MvpDelegateFragment
import java.io.File

abstract class BaseFilesFragment : MvpDelegateFragment(R.layout.fragment_all_files), FilesView {

    /**
     * Built lazily by FragmentBindingInflater from the fragment's view; requireView makes any
     * access outside the view's lifetime throw IllegalStateException.
     */
    protected val binding by viewBinding(FragmentBindingInflater())
    /**
     * Null until onViewCreated; the list-update methods use ?.let, so calls made before then are
     * dropped.
     */
    private var adapter: FilesAdapter? = null

    /**
     * Looks up each child by id and fails fast with a NullPointerException naming the missing
     * resource; the root must be a ConstraintLayout or the cast throws. Arguments are positional:
     * root, button, empty-data block, progress bar, file list, breadcrumb list, then the two
     * empty-state texts.
     */
    class FragmentBindingInflater : (Fragment) -> FragmentAllFilesBinding {
        override fun invoke(fragment: Fragment): FragmentAllFilesBinding {
            val view = fragment.requireView()
            return FragmentAllFilesBinding(
                view as ConstraintLayout,
                view.findViewById<Button>(R.id.btn_download) ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(
                        R.id.btn_download
                    )
                ),
                view.findViewById<LinearLayout>(R.id.cl_empty_data) ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(
                        R.id.cl_empty_data
                    )
                ),
                view.findViewById<ProgressBar>(R.id.pb_loading) ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(
                        R.id.pb_loading
                    )
                ),
                view.findViewById<RecyclerView>(R.id.rv_all_files) ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(
                        R.id.rv_all_files
                    )
                ),
                view.findViewById<RecyclerView>(R.id.rv_bread_crumbs) ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(
                        R.id.rv_bread_crumbs
                    )
                ),
                view.findViewById<TextView>(R.id.tv_empty_description) ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(
                        R.id.tv_empty_description
                    )
                ),
                view.findViewById<TextView>(R.id.tv_empty_title) ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(
                        R.id.tv_empty_title
                    )
                ),
            )
        }
    }

    /**
     * Read in onViewCreated and consumesBackPress, so subclasses must have it ready by the time
     * the view is created.
     */
    abstract val presenter: BaseFilesPresenter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Every tap, long tap and menu tap on a row is routed through ItemClickFunction to the
        // presenter.
        val adapter = FilesAdapter(ItemClickFunction(presenter))
        binding.rvAllFiles.apply {
            this.adapter = adapter
            // Tells the RecyclerView that content changes do not change its own size, so it can
            // skip re-measuring on updates.
            setHasFixedSize(true)

        }
        // Stored after the RecyclerView gets it, so later showMultipleSelection and
        // showSingleSelection calls update the same instance.
        this.adapter = adapter
        binding.btnDownload.setOnClickListener {
            // Replaces the list contents with an empty list; position 0 with selectAll false also
            // scrolls to the top.
            showMultipleSelection(0, listOf(), false)
        }
    }

    // Reference to the presenter's onItemClick, handling taps, long taps and menu taps on list items.
    class ItemClickFunction(private val receiver: BaseFilesPresenter) : Function2<Any, Bundle, Unit> {
        /**
         * Position and action flags come from the bundle; missing keys default to 0 and false.
         */
        override fun invoke(p1: Any, p2: Bundle) {
            val receiver = this.receiver as BaseFilesPresenter
            val item = p1
            val itemPosition = p2.getInt("bundle_key_position", 0)
            val showMenu = p2.getBoolean("ACTION_SHOW_MENU", false)
            val isLongClick = p2.getBoolean("ACTION_LONG_CLICK", false)

            // Called on every row event, before any of the branches below.
            receiver.loadMore()

            // Only grid and linear view objects are accepted; any other type throws
            // IllegalStateException through error.
            val it: FileItem = when (item) {
                is AllFilesGridViewObject -> FileItem(
                    item.name,
                    item.path,
                    item.extension,
                    item.size
                )

                is AllFilesLinearViewObject -> FileItem(
                    item.name,
                    item.path,
                    item.extension,
                    item.size
                )

                else -> error("Unknown viewObject")
            }

            // While select mode is on, every event, including menu and long taps, only passes the
            // position to selectItems and returns, so no file is opened.
            if (receiver.selectMode) {
                receiver.selectItems(itemPosition)
                return
            }

            // A long tap outside select mode turns it on with this row selected and logs
            // "files_select"; nothing else runs.
            if (isLongClick) {
                if (!receiver.selectMode) {
                    receiver.selectMode = true
                    receiver.selectItems(itemPosition)
                    receiver.getAnalytics().logEvent("files_select", emptyMap())
                    return
                }
            } else {
                // Order decides the outcome: the menu flag wins over any file type, and among the
                // type tests the first predicate that matches is used, so an extension for which
                // isImage holds never reaches the video branch.
                when {
                    showMenu -> {
                        receiver.viewState.showFileInfo(
                            it.name,
                            it.path,
                            it.extension,
                            itemPosition,
                            receiver.getToolbarId()
                        )
                        return
                    }

                    FileHelper.isImage(it.extension) -> {
                        // Passes the tapped item together with all presenter items of the same
                        // kind so the viewer can page through them; the inner it shadows the
                        // tapped item.
                        receiver.loadMediaDetails(it, receiver.items.filter {
                            FileHelper.isImage(it.extension)
                        })
                    }

                    FileHelper.isVideo(it.extension) -> {
                        receiver.loadMediaDetails(it, receiver.items.filter {
                            FileHelper.isVideo(it.extension)
                        })
                    }

                    FileHelper.isMedia(it.extension) -> {
                        receiver.loadMediaDetails(it, receiver.items.filter {
                            FileHelper.isAudio(it.extension)
                        })
                    }

                    FileHelper.isPdf(it.extension) -> {
                        // PDFs go through showRenameDialog, which in this fragment starts
                        // PdfViewerActivity.
                        receiver.viewState.showRenameDialog(it.path, it.name)
                    }

                    FileHelper.isFolderType(it.extension) -> {
                        // with(receiver) brings the presenter into scope so its String extension
                        // openFile can be called on the path.
                        with(receiver) { it.path.openFile() }
                    }

                    else -> {
                        val _it = it.path
                        val uriFileObj = FileHelper.getFileUri(
                            receiver.getContext(),
                            "com.example.savefromNew",
                            File(_it)
                        )
                        receiver.viewState.openFile(uriFileObj, "*")
                    }
                }
                // Logged for every non-menu tap that reaches this point, folders included, with
                // the raw extension as file_format.
                receiver.getAnalytics().logEvent(
                    "files_file_open",
                    mapOf("file_format" to it.extension)
                )
            }
        }
    }

    /**
     * Switches the file list to a two-column grid.
     */
    override fun hideLoading() {
        binding.rvAllFiles.let { it1 ->
            it1.layoutManager = GridLayoutManager(context, 2)
        }
    }

    /**
     * Opens CreateNewFolderDialog for the given path, tagged with requestKey.
     */
    override fun showErrorMessage(path: String, requestKey: String) {
        CreateNewFolderDialog.newInstance(path, requestKey)
            .show(childFragmentManager, null)
    }

    override fun showFileInfo(
        name: String,
        path: String,
        extension: String,
        size: Int,
        filesCount: Int
    ) {
        // size is forwarded as position and filesCount as tabIndex; ItemClickFunction fills those
        // slots with the row position and the presenter's toolbar id.
        FilesMenuDialog.newInstance(
            name = name,
            path = path,
            extension = extension,
            position = size,
            tabIndex = filesCount
        ).show(childFragmentManager, null)
    }

    override fun openFile(uri: Uri, type: String) {
        val intent = Intent(Intent.ACTION_VIEW, uri)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            .setDataAndType(uri, "$type/*")
        startActivity(intent)
    }

    override fun setSelectionEnabled(enabled: Boolean) {
        // GONE also removes the breadcrumb row from layout, not just from view.
        val targetVisibility = if (enabled) View.VISIBLE else View.GONE
        binding.rvBreadCrumbs.visibility = targetVisibility
    }

    override fun showFiles(items: List<BreadCrumbsViewObject>) {
        // The base getBreadCrumbsAdapter returns null, so unless a subclass overrides it only the
        // scroll below runs.
        getBreadCrumbsAdapter()?.let {
            it.setItems(items)
            it.notifyDataSetChanged()
        }
        // Keeps the deepest crumb, the last item, in view.
        binding.rvBreadCrumbs.scrollToPosition(items.lastIndex)
    }

    /**
     * Hook for subclasses that show breadcrumbs.
     */
    open fun getBreadCrumbsAdapter(): BreadCrumbsAdapter? {
        return null
    }

    override fun showEmptyState() {
        // Switches the file list to a single-column linear layout; context is null when the
        // fragment is detached.
        binding.rvAllFiles.apply {
            layoutManager = context?.let { it1 ->
                LinearLayoutManager(it1)
            }
        }
    }

    /**
     * Fills the empty-state block and shows or hides it according to data.isVisible.
     */
    override fun showFilterDialog(data: EmptyData) {
        binding.clEmptyData.isVisible = data.isVisible
        binding.tvEmptyTitle.setText(data.title)
        binding.tvEmptyDescription.setText(data.description)
    }

    /**
     * Opens ImageViewerActivity at itemPosition; does nothing while detached, because context is
     * null then.
     */
    override fun showItemSelected(itemPosition: Int) {
        context?.let {
            startActivity(ImageViewerActivity.createIntent(it, emptyList(), itemPosition, true))
        }
    }

    /**
     * Replaces all items and redraws the whole list. It scrolls only when selectAll is false and
     * position is non-negative: position 5 scrolls to row 5, while -1 leaves the scroll position
     * as it is.
     */
    override fun showMultipleSelection(position: Int, items: List<Any>, selectAll: Boolean) {
        adapter?.let {
            it.setItems(items)
            it.notifyDataSetChanged()
            if (selectAll.not() && position >= 0) {
                binding.rvAllFiles.scrollToPosition(position)
            }
        }
    }

    override fun showRemovedPaths(paths: List<String>) {
        // Opens the move dialog for these paths with isChangeDownloadPath set to false.
        FileMoveToDialogFragment.newInstance(paths = paths, isChangeDownloadPath = false)
            .show(childFragmentManager, null)
    }

    override fun showRenameDialog(path: String, name: String) {
        // Passes the path under the "file_path" extra.
        val intent = Intent(activity, PdfViewerActivity::class.java)
            .putExtra("file_path", path)
        startActivity(intent)
    }

    override fun showRenamedItem(itemPosition: Int, name: String) {
        // Opens the media player at itemPosition; name is not used.
        showMediaPlayer(itemPosition)
    }

    override fun showShareDialog(requestKey: String, paths: List<String>) {
        SharingDialogFragment.newInstance(requestKey, paths)
            .show(childFragmentManager, null)
    }

    override fun showDeleteDialog(requestKey: String, paths: List<String>) {
        PathsPickerDialog.newInstance(requestKey, paths)
            .show(childFragmentManager, null)
    }

    /**
     * Replaces one row in place. A negative position is ignored; otherwise position must be inside
     * the adapter's items and item non-null, or !! throws. Without selectAll the list also scrolls
     * to that row.
     */
    override fun showSingleSelection(position: Int, item: Any?, selectAll: Boolean) {
        adapter?.let {
            if (position >= 0) {
                it.items[position] = item!!
                it.notifyItemChanged(position)
                if (selectAll.not()) {
                    binding.rvAllFiles.scrollToPosition(position)
                }
            }
        }
    }

    override fun setSearchVisible(visible: Boolean) {
        // Shows or hides the loading progress bar.
        binding.pbLoading.isVisible = visible
    }

    override fun showSortDialog(toolbarData: ToolbarData) {
        // Sends the toolbar data as a fragment result under "request_key_files_change_toolbar" for
        // whoever listens to that key.
        sendResult(
            bundleOf("bundle_key_file_toolbar_data" to toolbarData),
            this,
            "request_key_files_change_toolbar"
        )
    }

    /**
     * In select mode the back press only leaves select mode and returns true to consume it;
     * otherwise it returns false so normal back handling runs.
     */
    override fun consumesBackPress(): Boolean {
        val p: BaseFilesPresenter = presenter
        return if (p.selectMode) {
            p.exitSelectMode()
            true
        } else {
            false
        }
    }
}
