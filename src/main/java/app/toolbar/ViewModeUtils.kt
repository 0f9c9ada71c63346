/*
 * Only mode 3 counts as list mode, so isSelectMode holds for 1 and 2 and for any other value.
 */
package app.toolbar

/** The files lists' toolbar modes as BaseMediaPresenter keeps them: 3 the plain list, 1 selection, 2 video conversion. */
object ViewModeUtils {
    fun isListMode(mode: Int): Boolean = mode == 3
}

val Int.isSelectMode: Boolean get() = !ViewModeUtils.isListMode(this)
