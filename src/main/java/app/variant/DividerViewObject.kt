/*
 * Singleton item for a divider row, which VariantAdapter maps to QualityDividerViewHolder.
 */
package app.variant

object DividerViewObject
