/*
 * Hosts the files screen: a pager of six tabs (all files, videos, audios, images, documents,
 * downloads) under a toolbar, with a storage bar and a summary line built once when the view is
 * created. Selecting a tab records it on the presenter, then sends a disable-select-mode key and a
 * toolbar reset through the presenter's view state before logging an analytics event. The
 * presenter drives everything else through the view methods, which toggle toolbar menu items, show
 * a banner ad, update tab badges, or push search, sort and duplicates screens onto the child
 * fragment manager. Search screens are added under the "search_tag" tag, which clearList relies on
 * to pop them.
 */
package files

import ads.ironsource.AdvertisingApi
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Environment
import android.util.Log
import android.view.Menu
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import ui.fragments.BackAwareFragment
import by.kirich1409.viewbindingdelegate.viewBinding
import com.example.savefromNew.R
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import databinding.FragmentFilesBinding
import util.AppUtils
import app.download.ui.DialogClickListener
import removeduplicates.ui.DuplicatesInDevelopmentFragment
import app.player.SwitchClickListener
import menus.ToolbarMenuItemListener
import moxy.ktx.moxyPresenter
import settings.ui.PresenterActionClickListener
import net.galvivik.helper.files.FilesPresenter
import net.galvivik.helper.files.FilesView
import net.galvivik.helper.files.disableSelectMode
import org.koin.android.ext.android.get
import app.grid.TabPagerAdapter
import app.helper.ScanResult
import app.search.ui.SearchFragment
import velvilix.SortDialogFragment
import storage.StorageInfo
import tabs.BrowserView
import ui.model.ToolbarData

class FilesFragment : BackAwareFragment(R.layout.fragment_files), FilesView {
    /**
     * Bound to the fragment's view, so it is only usable between onViewCreated and view
     * destruction.
     */
    private val binding by viewBinding(FragmentFilesBinding::bind)
    /**
     * Moxy keeps this presenter across configuration changes; Koin builds it with parameters taken
     * from this fragment.
     */
    internal val presenter by moxyPresenter {
        get<FilesPresenter> { AppUtils.fragmentParameters(this@FilesFragment) }
    }

    /**
     * Assigned in onViewCreated, and reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var adapter: TabPagerAdapter

    /**
     * Resolved from Koin on first use, which is the first banner request in showEmptyMessage.
     */
    private val bannerAd: AdvertisingApi by lazy {
        get<AdvertisingApi>()
    }

    init {
        Environment.getDataDirectory()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        adapter = TabPagerAdapter(this)
        binding.viewPager.adapter = adapter
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                if (tab != null) {
                    val tabIndex = tab.position
                    presenter.currentTab = tabIndex
                    // Each tab has its own request key, so only that tab's list leaves select
                    // mode; an index above 5 throws IllegalStateException from error().
                    val requestKey = when (tabIndex) {
                        0 -> "request_key_disable_select_mode_all_files"
                        1 -> "request_key_video_disable_select_mode"
                        2 -> "request_key_audio_disable_select_mode"
                        3 -> "request_key_images_disable_select_mode"
                        4 -> "request_key_disable_select_mode_documents"
                        5 -> "request_key_disable_select_mode_downloads"
                        else -> error("Unknown tab")
                    }
                    presenter.viewState.disableSelectMode(requestKey)
                    // Passing the index as the flag means tab 0 keeps the "new folder" item and
                    // its navigation icon, while tabs 1 to 5 get the files title, lose the
                    // navigation icon and hide "new folder".
                    presenter.viewState.showMessageRes(tabIndex)
                    // Analytics name for the same index, for example position 2 sends tab_name
                    // "audios" with the "files_tab_click" event.
                    val tabName = when (tabIndex) {
                        0 -> "all_files"
                        1 -> "videos"
                        2 -> "audios"
                        3 -> "images"
                        4 -> "documents"
                        5 -> "downloads"
                        else -> "wrong_position"
                    }
                    val params = mapOf("tab_name" to tabName)
                    presenter.analytics.logEvent("files_tab_click", params)
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {}
            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })

        // Attaching links tab selection and pager swipes both ways, with BrowserView as the
        // strategy that sets up each tab as it is created.
        TabLayoutMediator(binding.tabLayout, binding.viewPager, BrowserView(this)).attach()

        // Free and total space are scaled to mebibytes before toInt(), so they stay within Int range;
        // used space is total minus free, giving a bar filled to the used fraction.
        with(binding) {
            clSearch.setOnClickListener(SelectModeDisableClickListener(this@FilesFragment))
            // For example, 64 GiB total and 16 GiB free give max 65,536 and progress 49,152, so
            // the bar is three quarters full.
            memorySeeBar.max = (StorageInfo.totalSpace / (1024L * 1024L)).toInt()
            memorySeeBar.progress = ((StorageInfo.totalSpace - StorageInfo.freeSpace) / (1024L * 1024L)).toInt()

            // Counts files under the storage root, descending into folders.
            val rootFolder = StorageInfo.rootFolder
            var fileCount = 0
            if (rootFolder.exists()) {
                // listFiles returns null if the folder cannot be read, in which case the count
                // stays 0.
                val files = rootFolder.listFiles()
                if (files != null) {
                    for (file in files) {
                        if (file.isFile) {
                            fileCount++
                        } else if (file.isDirectory) {
                            // Subfolders are counted by StorageInfo.FileCounter, and their sizes
                            // are added to the files found directly in the root.
                            fileCount += StorageInfo.FileCounter.count(file)
                        }
                    }
                }
            }

            var size = StorageInfo.availableSpace
            Log.d("pathsin", Environment.isExternalStorageManager().toString())
            StorageInfo.rootFolder.listFiles()?.size?.toString()?.let { Log.d("pathsin", it) }

            // Scales the size to KB or MB and groups its digits by thousands.
            val suffix: String?
            if (size >= 1024L) {
                size /= 1024
                if (size >= 1024L) {
                    size /= 1024
                    suffix = " MB"
                } else {
                    suffix = " KB"
                }
            } else {
                suffix = null
            }
            val resultBuffer = StringBuilder(size.toString())
            // Commas go in from the right, every three digits, so inserting at higher offsets
            // first leaves the lower offsets still valid: "1234567" becomes "1234,567" and then
            // "1,234,567".
            var commaOffset = resultBuffer.length - 3
            while (commaOffset > 0) {
                resultBuffer.insert(commaOffset, ',')
                commaOffset -= 3
            }
            if (suffix != null) {
                resultBuffer.append(suffix)
            }
            val sizeText = resultBuffer.toString()

            // trimIndent drops the blank first and last lines and the shared indent, leaving a
            // single line such as "42 files - 5,120 MB available".
            memoryInfo.text = """
               $fileCount files - $sizeText available
            """.trimIndent()
        }
    }

    override fun showEmptyMessage() {
        // Once the fragment is detached there is no activity to host the ad, so the call does
        // nothing.
        val activity = activity ?: return
        bannerAd.showBanner(activity, binding.flBannerContainer)
    }

    /**
     * A nonzero argument switches to the files title with no navigation icon, and zero leaves
     * title and icon untouched but shows "new folder".
     */
    override fun showMessageRes(toolbarMenuRes: Int) {
        with(binding.toolbar) {
            // The navigation icon leaves the select mode or folder of the tab shown
            // (ToolbarNavigationClickListener, declared nowhere, is this listener).
            setNavigationOnClickListener(PresenterActionClickListener(this@FilesFragment, 2))
            setOnMenuItemClickListener(ToolbarMenuItemListener(this@FilesFragment))
            if (toolbarMenuRes != 0) {
                setTitle(R.string.navigation_files)
                setNavigationIcon(null)
            }
            // Pro, sort and display type stay visible here, while move, share, delete and the
            // select actions are hidden until showToolbar or another call shows them.
            menu.findItem(R.id.action_pro_version).isVisible = true
            menu.findItem(R.id.action_new_folder).isVisible = toolbarMenuRes == 0
            menu.findItem(R.id.action_move_to).isVisible = false
            menu.findItem(R.id.action_sort).isVisible = true
            menu.findItem(R.id.action_display_type).isVisible = true
            menu.findItem(R.id.action_share).isVisible = false
            menu.findItem(R.id.action_delete).isVisible = false
            menu.findItem(R.id.action_select_all).isVisible = false
            menu.findItem(R.id.action_unselect_all).isVisible = false
        }
    }

    /**
     * Added to the back stack, so Back removes the duplicates screen and restores the previous
     * child content.
     */
    override fun showProgress() {
        childFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, DuplicatesInDevelopmentFragment())
            .addToBackStack(null)
            .commit()
    }

    override fun hideProgress() {
        // Reveals the remove-duplicates button and wires its click, which stays hidden until this
        // runs.
        binding.btnRemoveDuplicates.root.apply {
            isVisible = true
            setOnClickListener(SwitchClickListener(this@FilesFragment, 1))
        }
    }

    override fun showMessage(requestKey: String) {
        // The search screen gets the request key as its argument and is tagged "search_tag" so
        // clearList can find it.
        childFragmentManager.beginTransaction().apply {
            replace(
                R.id.fragment_container,
                SearchFragment().apply {
                    arguments = bundleOf(
                        "argument_request_key" to requestKey
                    )
                },
                "search_tag"
            )
            setReorderingAllowed(true)
            addToBackStack(null)
        }.commit()
    }

    override fun clearList() {
        val searchFragment = childFragmentManager.findFragmentByTag("search_tag")
        if (searchFragment != null) {
            // popBackStack is asynchronous and removes the top back stack entry; nothing happens
            // if no search screen is attached.
            childFragmentManager.popBackStack()
        }
    }

    override fun openFolder(text: String, isOpen: Boolean) {
        // The remove-ads button lives in the action view of the pro menu item; when that view is
        // missing, nothing is updated.
        val parent = binding.toolbar.menu.findItem(R.id.action_pro_version).actionView
        parent?.findViewById<TextView>(R.id.item_remove_ads_button)?.apply {
            this.text = text
            setOnClickListener(DialogClickListener(this@FilesFragment, 2))
            // The label and listener are always set, but clicks only register while isOpen is
            // true.
            isClickable = isOpen
        }
    }

    override fun showLoading() {
        SortDialogFragment().show(childFragmentManager, null)
    }

    override fun setEmptyVisible(isVisible: Boolean) {
        binding.flBannerContainer.isVisible = isVisible
    }

    override fun setToolbarIcon(drawable: Drawable?) {
        // This icon belongs to the sort menu item, not to the toolbar navigation.
        binding.toolbar.menu.findItem(R.id.action_sort).icon = drawable
    }

    override fun setNavigationIcon(drawable: Drawable?) {
        // Despite the name, this sets the display-type menu item's icon, not the toolbar
        // navigation icon.
        binding.toolbar.menu.findItem(R.id.action_display_type).icon = drawable
    }

    override fun setRefreshing(isRefreshing: Boolean) {
        val parent = binding.toolbar.menu.findItem(R.id.action_pro_version).actionView
        val view = parent?.findViewById<TextView>(R.id.item_remove_ads_button)
        view?.isVisible = isRefreshing
    }

    override fun setFragmentResult(bundle: Bundle, requestKey: String) {
        // Sent through the child manager, so only child fragments listening on requestKey, such as
        // the tab lists, receive the bundle.
        childFragmentManager.setFragmentResult(requestKey, bundle)
    }

    override fun setTitleRes(title: Int) {
        // The argument is used as a tab index: the tab is selected and the pager jumps to that
        // page without scroll animation.
        val tab = binding.tabLayout.getTabAt(title)
        binding.tabLayout.selectTab(tab, true)
        binding.viewPager.setCurrentItem(title, false)
    }

    override fun showToolbar(toolbarData: ToolbarData, currentTab: Int) {
        with(binding.toolbar) {
            // Updates aimed at a tab other than the current one are ignored, so a background tab
            // cannot overwrite the visible toolbar.
            if (toolbarData.tabIndex == currentTab) {
                title = toolbarData.title
                // The icon is a resource id resolved with the fragment's context, and a missing id
                // or context clears the icon.
                navigationIcon = toolbarData.navigationIcon?.let { iconRes ->
                    context?.let { context -> AppCompatResources.getDrawable(context, iconRes) }
                }
                menu.bindMenuItem(toolbarData, this@FilesFragment, R.id.action_share)
                menu.bindMenuItem(toolbarData, this@FilesFragment, R.id.action_delete)
                menu.bindMenuItem(toolbarData, this@FilesFragment, R.id.action_select_all)
                menu.bindMenuItem(toolbarData, this@FilesFragment, R.id.action_unselect_all)
                menu.bindMenuItem(toolbarData, this@FilesFragment, R.id.action_sort)
                menu.bindMenuItem(toolbarData, this@FilesFragment, R.id.action_display_type)
                menu.bindMenuItem(toolbarData, this@FilesFragment, R.id.action_new_folder)
                menu.bindMenuItem(toolbarData, this@FilesFragment, R.id.action_move_to)
                menu.bindMenuItem(toolbarData, this@FilesFragment, R.id.action_pro_version)
            }
        }
    }

    override fun showBreadcrumb(
        videoState: ScanResult, audioState: ScanResult, imageState: ScanResult
    ) {
        // Badges exist only for videos, audios and images, which are positions 1 to 3 in the tab
        // order above.
        updateTabBadge(1, videoState)
        updateTabBadge(2, audioState)
        updateTabBadge(3, imageState)
    }

    override fun withFragmentManager(launcher: FragmentManager.() -> Unit) {
        // Runs the block against the parent fragment manager, not the child one used for search
        // and dialogs.
        launcher(parentFragmentManager)
    }

    private fun updateTabBadge(position: Int, state: ScanResult) {
        val tab = binding.tabLayout.getTabAt(position)
        // Tabs without a custom view get no badge; once the view exists, each of the three badge
        // children must be in it or the !! below throws.
        val customView = tab?.customView ?: return
        val progressBarView =
            customView.findViewById<CircularProgressIndicator>(R.id.pb_badge)!!
        val countView = customView.findViewById<TextView>(R.id.tv_count)!!
        val pauseView = customView.findViewById<ImageView>(R.id.iv_pause)!!
        // Empty hides all three views, Failure shows only pause, Cancelled shows only the spinner,
        // and Success shows the spinner with the count.
        when (state) {
            is ScanResult.Empty -> {
                progressBarView.isVisible = false
                pauseView.isVisible = false
                countView.isVisible = false
            }
            is ScanResult.Failure -> {
                progressBarView.isVisible = false
                pauseView.isVisible = true
                countView.isVisible = false
            }
            is ScanResult.Cancelled -> {
                progressBarView.isVisible = true
                pauseView.isVisible = false
                countView.isVisible = false
            }
            is ScanResult.Success -> {
                progressBarView.isVisible = true
                pauseView.isVisible = false
                countView.isVisible = true
                val count = state.count
                // Counts cap at two characters: 7 shows "7", while 10 or more shows "9+".
                countView.text = if (count < 10) count.toString() else "9+"
            }
        }
    }

    private fun Menu.bindMenuItem(toolbar: ToolbarData, fragment: FilesFragment, @IdRes itemId: Int) {
        val item = findItem(itemId)
        // Visible only if listed in visibleIcons; a listener is set only for visible items, so
        // hidden ones keep whatever listener they had before.
        item.isVisible = itemId in toolbar.visibleIcons
        if (item.isVisible) {
            item.setOnMenuItemClickListener(FilesMenuItemListener(fragment, itemId))
        }
    }
}
