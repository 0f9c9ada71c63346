package app.menu

import android.view.View
import androidx.fragment.app.Fragment as y_2
import androidx.lifecycle.lifecycleScope
import app.dialog.ContentRepository
import org.koin.android.ext.android.get
import ui.entranceoffer.EntranceOfferDialog

/**
 * Mode 0 needs a FilesMenuDialog owner; any other mode casts to EntranceOfferDialog.
 */
class OpenFileClickListener(
    private val owner: y_2,
    private val mode: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // mode 0 — меню файлов, иначе — диалог предложения при входе
        when (mode) {
            0 -> {
                val dialog = owner as FilesMenuDialog
                val presenter = dialog.presenter
                // имя файла без расширения
                val suffix = "." + presenter.extension
                // For name "clip.mp4" and extension "mp4" this gives "clip"; a name without that
                // suffix stays unchanged.
                val name = presenter.name.removeSuffix(suffix)
                val viewState = presenter.viewState
                val path = presenter.path
                // The rename dialog gets an empty request key.
                viewState.showFileOptions(presenter.position, name, path, "")
                presenter.viewState.close()
            }
            else -> {
                val dialog = owner as EntranceOfferDialog
                val presenter = dialog.presenter
                // The paywall (with the discount) logs its source and opens once this dialog is gone.
                dialog.get<ContentRepository>().showPaywall(dialog.parentFragmentManager, dialog.requireActivity().lifecycleScope, "entrance_offer_get_discount_click")
                presenter.viewState.close()
            }
        }
    }
}
