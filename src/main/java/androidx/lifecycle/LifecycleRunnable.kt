/*
 * Runs a deferred action chosen by an integer kind. Kind 0 is the delayed pause for
 * ProcessLifecycleOwner, and kind 1 marks an UpdateTarget as requested and then updates it.
 */
package androidx.lifecycle

import com.ironsource.bi_2
import com.ironsource.gh_2
import com.unity3d.ironsourceads.rewarded.RewardedAdLoader
import updates.UpdateTarget

class LifecycleRunnable(
    val target: Any?,
    val kind: Int
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val owner = target as ProcessLifecycleOwner
                // ON_PAUSE is sent only when no activity is resumed at the time this runs.
                if (owner.resumedCounter == 0) {
                    owner.paused = true
                    owner.registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
                }
                // Requiring paused means ON_STOP can only follow ON_PAUSE.
                if (owner.startedCounter == 0 && owner.paused) {
                    owner.registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
                    owner.stopped = true
                }
            }
            1 -> {
                val updateTarget = target as UpdateTarget
                updateTarget.requested = true
                updateTarget.update()
            }
            2 -> gh_2.i(target as gh_2)
            else -> RewardedAdLoader.b(target as bi_2)
        }
    }
}
