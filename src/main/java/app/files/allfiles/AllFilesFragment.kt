package app.files.allfiles

import android.os.Bundle
import android.view.View
// staged: import androidx.recyclerview.widget.LinearLayoutManager
// staged: import androidx.recyclerview.widget.RecyclerView
// staged: import breadcrumbs.BreadCrumbsAdapter
// staged: import app.breadcrumbs.BreadCrumbsViewObject
// staged: import listeners.ChangeDirectoryListener
import moxy.ktx.moxyPresenter
import net.galvivik.helper.files.children.allfiles.AllFilesPresenter
import org.koin.android.ext.android.get

class AllFilesFragment : BaseFilesFragment() {

    override val presenter: AllFilesPresenter by moxyPresenter {
        get<AllFilesPresenter>()
    }
    // staged: private var adapter: BreadCrumbsAdapter? = null

    /**
     * Replaces the whole list; scrolling to the last index keeps the deepest crumb in view. An
     * empty list gives index -1.
     */
    // staged: override fun showFiles(items: List<BreadCrumbsViewObject>) {
        // staged: adapter?.setItems(items)
        // staged: adapter?.notifyDataSetChanged()
        // staged: binding.recyclerView.scrollToPosition(items.lastIndex)
    // staged: }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // staged: binding.recyclerView.apply {
            // staged: adapter = BreadCrumbsAdapter { item, _ ->
                // staged: // Keep only the crumbs up to the tapped one and reopen the last of them
                // staged: val path = (item as? BreadCrumbsViewObject)?.path ?: ""
                // staged: val breadCrumbs = presenter.breadCrumbs
                // staged: // Crumbs are kept by path length, not prefix: any crumb no longer than the tapped
                // staged: // one survives, e.g. "/a/b" tapped keeps "/a" and "/a/b" but drops "/a/b/c".
                // staged: val remaining = breadCrumbs.filter { it.path.length <= path.length }
                // staged: breadCrumbs.clear()
                // staged: breadCrumbs.addAll(remaining)
                // staged: // last() throws if no crumb remained, so at least one path must be no longer than
                // staged: // the tapped one.
                // staged: presenter.openDirectory(breadCrumbs.last().path)
                // staged: presenter.updateFiles()
                // staged: presenter.viewState.showFiles(breadCrumbs)
                // staged: // Navigating up is offered only while more than one crumb is left.
                // staged: presenter.viewState.setNavigateUpAvailable(breadCrumbs.size > 1)
            // staged: }
                // staged: .also { this@AllFilesFragment.adapter = it }
            // staged: layoutManager = LinearLayoutManager(
                // staged: context,
                // staged: RecyclerView.HORIZONTAL,
                // staged: false
            // staged: )
        // staged: }

        // staged: childFragmentManager.setFragmentResultListener(
            // staged: "change_directory_key",
            // staged: viewLifecycleOwner,
            // staged: ChangeDirectoryListener(this)
        // staged: )
    }

    /**
     * Back press is consumed only when the presenter reports it navigated up.
     */
    override fun consumesBackPress() = presenter.navigateUp(true)

    // staged: override fun getBreadCrumbsAdapter() = adapter
}
