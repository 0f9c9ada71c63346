/*
 * Singleton function object, handed to ViewBindingProperty in GridFileViewHolder, that forwards
 * inflater, parent and attach flag unchanged to ItemFilesGridBinding.inflate.
 */
package app.files.ui2

import android.view.LayoutInflater
import android.view.ViewGroup
import ui.binding2.ItemFilesGridBinding

object GridBindingInflater : Function3<LayoutInflater, ViewGroup?, Boolean, ItemFilesGridBinding> {
    override fun invoke(
        p1: LayoutInflater,
        p2: ViewGroup?,
        p3: Boolean
    ): ItemFilesGridBinding {
        return ItemFilesGridBinding.inflate(p1, p2, p3)
    }
}
