/*
 * Shows the six sort choices as a bottom sheet and passes a tapped choice to the presenter. Each
 * row's click calls presenter.sort with its SortType, and the presenter drives the dialog back
 * through the SortView methods here: clearing the radio buttons, checking one, and dismissing.
 * Koin supplies the presenter and Moxy holds it, replaying the view commands to this fragment.
 */
package velvilix

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import by.kirich1409.viewbindingdelegate.viewBinding
import com.example.savefromNew.R
import moxy.MvpBottomSheetDialogFragment
import moxy.ktx.moxyPresenter
import net.galvivik.helper.feature.sort.SortPresenter
import net.galvivik.helper.feature.sort.databinding.DialogSortBinding
import org.koin.android.ext.android.get

class SortDialogFragment : MvpBottomSheetDialogFragment(), SortView {

    /**
     * Binds lazily to the inflated dialog_sort layout, so it is used only once the view exists, as
     * from onViewCreated on.
     */
    private val binding by viewBinding(DialogSortBinding::bind)

    /**
     * Moxy calls this factory to build the presenter, which it gets from Koin, where SortModule
     * registers it as a factory.
     */
    private val presenter by moxyPresenter(factory = { get<SortPresenter>() })

    override fun getTheme(): Int {
        return R.style.AppBottomSheetTransparentDialogTheme
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.dialog_sort, container, false)
    }

    /**
     * Wires each of the six rows to its SortType: ascending rows use the plain types and
     * descending rows the _DESC ones.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.apply {
            llSortNameAsc.sortClick(this@SortDialogFragment, SortType.NAME)
            llSortNameDesc.sortClick(this@SortDialogFragment, SortType.NAME_DESC)

            llSortDateAsc.sortClick(this@SortDialogFragment, SortType.DATE)
            llSortDateDesc.sortClick(this@SortDialogFragment, SortType.DATE_DESC)

            llSortSizeAsc.sortClick(this@SortDialogFragment, SortType.SIZE)
            llSortSizeDesc.sortClick(this@SortDialogFragment, SortType.SIZE_DESC)
        }
    }

    /**
     * Unchecks all six radio buttons, so that after selectSortType runs only the chosen one stays
     * checked.
     */
    override fun clearSelection() {
        with(binding) {
            rbSortNameAsc.isChecked = false
            rbSortNameDesc.isChecked = false

            rbSortDateAsc.isChecked = false
            rbSortDateDesc.isChecked = false

            rbSortSizeAsc.isChecked = false
            rbSortSizeDesc.isChecked = false
        }
    }

    /**
     * The when is an expression covering every SortType, so it always yields one radio button; a
     * new enum value will not compile without a branch here.
     */
    override fun selectSortType(sortType: SortType) {
        when (sortType) {
            SortType.NAME      -> binding.rbSortNameAsc
            SortType.NAME_DESC -> binding.rbSortNameDesc
            SortType.DATE      -> binding.rbSortDateAsc
            SortType.DATE_DESC -> binding.rbSortDateDesc
            SortType.SIZE      -> binding.rbSortSizeAsc
            SortType.SIZE_DESC -> binding.rbSortSizeDesc
        }.isChecked = true
    }

    override fun closeDialog() {
        dismiss()
    }

    companion object {
        /**
         * Sets the row's click listener; it reaches the private presenter through the fragment
         * passed in, which the companion object may access.
         */
        private fun LinearLayout.sortClick(view: SortDialogFragment, sortType: SortType) {
            setOnClickListener { view.presenter.sort(sortType) }
        }
    }
}
