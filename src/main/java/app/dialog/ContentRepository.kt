package app.dialog

import androidx.fragment.app.FragmentManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow as Flow2

/**
 * showPaywall and showDisableAdsDialog take the FragmentManager on each call, so callers hand over the current manager
 * instead of the repository keeping one.
 */
interface ContentRepository {
    /**
     * Emits the current [SelectionMode].
     */
    fun selectionMode(): Flow2<SelectionMode>
    fun loadUpdates(): Flow2<Unit>
    fun loadContent(): Flow2<Unit>
    val confirmed: Flow2<Unit>
    val cancelled: Flow2<Unit>

    /**
     * Shows the paywall with [fragmentManager] for [source]; the work runs in [scope].
     */
    fun showPaywall(
        fragmentManager: FragmentManager,
        scope: CoroutineScope,
        source: String
    )

    /**
     * Shows the disable-ads dialog through [fragmentManager].
     */
    fun showDisableAdsDialog(fragmentManager: FragmentManager)
}
