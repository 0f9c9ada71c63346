/*
 * Singleton function object, handed to ViewBindingProperty in LinearFileViewHolder, that forwards
 * inflater, parent and attach flag unchanged to ItemFilesLinearBinding.inflate.
 */
package app.files.ui2

import android.view.LayoutInflater
import android.view.ViewGroup
import ui.binding2.ItemFilesLinearBinding

object LinearBindingInflater : Function3<LayoutInflater, ViewGroup?, Boolean, ItemFilesLinearBinding> {
    override fun invoke(
        p1: LayoutInflater,
        p2: ViewGroup?,
        p3: Boolean
    ): ItemFilesLinearBinding {
        return ItemFilesLinearBinding.inflate(p1, p2, p3)
    }
}
