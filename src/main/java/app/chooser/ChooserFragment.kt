/*
 * A bottom-sheet dialog lists downloadable items with a checkbox on each row, plus a select-all
 * checkbox and a download button. Its Moxy presenter comes from Koin, built from the fragment's
 * context and arguments. Row clicks, SelectAllListener and ChooserClickListener all edit
 * presenter.checkedItems and then push labels, titles and items back through presenter.viewState
 * to this fragment's setters.
 */
package app.chooser

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.example.savefromNew.R
import moxy.MvpBottomSheetDialogFragment
import moxy.ktx.moxyPresenter
import net.galvivik.helper.browser.chooser.ChooserPresenter
import net.galvivik.helper.databinding.DialogChooserBinding
import net.galvivik.helper.lib.content.entities.Content
import org.koin.android.ext.android.get
import org.koin.core.parameter.parametersOf
import app.chooser.adapter.ChooserAdapter
import app.download.ui.QualityDialog

class ChooserFragment : MvpBottomSheetDialogFragment(), ChooserView {

    companion object

    val binding: DialogChooserBinding by viewBinding(DialogChooserBinding::bind)

    /**
     * Resolved lazily, so requireContext and requireArguments run only once the fragment is
     * attached, and the arguments must already be set.
     */
    val presenter by moxyPresenter {
        get<ChooserPresenter> {
            parametersOf(requireContext(), requireArguments())
        }
    }

    override fun setSelectAllChecked(checked: Boolean) {
        binding.cbSelectAll.isChecked = checked
    }

    override fun setSelectAllLabel(@StringRes label: Int) {
        binding.tvSelectAll.setText(label)
    }

    override fun close() {
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set here, before the dialog is created, for the transparent sheet
        // theme to apply.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.AppBottomSheetTransparentDialogTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.dialog_chooser, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The adapter reports each click as a Bundle holding the row position and an action name.
        adapter = ChooserAdapter { _, payload ->
            val presenter = presenter
            val position = payload.getInt("Key_downloading_file_position")
            // A missing action falls back to toggling the item's checkbox.
            val action = payload.getString("key_click_downloading_file_action")?.let {
                // valueOf throws on any name that is not a MediaTypeListMapping constant.
                MediaTypeListMapping.valueOf(it)
            } ?: MediaTypeListMapping.ACTION_ITEM_CLICK_CHECKBOX

            when (action) {
                MediaTypeListMapping.ACTION_ITEM_CLICK_CHECKBOX -> {
                    // When clicked on checkbox - update selected items.
                    val checkedItems = presenter.checkedItems
                    // Flips the flag in place, e.g. [true, false] with position 1 becomes [true,
                    // true], so allChecked is true, the label reads deselect all and the box is
                    // ticked.
                    checkedItems[position] = !checkedItems[position]
                    // On an empty list, all returns true.
                    val allChecked = checkedItems.all { it }
                    presenter.viewState.setSelectAllLabel(
                        if (allChecked) R.string.chooser_deselect_all else R.string.chooser_select_all
                    )
                    presenter.viewState.setSelectAllChecked(allChecked)
                    presenter.updateTitle()
                    presenter.updateItems()
                }

                MediaTypeListMapping.ACTION_ITEM_CLICK_DETAILS -> {
                    // Show the details for the selected item.
                    presenter.viewState.close()
                    presenter.viewState.showDetails(presenter.contents[position])
                }
            }
        }

        with(binding.rvDownloads) {
            adapter = this@ChooserFragment.adapter
            layoutManager = LinearLayoutManager(context)
        }

        // 0 routes taps to the chooser branch of the listener.
        binding.btnDownload.setOnClickListener(ChooserClickListener(this, 0))

        binding.cbSelectAll.setOnCheckedChangeListener(SelectAllListener(this))
    }

    /**
     * Stays null until onViewCreated; the safe calls in showVariants skip it before then.
     */
    var adapter: ChooserAdapter? = null

    override fun showDetails(content: Content) {
        // Shown on the parent fragment manager, so the quality dialog outlives this sheet, which
        // both callers close first.
        QualityDialog.Factory.newInstance(content).show(parentFragmentManager, null)
    }

    override fun showVariants(variants: List<Any>) {
        // Replaces every row and redraws the whole list.
        adapter?.setItems(variants)
        adapter?.notifyDataSetChanged()
    }

    override fun setDownloadButtonText(textDownloadButton: String) {
        binding.btnDownload.text = textDownloadButton
    }

}
