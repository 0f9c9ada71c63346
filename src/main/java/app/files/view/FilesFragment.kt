/*
 * Base fragment that shows a presenter's media files in a RecyclerView and carries out the
 * FilesView commands. Subclasses supply the adapter and the presenter, and onViewCreated routes
 * adapter item clicks into the presenter's onItemClick. Toolbar data goes out as a fragment result
 * on the parent manager, dialogs and sheets open on the child manager, and events go to the
 * activity-scoped MainViewModel. While the presenter is in a select mode, back presses reset it
 * instead of leaving the screen.
 */
package app.files.view

import multitype.AdapterDelegate
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.helper.MainViewModel
import app.layoutsort.LayoutType
import app.toolbar.ToolbarData
import app.toolbar.isSelectMode
import by.kirich1409.viewbindingdelegate.viewBinding
import delete.PathsPickerDialog
import app.menu.FilesMenuDialog as FileDetailsDialog
import net.galvivik.helper.feature.files.base.BaseMediaPresenter
import net.galvivik.helper.feature.files.databinding.FragmentMediaFilesBinding
import net.galvivik.helper.feature.imageviewer.ImageViewerActivity
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import sharing.SharingDialogFragment
import ui.fragments.sendResult
import ui.listeners.PresenterClickListener
import utils.executeOnFirstLayout

abstract class FilesFragment : MediaFilesFragment(), FilesView {

    /**
     * The adapter gets the presenter's onItemClick as its callback, called with the clicked item
     * and a Bundle.
     */
    abstract fun createAdapter(onItemClick: (Any, Bundle) -> Unit): AdapterDelegate
    abstract fun providePresenter(): BaseMediaPresenter

    /**
     * Stays null until onViewCreated, so updateItem and showFiles do nothing before then.
     */
    private var adapter: AdapterDelegate? = null
    private val viewModel: MainViewModel by activityViewModel()

    /**
     * Built once per fragment instance and reused across layout switches and view recreation, with
     * two columns; it is null if no context is available on first read.
     */
    private val gridLayoutManager by lazy {
        context?.let { GridLayoutManager(it, 2) }
    }
    private val linearLayoutManager by lazy {
        context?.let { LinearLayoutManager(it) }
    }

    protected val binding by viewBinding(FragmentMediaFilesBinding::bind)

    /**
     * Replaces the item at index i and redraws only that row, so i must lie within the adapter's
     * current items.
     */
    override fun updateItem(i: Int, item: Any) {
        adapter?.let { list ->
            list.items[i] = item
            list.notifyItemChanged(i)
        }
    }

    override fun setToolbarData(toolbarData: ToolbarData) {
        // The toolbar data is published under the request key on the parent fragment manager,
        // where the enclosing fragment listening on that key picks it up.
        sendResult(
            bundleOf("bundle_key_file_toolbar_data" to toolbarData),
            this,
            "request_key_files_change_toolbar"
        )
    }

    override fun setEmptyVisible(visible: Boolean) {
        binding.clEmptyData.isVisible = visible
    }

    /**
     * Shown on the child manager, so the dialog's parent fragment manager is this fragment's child
     * manager, which listenFragmentResults also listens on.
     */
    override fun showPathsDialog(requestKey: String, paths: List<String>) {
        PathsPickerDialog.newInstance(requestKey, paths).show(childFragmentManager, null)
    }

    override fun setLayoutType(layoutType: LayoutType) {
        // Every layout type other than LINEAR gets the two-column grid.
        binding.rvVideo.layoutManager = when (layoutType) {
            LayoutType.LINEAR -> linearLayoutManager
            else -> gridLayoutManager
        }
    }

    override fun openImageViewer(who: Int) {
        context?.let {
            startActivity(ImageViewerActivity.createIntent(it, listOf(), who, true))
        }
    }

    /**
     * In a select mode the presenter is reset and the press is consumed; otherwise it falls
     * through to the activity.
     */
    override fun consumesBackPress(): Boolean {
        return providePresenter().run {
            if (mode.isSelectMode) {
                reset()
                true
            } else false
        }
    }

    override fun setTitleRes(resId: Int) {
        binding.tvEmptyTitle.setText(resId)
    }

    override fun showFileDetails(
        name: String,
        path: String,
        extension: String,
        position: Int,
        actionType: Int,
    ) {
        FileDetailsDialog.newInstance(
            name, path, extension, position, actionType
        ).show(childFragmentManager, null)
    }

    override fun sendEvent(event: Any) {
        viewModel.sendEvent(event)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val presenter = providePresenter()
        // showFiles and updateItem only take effect once this adapter exists.
        adapter = createAdapter(presenter::onItemClick)
        binding.rvVideo.adapter = adapter
        // With no item animator, notifyItemChanged from updateItem redraws the row in place
        // without a change animation.
        binding.rvVideo.itemAnimator = null
        binding.btnDownload.setOnClickListener(PresenterClickListener(this, 1))
    }

    override fun onDestroyView() {
        // The lazily held layout managers outlive the view, and a RecyclerView rejects a layout
        // manager still attached to another one, so it is detached before the view goes away.
        binding.rvVideo.layoutManager = null
        super.onDestroyView()
    }

    override fun showFiles(fileItems: List<Any>) {
        binding.rvVideo.executeOnFirstLayout { adapter?.setItems(fileItems) }
    }

    override fun showPathsSheet(
        requestKey: String,
        paths: List<String>
    ) {
        SharingDialogFragment.newInstance(requestKey, paths).show(childFragmentManager, null)
    }

}
