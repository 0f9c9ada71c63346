/*
 * A single shared function object that creates a GridItemViewHolder for the given parent view
 * group.
 */
package files2

import android.view.ViewGroup

class GridItemViewHolderFactory private constructor() :
	((ViewGroup) -> GridItemViewHolder) {

	override fun invoke(parent: ViewGroup): GridItemViewHolder = GridItemViewHolder(parent)

	companion object {

		val instance = GridItemViewHolderFactory()
	}
}
