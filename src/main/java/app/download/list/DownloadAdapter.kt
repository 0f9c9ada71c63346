package app.download.list

import downloads.ui.DownloadsFragment.OnItemClickReference
import qh.AdapterDelegate

class DownloadAdapter(onItemClick: OnItemClickReference) : AdapterDelegate(onItemClick) {

    init {
        // Holders are chosen by the item's class, so every item type put in the list needs an
        // entry here.
        delegates[DownloadGridViewObject::class] = ItemViewHolderFactory
        delegates[DownloadLinearViewObject::class] = LinearViewHolderFactory
        setDiffFactory(DiffCallbackFactory)
    }
}
