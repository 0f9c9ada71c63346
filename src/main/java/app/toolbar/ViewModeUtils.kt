package app.toolbar

/** The files lists' toolbar modes as BaseMediaPresenter keeps them: 3 the plain list, 1 selection, 2 video conversion. */
object ViewModeUtils {
    fun isListMode(mode: Int): Boolean = mode == 3

    fun isViewMode(mode: Int): Boolean = mode == 3

    // The old files screen's media lists ask the same under these names.
    fun isSelectionMode(mode: Int): Boolean = mode == 3

    fun isDefaultMode(mode: Int): Boolean = mode == 3

    fun isSelectionActive(mode: Int): Boolean = mode == 3
}

val Int.isSelectMode: Boolean get() = !ViewModeUtils.isListMode(this)
