/*
 * Runs a two-page remove-duplicates walkthrough. The first page's next button calls showSecondPage
 * through the presenter's view state. That method hides the first page and the navigation bar,
 * restyles the toolbar and dots, and rebinds the same button to close the screen. close pops the
 * fragment off the parent back stack. Because showSecondPage and setupTabs use AddToEndSingle,
 * Moxy replays them to a recreated view, so the page already reached is restored.
 */
package removeduplicates.ui

import android.os.Bundle
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.view.isVisible
import by.kirich1409.viewbindingdelegate.viewBinding
import com.example.savefromNew.R
import com.google.android.material.tabs.TabLayout
import moxy.ktx.moxyPresenter
import net.galvivik.helper.feature.removeduplicates.RemoveDuplicatesPresenter
import net.galvivik.helper.feature.removeduplicates.databinding.FragmentRemoveDuplicatesBinding
import org.koin.android.ext.android.get
import ui.fragments.BackAwareFragment
import util.AppUtils

class RemoveDuplicatesFragment : BackAwareFragment(R.layout.fragment_remove_duplicates), RemoveDuplicatesView {

    /**
     * The presenter is resolved from Koin with AppUtils.fragmentParameters(this) as its
     * parameters, and Moxy keeps it across configuration changes.
     */
    val presenter: RemoveDuplicatesPresenter by moxyPresenter {
        get<RemoveDuplicatesPresenter> { AppUtils.fragmentParameters(this) }
    }

    private val binding: FragmentRemoveDuplicatesBinding by viewBinding(FragmentRemoveDuplicatesBinding::bind)

    override fun setupTabs() {
        binding.tabLayout.run {
            // getTabAt returns null when the layout has fewer than three tabs.
            val selectedTab: TabLayout.Tab? = getTabAt(2)

            selectTab(selectedTab, true)
        }

        binding.navigationBar.run {
            // Needs the navigation menu to hold at least two items; the second one is marked
            // selected.
            val selectedId: Int = menu.getItem(1).itemId

            selectedItemId = selectedId
        }

        binding.apply {
            AppUtils.setBackgroundColorRes(android.R.color.white, ivFirstDot)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.apply {
            btnNext.setOnClickListener(GotItClickListener(this@RemoveDuplicatesFragment))

            ivClose.setOnClickListener(CloseClickListener(this@RemoveDuplicatesFragment))
        }
    }

    override fun close() {
        parentFragmentManager.popBackStack()
    }

    override fun showSecondPage() {
        binding.apply {
            groupFirstPage.isVisible = false
            groupSecondPage.isVisible = true

            navigationBar.isVisible = false

            btnRemoveDuplicatesBottom.isVisible = true
            btnNext.apply {
                text = resources.getString(R.string.remove_duplicates_btn_got_it)

                // Replacing the listener makes the next tap close the screen instead of showing
                // the second page again.
                setOnClickListener(
                    RemoveDuplicatesClickListener(
                        fragment = this@RemoveDuplicatesFragment,
                        type = RemoveDuplicatesClickListener.TYPE_REMOVE_DUPLICATES
                    )
                )
            }

            // The dots mark the current page: the first is dimmed and the second highlighted,
            // reversing what setupTabs set.
            AppUtils.setBackgroundColorRes(R.color.dot_disabled, ivFirstDot)
            AppUtils.setBackgroundColorRes(android.R.color.white, ivSecondDot)

            toolbar.apply {
                title = resources.getString(R.string.remove_duplicates_selected_plug)
                navigationIcon = AppCompatResources.getDrawable(requireActivity(), R.drawable.ic_app_arrow_left)

                menu.findItem(R.id.action_sort).isVisible = false
                menu.findItem(R.id.action_display_type).isVisible = false
                menu.findItem(R.id.action_close).isVisible = true
            }

            // Sample rows get a fixed pattern: rows one and three are shown selected, rows two and
            // four are not.
            layoutItemOne.ivItemSelect.setImageResource(R.drawable.ic_files_item_selected)
            layoutItemTwo.ivItemSelect.setImageResource(R.drawable.ic_files_item_unselected)
            layoutItemThree.ivItemSelect.setImageResource(R.drawable.ic_files_item_selected)
            layoutItemFour.ivItemSelect.setImageResource(R.drawable.ic_files_item_unselected)
        }
    }
}
