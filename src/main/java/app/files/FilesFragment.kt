/*
 * Hosts a four-page file browser with tabs, a toolbar, a badge on the first tab and an ad banner,
 * acting as the Moxy view for a presenter obtained from Koin. onViewCreated wires the pager, tabs,
 * toolbar listeners and banner, and reports each tab selection to the presenter. The presenter
 * then drives the UI back through the FilesView methods: it rebuilds toolbar icons, swaps the sort
 * and display icons, updates the scan badge, switches tabs, opens the sort dialog and forwards
 * results to child fragments.
 */
package app.files

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import app.helper.ScanResult
import app.toolbar.ToolbarData
import ads.ironsource.AdvertisingApi
import by.kirich1409.viewbindingdelegate.viewBinding
import com.example.savefromNew.R
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import androidx.appcompat.content.res.AppCompatResources
import listeners.ToolbarMenuListener
import moxy.ktx.moxyPresenter
import net.galvivik.helper.feature.files.NewFilesPresenter
import net.galvivik.helper.feature.files.databinding.FragmentFilesNewBinding
import velvilix.SortDialogFragment
import tabs.FilesTabConfigurator
import ui.fragments.BackAwareFragment
import util.AppUtils
import org.koin.android.ext.android.get

class FilesFragment : BackAwareFragment(R.layout.fragment_files_new), FilesView {

    private val binding by viewBinding(FragmentFilesNewBinding::bind)

    private var pagerAdapter: FilesPagerAdapter? = null

    /**
     * Koin builds the presenter with parameters taken from this fragment. moxyPresenter ties its
     * lifetime to the fragment's Moxy delegate rather than to each view instance.
     */
    internal val presenter by moxyPresenter {
        get<NewFilesPresenter> { AppUtils.fragmentParameters(this@FilesFragment) }
    }

    private fun bindMenuItem(
        view: Toolbar,
        data: ToolbarData,
        fragment: FilesFragment,
        menuItemRes: Int
    ) {
        // Visibility comes only from data.visibleIcons. A listener is attached only when the item
        // is shown, so a hidden item keeps whatever listener an earlier call gave it.
        val menuItem = view.menu.findItem(menuItemRes)
        menuItem.isVisible = data.visibleIcons.contains(menuItemRes)
        if (menuItem.isVisible) {
            menuItem.setOnMenuItemClickListener(FilesMenuItemClickListener(fragment, menuItemRes))
        }
    }

    // The badge lives in the custom view of the first tab
    override fun showBadge(badgeState: ScanResult) {
        val tab = binding.tabLayout.getTabAt(0) ?: return
        val tabViewCustom = tab.customView ?: return
        // The non-null assertions crash if the first tab's custom view lacks any of these ids.
        val badge = tabViewCustom.findViewById<CircularProgressIndicator>(R.id.pb_badge)!!
        val countText = tabViewCustom.findViewById<TextView>(R.id.tv_count)!!
        val pauseIcon = tabViewCustom.findViewById<ImageView>(R.id.iv_pause)!!
        // Empty hides all three views. Failure shows only the pause icon. Cancelled shows only the
        // progress ring. Success shows the ring plus the count.
        when (badgeState) {
            is ScanResult.Empty -> {
                badge.isVisible = false
                pauseIcon.isVisible = false
                countText.isVisible = false
            }

            is ScanResult.Failure -> {
                badge.isVisible = false
                pauseIcon.isVisible = true
                countText.isVisible = false
            }

            is ScanResult.Cancelled -> {
                badge.isVisible = true
                pauseIcon.isVisible = false
                countText.isVisible = false
            }

            is ScanResult.Success -> {
                badge.isVisible = true
                pauseIcon.isVisible = false
                countText.isVisible = true
                val numberOfItems = badgeState.count
                // Caps the badge at one character plus sign: a count of 7 shows "7", while 12
                // shows "9+".
                val badgeText = if (numberOfItems < 10) numberOfItems.toString() else "9+"
                countText.text = badgeText
            }
        }

    }

    override fun showToolbar(toolbarData: ToolbarData) {
        binding.toolbar.run {
            title = toolbarData.title
            // navigationIcon is a resource id turned into a drawable here. A null id, or a
            // fragment detached from its context, clears the icon.
            navigationIcon = toolbarData.navigationIcon?.let { context?.let { context -> AppCompatResources.getDrawable(context, it) } }
            // Each call re-evaluates every action item against this ToolbarData, overriding the
            // defaults set in onViewCreated.
            bindMenuItem(this, toolbarData, this@FilesFragment, R.id.action_share)
            bindMenuItem(this, toolbarData, this@FilesFragment, R.id.action_delete)
            bindMenuItem(this, toolbarData, this@FilesFragment, R.id.action_select_all)
            bindMenuItem(this, toolbarData, this@FilesFragment, R.id.action_unselect_all)
            bindMenuItem(this, toolbarData, this@FilesFragment, R.id.action_sort)
            bindMenuItem(this, toolbarData, this@FilesFragment, R.id.action_display_type)
        }
    }

    override fun setBannerVisible(visible: Boolean) {
        binding.flBannerContainer.isVisible = visible
    }

    override fun setSortIcon(drawable: Drawable?) {
        binding.toolbar.menu.findItem(R.id.action_sort).icon = drawable
    }

    override fun setDisplayTypeIcon(drawable: Drawable?) {
        binding.toolbar.menu.findItem(R.id.action_display_type).icon = drawable
    }

    override fun selectTab(index: Int) {
        // Selecting the tab fires the listener registered in onViewCreated only if the tab
        // changes, which reports the position back to presenter.onTabSelected. The pager then
        // jumps without a smooth scroll.
        val tab = binding.tabLayout.getTabAt(index)
        binding.tabLayout.selectTab(tab, true)
        binding.viewPager.setCurrentItem(index, false)
    }

    override fun showSortDialog() {
        // Shown on the child manager, so the dialog's fragment results travel on the same manager
        // that sendFragmentResult uses.
        SortDialogFragment().show(childFragmentManager, null)
    }

    override fun sendFragmentResult(bundle: Bundle, requestKey: String) {
        // Only listeners registered on this fragment's childFragmentManager receive the result,
        // such as the pager pages.
        childFragmentManager.setFragmentResult(requestKey, bundle)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.run {
            toolbar.apply {
                setNavigationOnClickListener(FilesClickListener(this@FilesFragment, 0))
                setOnMenuItemClickListener(ToolbarMenuListener(this@FilesFragment))

                menu.apply {
                    // Starting state before the presenter's first showToolbar: sort and display
                    // type are visible, while the selection actions stay hidden.
                    findItem(R.id.action_sort).isVisible = true
                    findItem(R.id.action_display_type).isVisible = true

                    findItem(R.id.action_share).isVisible = false
                    findItem(R.id.action_delete).isVisible = false
                    findItem(R.id.action_select_all).isVisible = false
                    findItem(R.id.action_unselect_all).isVisible = false
                }
            }

            // The adapter must be set before TabLayoutMediator.attach, which throws if the pager
            // has no adapter.
            pagerAdapter = FilesPagerAdapter(this@FilesFragment)
            viewPager.adapter = pagerAdapter
            tabLayout.addOnTabSelectedListener(object: TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    presenter.onTabSelected(tab.position)
                }
                override fun onTabReselected(tab: TabLayout.Tab) {}
                override fun onTabUnselected(tab: TabLayout.Tab) {}
            })

            TabLayoutMediator(
                tabLayout, viewPager,
                FilesTabConfigurator(this@FilesFragment)
            ).attach()

            // The banner is loaded into flBannerContainer once per view creation. setBannerVisible
            // only toggles the container.
            get<AdvertisingApi>().showBanner(requireActivity(), flBannerContainer)
        }
    }

}
