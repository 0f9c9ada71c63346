/*
 * Shows a folder picker used for moving files or for choosing a download folder. Tapping a folder
 * pushes its path onto the presenter's history and loads it, and the presenter then drives the
 * screen through the view methods below. Results leave through fragment results: the child
 * create-folder dialog's key reloads the list, and after a move the parent gets an empty moved
 * result plus the chosen path.
 */
package app.filemove

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import moxy.MvpAppCompatDialogFragment
import moxy.ktx.moxyPresenter
import net.galvivik.helper.databinding.DialogFileMoveToBinding
import net.galvivik.helper.files.children.allfiles.moveto.FileMoveToPresenter
import org.koin.android.ext.android.getKoin
import com.example.savefromNew.R
import ui.feedback.FragmentCopyClickListener
import ui.fragments.configureResultListeners
import ui.fragments.sendEmptyResult
import ui.fragments.sendResult
import app.ui.createfolder.CreateNewFolderDialog
import filemove.FileMoveAdapter
import filemove.FileMoveToGridViewObject
import filemove.FileMoveToLinearViewObject
import app.media.isFolderType
import app.helper.FileItem

class FileMoveToDialogFragment : MvpAppCompatDialogFragment(), MoveToView {

    /**
     * Created in onViewCreated; showItems uses a safe call, so items sent before that are not
     * applied to any adapter.
     */
    private var adapter: FileMoveAdapter? = null
    /**
     * Binds to the already inflated view through requireView, so it can only be read once
     * onCreateView has returned a view.
     */
    private val binding by viewBinding({ fragment: FileMoveToDialogFragment ->
        DialogFileMoveToBinding.bind(fragment.requireView())
    })

    /**
     * Built by Moxy from Koin, with parameters taken from this fragment through ContextProvider.
     */
    val presenter by moxyPresenter {
        getKoin().get<FileMoveToPresenter>(parameters = ContextProvider(this))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate because the style must be in place before the dialog is created; it
        // gives no title bar and the app theme.
        setStyle(STYLE_NO_TITLE, R.style.AppTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_file_move_to, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) = with(binding) {
        // Tapping a folder with a non-empty path pushes that path and reloads; other taps do
        // nothing.
        adapter = FileMoveAdapter { viewObject, bundle ->
            val position = bundle.getInt("bundle_key_position")
            // Both view object types give the same fields; date and duration are set to zero, and
            // any other type throws IllegalStateException.
            val fileItem = when(viewObject) {
                is FileMoveToLinearViewObject -> FileItem(
                    name = viewObject.name,
                    path = viewObject.path,
                    extension = viewObject.extension,
                    date = 0L,
                    size = viewObject.size,
                    duration = 0L,
                )
                is FileMoveToGridViewObject -> FileItem(
                    name = viewObject.name,
                    path = viewObject.path,
                    extension = viewObject.extension,
                    date = 0L,
                    size = viewObject.size,
                    duration = 0L,
                )
                else -> error("Unknown viewObject")
            }
            if (fileItem.extension.isFolderType()) {
                val path = fileItem.path
                if (path.isNotEmpty()) {
                    // Pushing first makes the tapped folder the last history entry before the
                    // title is updated and its files are loaded.
                    presenter.pathHistory.addLast(path)
                    presenter.updateTitle()
                    presenter.loadFiles(path)
                }
            }
        }
        rvMoveTo.adapter = adapter
        rvMoveTo.setHasFixedSize(true)

        // When the child create-folder dialog reports back, the current folder is reloaded so the
        // new folder shows up.
        configureResultListeners {
            addChildKey("request_key_move_to_folder_created")
            listener = { key, _ ->
                val p = presenter
                if (key == "request_key_move_to_folder_created") {
                    p.loadFiles(p.currentPath)
                }
            }
        }

        // Moves the chosen files into the last folder of the history, sets it as the download
        // folder when choosing one, then reports it and closes.
        btnMoveHere.setOnClickListener(FragmentCopyClickListener(this@FileMoveToDialogFragment, 2))
    }

    /**
     * title is a string resource id, set as the move button's text.
     */
    override fun showTitle(title: Int) {
        binding.btnMoveHere.setText(title)
    }

    override fun showItems(
        index: Int, items: List<Any>,
        isList: Boolean,
    ) {
        // The layout manager is replaced only while a context is attached; false selects a
        // two-column grid.
        if (context != null) {
            binding.rvMoveTo.layoutManager =
                if (isList) LinearLayoutManager(context)
                else GridLayoutManager(context, 2)
        }

        adapter?.apply {
            setItems(items)
            // A non-negative index redraws that item and scrolls to the one above it, so index 5
            // scrolls to 4; a negative index redraws the whole list.
            if (index >= 0) {
                notifyItemChanged(index)
                binding.rvMoveTo.scrollToPosition(index - 1)
            } else {
                notifyDataSetChanged()
            }
        }
    }

    override fun showPathInfo(title: String, subtitle: String) = with(binding.toolbar) {
        this.title = title
        this.subtitle = subtitle
        // Listeners are set again on every path update; each call replaces the previous listener.
        // The menu's one item creates a folder in the current one; navigation closes the dialog.
        setOnMenuItemClickListener { presenter.viewState.showMessage(presenter.currentPath); true }
        setNavigationOnClickListener { dismiss() }
    }

    /**
     * Closes the dialog; ShowResultContinuation calls it after the results are sent.
     */
    override fun hideLoading() = dismiss()

    override fun showSnackbar(path: String) {
        // The empty moved result goes out before the result carrying the download path.
        sendEmptyResult(this, "request_key_file_moved_all_files")
        sendResult(bundleOf("result_key_download_path" to path), this, "request_key_download_path_changed")
    }

    override fun close() {
        // Called from MoveFilesContinuation when a move throws SecurityException or
        // NullPointerException.
        Toast.makeText(context, R.string.files_move_error, Toast.LENGTH_SHORT).show()
    }

    override fun showMessage(path: String) {
        // Uses the same request key that the listener set in onViewCreated reloads on.
        CreateNewFolderDialog.newInstance(path, "request_key_move_to_folder_created")
            .show(childFragmentManager, null)
    }

    class ChangeDirectoryResultListener(private val fragment: FileMoveToDialogFragment) : (String) -> Unit {
        override fun invoke(it: String) {
            // Sends the path under changed_path_key to the parent fragment manager as
            // change_directory_key.
            val bundle = bundleOf("changed_path_key" to it)
            fragment.parentFragmentManager.setFragmentResult("change_directory_key",
                bundle
            )
        }
    }

    companion object FileMoveToDialogFactory {
        fun newInstance(paths: List<String>, isChangeDownloadPath: Boolean) = FileMoveToDialogFragment().apply {
            // The paths are copied into a new ArrayList, so later changes to the caller's list do
            // not reach the arguments.
            arguments = bundleOf(
                "argument_paths" to java.util.ArrayList(paths),
                "argument_is_change_download_path" to isChangeDownloadPath
            )
        }
    }
}
