/*
 * A single shared function object that creates a LinearItemViewHolder for the given parent view
 * group.
 */
package files2

import android.view.ViewGroup

class LinearItemViewHolderFactory private constructor() :
	((ViewGroup) -> LinearItemViewHolder) {

	override fun invoke(parent: ViewGroup): LinearItemViewHolder = LinearItemViewHolder(parent)

	companion object {

		val instance = LinearItemViewHolderFactory()
	}
}
