/*
 * Creates a QualityViewHolder per parent; VariantAdapter registers it for VariantViewObject items.
 */
package app.variant

import android.view.ViewGroup

object QualityViewHolderFactory : (ViewGroup) -> QualityViewHolder {
    override fun invoke(parent: ViewGroup): QualityViewHolder = QualityViewHolder(parent)
}
