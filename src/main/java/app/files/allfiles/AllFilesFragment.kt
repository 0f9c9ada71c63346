/*
 * Shows the current folder path as a horizontal strip of breadcrumbs, filled through showFiles
 * from the presenter. Tapping a crumb trims the presenter's shared pathStack in place, then asks
 * the presenter to load that folder and refresh the toolbar, crumbs and selection state. Back
 * presses and directory-change results from child fragments are handed on as well.
 */
package app.files.allfiles

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.breadcrumbs.BreadCrumbsDelegate as BreadCrumbsAdapter
import app.breadcrumbs.BreadCrumbsViewObject
import listeners.ChangeDirectoryListener
import moxy.ktx.moxyPresenter
import net.galvivik.helper.files.children.allfiles.AllFilesPresenter
import org.koin.android.ext.android.get

class AllFilesFragment : BaseFilesFragment() {

    override val presenter: AllFilesPresenter by moxyPresenter {
        get<AllFilesPresenter>()
    }
    private var adapter: BreadCrumbsAdapter? = null

    /**
     * Replaces every crumb, then scrolls to the last one so the deepest folder stays in view.
     */
    override fun showFiles(items: List<BreadCrumbsViewObject>) {
        adapter?.setItems(items)
        adapter?.notifyDataSetChanged()
        binding.rvBreadCrumbs.scrollToPosition(items.lastIndex)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.rvBreadCrumbs.apply {
            adapter = BreadCrumbsAdapter { item, _ ->
                // Keep only the crumbs up to the tapped one and reopen the last of them
                val path = (item as? BreadCrumbsViewObject)?.title ?: ""
                val breadCrumbs = presenter.pathStack
                // Crumbs are kept by title length: with /a, /a/b and /a/b/c, tapping /a/b (4
                // characters) keeps the first two.
                val remaining = breadCrumbs.filter { it.title.length <= path.length }
                // The stack is emptied and refilled rather than replaced, so the presenter keeps
                // the same list object.
                breadCrumbs.clear()
                breadCrumbs.addAll(remaining)
                presenter.loadFiles(breadCrumbs.last().title)
                presenter.updateToolbar()
                presenter.viewState.showFiles(breadCrumbs)
                presenter.viewState.setSelectionEnabled(breadCrumbs.size > 1)
            }
                .also { this@AllFilesFragment.adapter = it }
            layoutManager = LinearLayoutManager(
                context,
                RecyclerView.HORIZONTAL,
                false
            )
        }

        childFragmentManager.setFragmentResultListener(
            "change_directory_key",
            viewLifecycleOwner,
            ChangeDirectoryListener(this)
        )
    }

    override fun consumesBackPress() = presenter.navigateUp(true)

    override fun getBreadCrumbsAdapter() = adapter
}
