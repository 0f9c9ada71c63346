package ui

import android.view.ViewGroup

/** Creates a [FileGridViewHolder] for the given parent. */
internal object GridHolderFactory : (ViewGroup) -> FileGridViewHolder {
	override fun invoke(parent: ViewGroup): FileGridViewHolder {
		return FileGridViewHolder(parent)
	}
}
