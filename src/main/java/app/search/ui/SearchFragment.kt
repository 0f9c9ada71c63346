/*
 * Shows a file search screen and acts as the SearchView that SearchPresenter drives. Clicks on
 * results, toolbar menu items and results from dialogs shown on the child fragment manager all go
 * to the presenter. Typing in the search field runs through a debounced flow that calls
 * presenter.search. The presenter then calls back into this fragment to fill the list or a
 * two-column grid, open viewers or dialogs, send fragment results, or pop the back stack.
 */
package app.search.ui

import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.example.savefromNew.R
import ui.fragments.BackAwareFragment
import ui.fragments.configureResultListeners as fragmentListener
import ui.fragments.sendEmptyResult
import ui.fragments.sendResult
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import app.helper.MainViewModel
import navigation.OpenPlayerEvent
import moxy.ktx.moxyPresenter
import ui.binding2.SearchLayoutBinding as FragmentFilesSearchBinding
import net.galvivik.helper.feature.imageviewer.ImageViewerActivity
import net.galvivik.helper.feature.pdf.PdfViewerActivity
import net.galvivik.helper.files.search.SearchPresenter
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import search.ui.SearchGridViewObject as SearchGridItem
import search.ui.SearchLinearViewObject as SearchLinearItem
import search.ui.SearchViewHolderRegistry
import app.search.menu.SearchMenuDialogFragment
import velvilix.SortDialogFragment
import util.AppUtils.fragmentParameters
import utils.showKeyboard

class SearchFragment : BackAwareFragment(R.layout.fragment_files_search), SearchView {

    private val binding: FragmentFilesSearchBinding by viewBinding(FragmentFilesSearchBinding::bind)

    /**
     * Stays null until onViewCreated runs, so any list update before then is skipped by the safe
     * calls.
     */
    private var adapter: SearchViewHolderRegistry? = null

    private val viewModel: MainViewModel by activityViewModel()

    /**
     * The presenter is built by Koin with parameters taken from this fragment, and the
     * moxyPresenter delegate holds it.
     */
    private val presenter: SearchPresenter by moxyPresenter {
        get<SearchPresenter> { fragmentParameters(this@SearchFragment) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        adapter = SearchViewHolderRegistry(presenter::onItemClick)
        binding.recyclerView.adapter = adapter
        // Starts as a vertical list; showSuggestions switches it to a grid and showFiles switches
        // it back.
        binding.recyclerView.layoutManager = LinearLayoutManager(binding.recyclerView.context)

        // Every result under these three keys goes to presenter.onFragmentResult, which covers
        // results from SortDialogFragment and SearchMenuDialogFragment, both shown on
        // childFragmentManager.
        fragmentListener {
            useChildManagerKeys["request_key_search_sort"] = true
            useChildManagerKeys["request_key_search_file_deleted"] = true
            useChildManagerKeys["request_key_search_show_file"] = true
            listener = presenter::onFragmentResult
        }
        binding.toolbar.setOnMenuItemClickListener {
            presenter.onMenuItemClick(it.itemId)
            // Returns true for every item, so each click counts as handled.
            return@setOnMenuItemClickListener true
        }
        binding.toolbar.setNavigationOnClickListener {
            consumesBackPress()
        }
    }

    @OptIn(FlowPreview::class)
    override fun showProgress() {
        val searchInput = binding.searchInput
        searchInput.apply {
            requestFocus()
            onFocusChangeListener = SearchFocusListener()
        }
        // Emits the current text first, then every edit of the search field
        val textChanges = callbackFlow<CharSequence?> {
            val watcher = object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {}

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                    // Runs before each edit, so the empty message hides and loading starts at
                    // once, which also clears the items, while the search itself waits for the
                    // debounce.
                    setEmptyState(false)
                    setLoading(true)
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    trySend(s)
                }
            }
            searchInput.addTextChangedListener(watcher)
            // Keeps the flow open until its collector is cancelled, then removes the watcher.
            awaitClose { searchInput.removeTextChangedListener(watcher) }
        }.onStart { emit(searchInput.text) }
        textChanges
            .debounce(1000)
            .onEach { presenter.search(it.toString()) }
            .launchIn(lifecycleScope)
    }

    override fun showFiles(list: List<SearchLinearItem>) {
        // If the fragment has no context, the layout manager is set to null.
        binding.recyclerView.layoutManager = context?.let { LinearLayoutManager(it) }
        adapter?.apply {
            setItems(list)
            // The item list is replaced whole, so all rows are rebound.
            notifyDataSetChanged()
        }
    }

    override fun setEmptyState(show: Boolean) {
        binding.emptyText.isVisible = show
    }

    override fun showSuggestions(list: List<SearchGridItem>) {
        binding.recyclerView.layoutManager = GridLayoutManager(context, 2)
        adapter?.apply {
            setItems(list)
            notifyDataSetChanged()
        }
    }

    override fun showToast(path: String) {
        SearchMenuDialogFragment()
            .apply { arguments = bundleOf("argument_item_path" to path) }
            .show(childFragmentManager, null)
    }

    override fun showPlaceholderIcon(icon: Drawable?) {
        binding.toolbar.menu.findItem(R.id.action_sort).icon = icon
    }

    override fun showIcon(icon: Drawable?) {
        binding.toolbar.menu.findItem(R.id.action_display_type).icon = icon
    }

    override fun showMessage(requestKey: String) {
        // Sends an empty result under the key the presenter chose.
        sendEmptyResult(this, requestKey)
    }

    override fun showText(uri: String) {
        context?.let { context ->
            val intent = ImageViewerActivity.createIntent(context, listOf(uri), 0, true)
            startActivity(intent)
        }
    }

    override fun showRetry() {
        SortDialogFragment().show(childFragmentManager, null)
    }

    override fun showWarning(path: String) {
        // Sends two results, first the empty one and then the path, and only then leaves the
        // search screen.
        sendEmptyResult(this, "request_key_files_open_all_files")
        sendResult(bundleOf("result_key_search_show_file" to path), this, "request_key_show_file_all_files")
        parentFragmentManager.popBackStack()
    }

    override fun showTitledMessage(path: String, name: String) {
        val intent = Intent(activity, PdfViewerActivity::class.java)
        intent.putExtra("file_path", path)
        startActivity(intent)
    }

    override fun consumesBackPress(): Boolean {
        parentFragmentManager.popBackStack()
        // Always returns true after popping, so back is always treated as handled here.
        return true
    }

    override fun openUri(uri: Uri, type: String) {
        val intent = Intent(Intent.ACTION_VIEW, uri)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            .setDataAndType(uri, "$type/*")
        startActivity(intent)
    }

    override fun showResultList() {
        // Calls showKeyboard on the fragment's root view, if it exists.
        view?.showKeyboard()
    }

    override fun clearResults() {
        // Searches again right away with the current text, without waiting for the debounce.
        presenter.search(binding.searchInput.text.toString())
    }

    override fun setLoading(isLoading: Boolean) {
        // Clears the items when loading starts; when loading ends, the items are left as they are.
        binding.container.isVisible = isLoading
        if (isLoading) {
            adapter?.apply {
                setItems(emptyList())
            }
        }
    }

    // The view state's onMediaClick: the presenter has stored the media files, and the player
    // opens at this one's position (it toasted the position as a string resource).
    override fun showErrorMessage(position: Int, name: String) {
        // The event goes to the MainViewModel shared with the activity, not to this fragment.
        viewModel.sendEvent(OpenPlayerEvent(position))
    }

    companion object
}
