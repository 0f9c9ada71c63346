/*
 * Holds the display values that LinearViewHolder binds into one list row.
 */
package files.adapter

data class AudioLinearViewObject(
    val title: String,
    val firstSubtitle: String,
    val secondSubtitle: String,
    val actionIcon: Int,
    val actionColor: Int,
    val backgroundColor: Int,
    val isNew: Boolean
)
