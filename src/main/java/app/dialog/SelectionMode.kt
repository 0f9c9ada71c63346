/*
 * Lists the three selection states that ContentRepository.selectionMode emits.
 */
package app.dialog

enum class SelectionMode {
    ACTIVE, INACTIVE, NONE
}
