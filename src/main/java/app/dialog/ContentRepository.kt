package app.dialog

import androidx.fragment.app.FragmentManager
import rg.InvalidationTracker
import ug.Flow2
import vf.Unit

/**
 * show and dismiss take the FragmentManager on each call, so callers hand over the current manager
 * instead of the repository keeping one.
 */
interface ContentRepository {
    /**
     * Emits the current [SelectionMode].
     */
    val state: Flow2<SelectionMode>
    val shown: Flow2<Unit>
    val dismissed: Flow2<Unit>
    val confirmed: Flow2<Unit>
    val cancelled: Flow2<Unit>

    /**
     * Shows the content with [fragmentManager] under [fragmentTag].
     */
    fun show(
        fragmentManager: FragmentManager,
        invalidationTracker: InvalidationTracker,
        fragmentTag: String
    )

    /**
     * Dismisses the content shown through [fragmentManager].
     */
    fun dismiss(fragmentManager: FragmentManager)
}
