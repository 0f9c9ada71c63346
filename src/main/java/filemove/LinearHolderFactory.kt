/*
 * Builds a LinearViewHolder inside the given parent; the adapter registers it for linear items.
 */
package filemove

import android.view.ViewGroup

object LinearHolderFactory : (ViewGroup) -> LinearViewHolder {

    override fun invoke(parent: ViewGroup): LinearViewHolder {
        return LinearViewHolder(parent)
    }
}
