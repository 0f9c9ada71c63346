/*
 * Shared presenter logic for a file list screen: subclasses supply context, analytics, settings,
 * media observation, storage and request keys, and this class turns its FileItem list into linear
 * or grid view objects. Layout and sort settings, image media changes and fragment results all
 * change the shared items list and selectedItems set. After such a change, updateLayoutByType
 * redraws the list and updateToolbar redraws the toolbar. Select mode is entered through a
 * fragment result, toggled per item by selectItems and left through exitSelectMode, which also
 * clears the selection.
 */
package net.galvivik.helper.files.children.allfiles

import android.content.Context
import android.provider.MediaStore
import com.example.savefromNew.R
import app.grid.drawableResId
import app.grid.getDuration
import app.grid.getSimpleDate
import velvilix.SortUtils.sortList
import ui.model.EmptyData
import ui.model.ToolbarData
import app.layoutsort.LayoutSortProvider as LayoutAndSortUseCase
import app.layoutsort.LayoutType
import analytics.Analytics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import app.helper.FileItem
import app.helper.FileListStore
import fileutils.isImage
import moxy.MvpPresenter
import moxy.presenterScope
import app.files.allfiles.FilesView
import app.files.allfiles.OpenFileCoroutine
import app.files.allfiles.StoreFilesCoroutine
import app.files.ui2.AllFilesGridViewObject
import app.files.ui2.AllFilesLinearViewObject
import ui.fragments.ResultListenerBuilder
import ui.fragments.listenForResults as handleFragmentResults
import app.storage.Storage

abstract class BaseFilesPresenter : MvpPresenter<FilesView>() {

	abstract fun getContext(): Context
	abstract fun getAnalytics(): Analytics
	abstract fun getSettingsFlow(): LayoutAndSortUseCase
	abstract fun getMediaStoreQuery(): Storage
	abstract fun getFileProvider(): FileListStore

	abstract fun getToolbarId(): Int

	/**
	 * Read by createItemModel and updateToolbar; while false, items render without selection state
	 * and the toolbar shows the normal actions.
	 */
	var selectMode = false
	var layoutType = LayoutType.LINEAR
	/**
	 * Holds paths rather than positions, so the selection survives re-sorting; the set ignores
	 * duplicates, which selectItems relies on to toggle an item.
	 */
	val selectedItems = LinkedHashSet<String>()
	val items = ArrayList<FileItem>()

	abstract fun getRequestKey(prefix: String): String

	abstract fun String.isPathHidden(): Boolean

	abstract fun reloadFiles()

	abstract fun ResultListenerBuilder.subscribeResults()

	abstract fun String.openFile()

	abstract fun loadMore()

	override fun onFirstViewAttach() {
		// Each settings emission carries a layout and a sort type: with an empty list it loads
		// files, a changed layout only redraws, and an unchanged layout re-sorts the current items
		// before redrawing.
		getSettingsFlow().build().onEach { (layoutType, sortType) ->
			when (layoutType) {
				LayoutType.LINEAR -> viewState.showEmptyState()
				else -> viewState.hideLoading()
			}
			when {
				items.isEmpty() -> {
					// Stored before the reload because createItemModel reads layoutType to pick
					// the view object type.
					this.layoutType = layoutType
					reloadFiles()
				}

				this.layoutType != layoutType -> {
					this.layoutType = layoutType
					updateLayoutByType()
				}

				else -> {
					// The sorted result is copied back into items rather than replacing it,
					// because items is a val that the other methods read.
					val sortedList = sortList(items, sortType)
					items.clear()
					items.addAll(sortedList)
					updateLayoutByType()
				}
			}
		}.launchIn(presenterScope)
		// Any emission for the external images collection triggers a full reload.
		getMediaStoreQuery().observeMediaData(MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
			.onEach {
				reloadFiles()
			}
			.launchIn(presenterScope)
		handleFragmentResults {
			addListener(getRequestKey("request_key_enable_select_mode_")) { args ->
				val position = args.getInt("bundle_key_position", 0)
				// A repeated enable request neither toggles the item again nor logs a second
				// event; the item at the sent position, or 0 if none is sent, becomes the first
				// selection.
				if (!selectMode) {
					selectMode = true
					selectItems(position)
					getAnalytics().logEvent("files_select", emptyMap())
				}
			}
			addListener(getRequestKey("request_key_disable_select_mode_")) {
				exitSelectMode()
			}
			addListener(getRequestKey("request_key_handle_click_toolbar_menu_")) { args ->
				when (args.getInt("bundle_key_item_id")) {
					R.id.action_select_all -> {
						selectItems(selectAll = true)
					}

					R.id.action_unselect_all -> {
						if (selectedItems.isNotEmpty()) {
							selectedItems.clear()
							updateLayoutByType()
							updateToolbar()
						}
					}

					R.id.action_share -> {
						if (selectedItems.isNotEmpty()) {
							viewState.showShareDialog(
								getRequestKey("request_key_disable_select_mode_"),
								selectedItems.toList()
							)
						}
					}

					R.id.action_delete -> {
						if (selectedItems.isNotEmpty()) {
							viewState.showDeleteDialog(
								getRequestKey("request_key_file_deleted_"),
								selectedItems.toList()
							)
						}
					}
				}
			}
			addListener(getRequestKey("request_key_file_deleted_")) { args ->
				val deletedFiles = args.getStringArrayList("deleted_files") ?: ArrayList()
				flow {
					// Items are matched by path, and deleted paths that are not in the list are
					// ignored.
					items.removeAll { it.path in deletedFiles }
					selectedItems.removeAll(deletedFiles.toSet())
					emit(Unit)
				}.onEach {
					updateLayoutByType()
					updateToolbar()
				}.launchIn(presenterScope)
			}
			addListener(getRequestKey("request_key_file_renamed_")) { bundle ->
				val name = bundle.getString("result_key_rename").orEmpty()
				val position = bundle.getInt("argument_position", 0)
				// The position from the result is used directly as an index into items; for path
				// /a/b/old.txt with extension txt and new name new, the path becomes /a/b/new.txt.
				val item = items[position]
				// Swap the file name after the last separator, keeping the extension.
				items[position] = FileItem(
					name = name,
					path = item.path.replaceAfterLast("/", "$name.${item.extension}"),
					extension = item.extension,
					date = item.date,
					size = item.size,
					duration = item.duration
				)
				updateLayoutByType(position)
			}
			subscribeResults()
			// The view's listenFragmentResults is assigned as the registrar for the listeners
			// built above.
			registrar = viewState::listenFragmentResults
		}
	}

	/**
	 * Maps the list (items by default) to view objects, passes empty-state data to
	 * showFilterDialog, then hands the models to showMultipleSelection; selectedPosition is passed
	 * through unchanged.
	 */
	fun updateLayoutByType(selectedPosition: Int = -1, list: List<FileItem> = items) {
		flow { emit(list.map { item -> createItemModel(item) }) }
			.onEach { models ->
				viewState.showFilterDialog(
					data = EmptyData(
						isVisible = models.isEmpty(),
						title = R.string.there_s_nothing_here_yet,
						description = R.string.files_no_documents_description
					)
				)
				viewState.showMultipleSelection(
					position = selectedPosition,
					list = models,
					selectedMode = selectMode,
				)
			}
			.launchIn(presenterScope)
	}

	/**
	 * A hidden path takes precedence; otherwise image files get the dimmer background outside the
	 * linear layout, and all other files get the card background.
	 */
	protected fun FileItem.getItemBackgroundColor(hidden: Boolean): Int = when {
		hidden -> R.color.background_selected
		layoutType != LayoutType.LINEAR && isImage(extension) -> R.color.background_dimmer
		else -> R.color.background_cards
	}

	internal fun createItemModel(item: FileItem): Any {
		val isChecked = selectedItems.contains(item.path)
		val isHidden = item.path.isPathHidden()
		return when (layoutType) {
			LayoutType.LINEAR -> AllFilesLinearViewObject(
				item.name,
				item.path,
				item.extension,
				item.size,
				item.path.getSimpleDate(),
				item.getDuration(getContext()),
				item.extension.drawableResId(),
				isImage(item.extension),
				item.getItemBackgroundColor(isHidden),
				isChecked,
				selectMode,
				isHidden,
			)

			else -> AllFilesGridViewObject(
				item.name,
				item.path,
				item.extension,
				item.size,
				item.path.getSimpleDate(),
				item.getDuration(getContext()),
				item.extension.drawableResId(),
				isImage(item.extension),
				item.getItemBackgroundColor(isHidden),
				isChecked,
				selectMode,
				isHidden,
			)
		}
	}

	/**
	 * With 2 of 5 items selected, the title is the files_selected string followed by 2, and the
	 * icons are share, delete and select-all. Once all 5 are selected, the last icon becomes
	 * unselect-all.
	 */
	open fun updateToolbar() {
		val toolbarData = when {
			selectMode -> {
				val totalSelectedItems = selectedItems.size
				val allItemsSelected = items.size == totalSelectedItems
				val leftTitle = getContext().getString(R.string.files_selected) + totalSelectedItems
				val actions = if (selectedItems.isNotEmpty()) {
					listOf(R.id.action_share, R.id.action_delete)
				} else {
					emptyList()
				}
				ToolbarData(
					navigationIcon = R.drawable.ic_app_arrow_left,
					title = leftTitle,
					visibleIcons = actions + when (allItemsSelected) {
						true -> R.id.action_unselect_all
						else -> R.id.action_select_all
					},
					tabIndex = getToolbarId()
				)
			}

			else -> ToolbarData(
				navigationIcon = null,
				title = getContext().getString(R.string.navigation_files),
				visibleIcons = listOf(
					R.id.action_pro_version,
					R.id.action_sort,
					R.id.action_display_type,
				),
				tabIndex = getToolbarId()
			)
		}
		viewState.showSortDialog(toolbarData)
	}

	/**
	 * The toolbar is always refreshed, but the list is redrawn only when select mode was on.
	 */
	fun exitSelectMode() {
		if (selectMode) {
			selectMode = false
			selectedItems.clear()
			updateLayoutByType()
			updateToolbar()
		} else {
			updateToolbar()
		}
	}

	/**
	 * Storing runs on the IO dispatcher, and opening runs for each emission in presenterScope.
	 */
	fun loadMediaDetails(clickedItem: FileItem, list: List<FileItem>) {
		// The same-kind list is stored for the viewer or player, which then opens at the tapped item.
		flow(StoreFilesCoroutine(list, this))
			.flowOn(Dispatchers.IO)
			.onEach(OpenFileCoroutine(list, clickedItem, this))
			.launchIn(presenterScope)
	}

	fun selectItems(selectedPosition: Int = -1, selectAll: Boolean = false) {
		flow {
			if (selectAll) {
				// Every path is added, and the set drops the paths that are already selected.
				items.mapTo(selectedItems) { it.path }
			} else {
				// An out-of-range position, including the default -1, changes nothing; otherwise
				// add fails for an already selected path, which is then removed, so each call
				// toggles that item.
				items.getOrNull(selectedPosition)?.let { item ->
					if (!selectedItems.add(item.path)) selectedItems.remove(item.path)
				}
			}
			// A copy is emitted so that the mapping step works on a snapshot of items.
			emit(items.toList())
		}
			.map { list -> list.map { item -> createItemModel(item) } }
			.onEach { models ->
				viewState.showMultipleSelection(
					position = selectedPosition,
					list = models,
					selectedMode = selectMode,
				)
				updateToolbar()
			}
			.launchIn(presenterScope)
	}
}
