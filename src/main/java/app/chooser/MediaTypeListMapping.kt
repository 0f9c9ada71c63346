/*
 * Row tap actions; ChooserAdapter sends their names as bundle strings.
 */
package app.chooser

/** What a tap on a chooser row asks for, as its holder names it in the click payload. */
enum class MediaTypeListMapping {
    ACTION_ITEM_CLICK_CHECKBOX,
    ACTION_ITEM_CLICK_DETAILS,
}
