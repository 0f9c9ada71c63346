package chooseritems

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes

/** One found file of the chooser: its type icon, title, extension and whether it is checked. */
data class ChooserItem(
    @DrawableRes val leadingIcon: Int,
    @ColorRes val background: Int,
    val url: String,
    val title: String,
    val size: String,
    val isChecked: Boolean,
)

/** The line between two chooser rows. */
object ChooserDivider
