/*
 * Inflates the grid item binding, passing the parent and attach flag straight through; the grid
 * view holder's binding property uses it.
 */
package app.files.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import ui.binding2.ItemFilesGridBinding

internal object FilesGridBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> ItemFilesGridBinding {
    override fun invoke(layoutInflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemFilesGridBinding {
        return ItemFilesGridBinding.inflate(layoutInflater, parent, attachToParent)
    }
}
