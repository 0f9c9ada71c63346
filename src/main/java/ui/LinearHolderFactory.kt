/*
 * Creates a new FileLinearViewHolder for the given parent view group.
 */
package ui

import android.view.ViewGroup

internal object LinearHolderFactory : (ViewGroup) -> FileLinearViewHolder {
	override fun invoke(parent: ViewGroup): FileLinearViewHolder {
		return FileLinearViewHolder(parent)
	}
}
