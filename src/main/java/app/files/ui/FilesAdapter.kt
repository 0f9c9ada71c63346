/*
 * Builds the file list adapter: GridItem rows get a GridViewHolder, VideoLinearViewObject rows get
 * a LinearViewHolder, and ItemDiffCallback diffs list updates.
 */
package app.files.ui

class FilesAdapter(
	clickFunction: filelist.FileListScreen.FileItemClickFunction,
) : baseadapter.AdapterDelegate(clickFunction) {

	init {
		delegates.add(GridItem::class) { parent ->
			GridViewHolder(parent)
		}
		delegates.add(VideoLinearViewObject::class) { parent ->
			LinearViewHolder(parent)
		}
		setDiffCallbackFactory { oldItems, newItems ->
			ItemDiffCallback(oldItems, newItems)
		}
	}
}
