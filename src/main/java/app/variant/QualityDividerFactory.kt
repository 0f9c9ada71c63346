/*
 * Creates a QualityDividerViewHolder per parent; VariantAdapter registers it for DividerViewObject
 * items.
 */
package app.variant

import android.view.ViewGroup

object QualityDividerFactory : (ViewGroup) -> QualityDividerViewHolder {
    override fun invoke(parent: ViewGroup): QualityDividerViewHolder = QualityDividerViewHolder(parent)
}
