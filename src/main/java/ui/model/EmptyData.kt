/*
 * Empty-state view data: visibility flag plus integer title and description.
 */
package ui.model

data class EmptyData(
    val isVisible: Boolean,
    val title: Int,
    val description: Int
)
