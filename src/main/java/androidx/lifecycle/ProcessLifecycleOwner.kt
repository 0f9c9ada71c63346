/*
 * Counts started and resumed activities across the process and turns the first start and the first
 * resume into process-wide ON_START and ON_RESUME events on one LifecycleRegistry. Activity
 * callbacks reach it through initializationListener. A pending pause is undone by removing
 * delayedPauseRunnable from handler, which must be set before an activity resumes while paused is
 * false.
 */
package androidx.lifecycle

import android.app.Activity
import android.app.Application
import android.os.Handler

/**
 * Lifecycle owner for the whole application process.
 */
class ProcessLifecycleOwner : LifecycleOwner {

    var startedCounter = 0
    var resumedCounter = 0
    /**
     * Both flags start true, so the first start and the first resume each emit an event.
     */
    var paused = true
    var stopped = true

    var handler: Handler? = null
    val registry = LifecycleRegistry(this)
    val delayedPauseRunnable = LifecycleRunnable(this, 0)

    fun activityResumed() {
        resumedCounter++
        if (resumedCounter == 1) {
            if (paused) {
                registry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
                paused = false
            } else {
                // Not being paused here means a delayed pause is still pending, and cancelling it
                // keeps the process resumed.
                handler!!.removeCallbacks(delayedPauseRunnable)
            }
        }
    }

    val initializationListener = object : ReportFragment.ActivityInitializationListener {

        override fun onCreate() {
        }

        override fun onResume() {
            activityResumed()
        }

        override fun onStart() {
            startedCounter++
            if (startedCounter == 1 && stopped) {
                registry.handleLifecycleEvent(Lifecycle.Event.ON_START)
                stopped = false
            }
        }
    }

    override fun getLifecycle(): Lifecycle {
        return registry
    }

    object ActivityRegistrar {

        @JvmStatic
        fun register0(activity: Activity, callback: Application.ActivityLifecycleCallbacks) {
            activity.registerActivityLifecycleCallbacks(callback)
        }
    }

    companion object {
        @JvmField
        val instance = ProcessLifecycleOwner()
    }
}
