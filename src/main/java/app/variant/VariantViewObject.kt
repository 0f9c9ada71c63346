/*
 * Immutable description of one quality option row, using resource ids for the icon and title.
 */
package app.variant

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class VariantViewObject(
    @DrawableRes val icon: Int,
    @StringRes val title: Int,
    val isChecked: Boolean,
    val label: String,
    val isPro: Boolean
) {
    // Label is hashed and printed ahead of isChecked
    override fun hashCode(): Int {
        var result = icon * 31 + title
        // Each field is folded in as result*31 plus its hash, with booleans counting 1 or 0. For
        // example, icon 2 and title 3 give 65 before label.
        result = (result * 31 + label.hashCode()) * 31 + (if (isChecked) 1 else 0)
        return result * 31 + (if (isPro) 1 else 0)
    }

    override fun toString(): String =
        "VariantViewObject(icon=$icon, title=$title, label=$label, isChecked=$isChecked, isPro=$isPro)"
}
