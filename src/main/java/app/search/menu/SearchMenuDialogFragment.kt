/*
 * Bottom-sheet menu for a search result, with three buttons that each hand off to a presenter
 * built by Koin. Share and delete open further dialogs on the parent fragment manager. "Show in
 * files" posts the item path as a fragment result and dismisses the sheet.
 */
package app.search.menu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import by.kirich1409.viewbindingdelegate.viewBinding
import com.example.savefromNew.R
import moxy.MvpBottomSheetDialogFragment
import moxy.ktx.moxyPresenter
import net.galvivik.helper.files.search.menu.SearchMenuPresenter
import org.koin.android.ext.android.get
import delete.PathsPickerDialog
import sharing.SharingDialogFragment
import ui.binding2.DialogSearchBinding
import ui.fragments.sendResult
import util.AppUtils.fragmentParameters

class SearchMenuDialogFragment : MvpBottomSheetDialogFragment(), SearchMenuView {

    companion object {
        const val RESULT_KEY_SHOW_FILE = "result_key_show_file"
    }

    private val binding by viewBinding(DialogSearchBinding::bind)

    /**
     * Moxy keeps this presenter across view recreation. Koin builds it with parameters that
     * fragmentParameters derives from this fragment.
     */
    internal val presenter by moxyPresenter {
        get<SearchMenuPresenter> { fragmentParameters(this@SearchMenuDialogFragment) }
    }

    override fun getTheme(): Int = R.style.AppBottomSheetTransparentDialogTheme

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View = layoutInflater.inflate(R.layout.dialog_search, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(binding) {
            tvShare.setOnClickListener { presenter.shareFiles() }
            tvShowInFiles.setOnClickListener(SearchMenuClickListener(this@SearchMenuDialogFragment))
            tvDelete.setOnClickListener { presenter.showFileList() }
        }
    }

    override fun showFileListDialog(requestKey: String, paths: List<String>) {
        // The dialog is shown through the parent fragment manager, so it is not a child of this
        // sheet and is not removed when the sheet is dismissed.
        PathsPickerDialog.newInstance(requestKey, paths).show(parentFragmentManager, null)
    }

    override fun shareFiles(paths: List<String>) {
        SharingDialogFragment.newInstance("request_key_share", paths)
            .show(parentFragmentManager, null)
    }

    override fun showFileInFiles(itemPath: String) {
        // The path is packed under RESULT_KEY_SHOW_FILE and passed to sendResult with the request
        // key "request_key_search_show_file", which a receiver must use to get it.
        sendResult(bundleOf(RESULT_KEY_SHOW_FILE to itemPath), this, "request_key_search_show_file")
    }

    override fun close() {
        dismiss()
    }

}
