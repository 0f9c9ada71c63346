/*
 * Shows the downloads screen as a Moxy view: DownloadsPresenter calls the DownloadsView methods,
 * which update the list, the empty state, the layout manager, dialogs and the image viewer. In
 * onViewCreated two adapters are created and joined in one ConcatAdapter, and both report clicks
 * to the presenter's onItemClick. Events for other screens go through the activity-scoped
 * MainViewModel, so activity-level listeners receive them. The download button uses
 * ActionClickListener in mode 0, which reads this fragment's public presenter.
 */
package downloads.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.example.savefromNew.R
import moxy.ktx.moxyPresenter
import net.galvivik.helper.feature.files.children.downloads.DownloadsPresenter
import net.galvivik.helper.feature.files.databinding.FragmentDownloadsNewBinding
import net.galvivik.helper.feature.imageviewer.ImageViewerActivity
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import download.DownloadStatus
import app.download.list.DownloadAdapter
import app.extensions.commit
import app.files.menu2.DownloadsMenuFragment
import app.helper.MainViewModel
import app.layoutsort.LayoutType
import app.menu.FilesMenuDialog
import ui.FileItemDelegates
import ui.fragments.BackAwareFragment

internal class DownloadsFragment : BackAwareFragment(R.layout.fragment_downloads_new),
    DownloadsView {

    private val binding: FragmentDownloadsNewBinding by viewBinding(FragmentDownloadsNewBinding::bind)

    /**
     * Resolved from Koin inside moxyPresenter, which keeps the instance while the view is
     * recreated.
     */
    val presenter: DownloadsPresenter by moxyPresenter {
        get()
    }

    /**
     * Both adapters are created in onViewCreated; until then, calls that use them do nothing.
     */
    private var downloadsAdapter: FileItemDelegates? = null
    private var attachedAdapter: DownloadAdapter? = null

    private var concatAdapter: ConcatAdapter? = null

    /**
     * Activity-scoped, so events sent here are shared with the host activity.
     */
    private val eventRouter: MainViewModel by activityViewModel()

    /**
     * Built on first use from the context at that moment and reused afterwards.
     */
    private val linearLayoutManager by lazy { context?.let(::LinearLayoutManager) }
    /**
     * Grid with two columns.
     */
    private val gridLayoutManager by lazy { GridLayoutManager(context, 2) }

    private val recyclerView get() = binding.rvDownloads

    override fun showItems(fileItems: List<Any>, downloadItems: List<Any>) {
        recyclerView.commit {
            // Each list goes to its own adapter as a diff, so unchanged rows are kept.
            downloadsAdapter?.updateWithDiff(fileItems)
            attachedAdapter?.updateWithDiff(downloadItems)
        }
    }

    override fun setEmptyVisible(visible: Boolean) {
        binding.clEmptyData.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Shown with the child fragment manager, so the dialog belongs to this fragment.
     */
    override fun showDownloadDialog(id: Long, status: DownloadStatus) {
        DownloadsMenuFragment.newInstance(id, status)
            .show(childFragmentManager, null)
    }

    override fun setLayoutType(layoutType: LayoutType) {
        // The two layout managers are cached and reused; onDestroyView detaches the one in use,
        // since a manager already attached elsewhere cannot be set here.
        recyclerView.layoutManager =
            if (layoutType == LayoutType.LINEAR) linearLayoutManager else gridLayoutManager
    }
    override fun showRenameDialog(position: Int, name: String, path: String, extension: String) {
        FilesMenuDialog.newInstance(name, path, extension, position, 0).show(childFragmentManager, null)
    }

    override fun openImage(position: Int) {
        // Skipped when the fragment has no context; the viewer receives an empty list together
        // with the position.
        context?.let { context ->
            startActivity(ImageViewerActivity.createIntent(context, emptyList(), position, true))
        }
    }

    override fun sendEvent(event: Any) {
        // Forwards to the activity-level router.
        eventRouter.sendEvent(event)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_downloads_new, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        attachedAdapter = DownloadAdapter(presenter::onItemClick)
        downloadsAdapter = FileItemDelegates(presenter::onItemClick)
        // attachedAdapter comes first, so download rows appear above file rows.
        concatAdapter = ConcatAdapter(attachedAdapter, downloadsAdapter)

        recyclerView.adapter = concatAdapter
        // No item animator, so diff updates apply without change animations.
        recyclerView.itemAnimator = null

        // Mode 0 makes the listener cast this fragment as DownloadsFragment.
        binding.btnDownload.setOnClickListener(ActionClickListener(this, mode = 0))
    }

    override fun onDestroyView() {
        recyclerView.layoutManager = null
        super.onDestroyView()
    }
}
