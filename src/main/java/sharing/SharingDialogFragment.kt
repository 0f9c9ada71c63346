/*
 * Dialog that lists the files to share and, on confirmation, hands them to the system share
 * chooser. Koin builds the presenter from parameters taken from the fragment. The presenter drives
 * the dialog through SharingView: it fills the list and the amount text, and it requests
 * shareFiles or close. Both buttons only forward to the presenter, so the share intent is built
 * only in shareFiles, from URIs the presenter supplies.
 */
package sharing

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.ContentResolver
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.webkit.MimeTypeMap
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import com.example.savefromNew.R
import moxy.MvpAppCompatDialogFragment
import moxy.ktx.moxyPresenter
import net.galvivik.helper.feature.sharing.SharingPresenter
import net.galvivik.helper.feature.sharing.databinding.DialogSharingBinding
import org.koin.android.ext.android.get
import ui.fragments.sendEmptyResult
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import util.AppUtils
import java.util.Locale

class SharingDialogFragment : MvpAppCompatDialogFragment(), SharingView {
    companion object {
        fun newInstance(
            requestKey: String,
            paths: List<String>,
        ) = SharingDialogFragment().apply {
            // Paths are stored as an ArrayList so the bundle can hold them, and these key strings
            // must match whatever reads the arguments.
            arguments = bundleOf(
                "argument_paths" to ArrayList(paths),
                "argument_request_key" to requestKey,
            )
        }
    }

    /**
     * Moxy keeps this presenter across configuration changes, and Koin builds it with the
     * fragment's parameters.
     */
    private val presenter by moxyPresenter {
        get<SharingPresenter>(
            parameters = { AppUtils.fragmentParameters(this) },
        )
    }
    /**
     * Set in onCreateDialog; view commands use safe calls, so they do nothing while it is null.
     */
    private var binding: DialogSharingBinding? = null
    private var adapter: SharingAdapter? = null

    /**
     * Inflating with a null parent is intended, because the dialog supplies the container.
     */
    @SuppressLint("InflateParams")
    override fun onCreateDialog(
        savedInstanceState: Bundle?,
    ): Dialog {
        val binding = DialogSharingBinding
            .inflate(
                layoutInflater,
                null,
                false,
            )
            .also { this.binding = it }
        val alertDialog = MaterialAlertDialogBuilder(requireContext())
            .setView(binding.root)
            .setPositiveButton(R.string.app_share) { _, _ ->
                presenter.shareFiles()
            }
            .setNegativeButton(R.string.app_cancel) { _, _ ->
                presenter.close()
            }
            .create()
        return alertDialog
    }

    override fun setAmountText(
        amount: String,
    ) {
        binding?.tvFilesAmount?.text = amount
    }

    override fun setupList() {
        // Item clicks are not handled in this dialog.
        adapter = SharingAdapter { _, _ ->
        }
            .also { sharingAdapter ->
                val list = binding?.rvShare
                list?.adapter = sharingAdapter
                // Without a context the layout manager stays null and the list is not laid out.
                list?.layoutManager = context?.let(::LinearLayoutManager)
            }
    }

    override fun showItems(items: List<SharingFileViewObject>) {
        adapter?.setItems(items)
    }

    override fun shareFiles(
        requestKey: String,
        uris: List<Uri>,
    ) {
        // Nothing happens once the fragment is detached; uris must be non-empty, because first()
        // throws on an empty list.
        context
            ?.let { context ->
                val type = uris
                    .first()
                    .let { uri ->
                        when (uri.scheme) {
                            ContentResolver.SCHEME_CONTENT -> context.contentResolver.getType(uri)
                            else -> MimeTypeMap
                                .getFileExtensionFromUrl(uri.toString())
                                .let { fileExtension ->
                                    MimeTypeMap.getSingleton()
                                        .getMimeTypeFromExtension(fileExtension.lowercase(Locale.ROOT))
                                }
                        }
                    } ?: "*/*"
                // A single URI uses ACTION_SEND with one stream, and more than one uses
                // ACTION_SEND_MULTIPLE with a list; the read flag lets the receiving app open
                // content URIs.
                val intent = when (uris.count() == 1) {
                    true -> Intent(Intent.ACTION_SEND)
                        .putExtra(
                            Intent.EXTRA_STREAM,
                            uris[0],
                        )
                        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        .setType(type)
                    else -> Intent(Intent.ACTION_SEND_MULTIPLE)
                        .putParcelableArrayListExtra(
                            Intent.EXTRA_STREAM,
                            ArrayList(uris),
                        )
                        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        .setType(type)
                }
                // The chooser is started first, and then the empty result is sent under the
                // request key from the presenter.
                startActivity(Intent.createChooser(intent, getString(R.string.app_share)))
                sendEmptyResult(this, requestKey)
            }
    }

    override fun close() {
        dismiss()
    }
}
