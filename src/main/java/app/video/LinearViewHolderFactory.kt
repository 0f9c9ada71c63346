/*
 * Builds a LinearViewHolder for the given parent, and the adapter registers it for
 * VideoLinearViewObject rows.
 */
package app.video

import android.view.ViewGroup

object LinearViewHolderFactory : (ViewGroup) -> LinearViewHolder {
    override fun invoke(parent : ViewGroup) : LinearViewHolder = LinearViewHolder(
        parent
    )
}
