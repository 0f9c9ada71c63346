/*
 * Adapter that builds grid rows for VideoGridItem and linear rows for VideoLinearViewObject, and
 * diffs list updates with FilesDiffCallback.
 */
package app.video

import adapter.AdapterDelegate
import app.files.view.ItemClickHandler

class FilesDelegationAdapter(
    clickHandler : ItemClickHandler
) : AdapterDelegate(clickHandler) {

    init {
        factories.register(VideoGridItem::class, GridViewHolderFactory)
        factories.register(VideoLinearViewObject::class, LinearViewHolderFactory)
        setDiffCallbackFactory(DiffCallbackFactory)
    }
}
