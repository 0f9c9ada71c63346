/*
 * Reports events to Google Analytics as event hits, splitting each event name into a category and
 * an action. init must run before track: it creates both trackers and reads the client id. Until
 * then both trackers are null, so track sends nothing.
 */
package analytics

import android.content.Context

import com.example.savefromNew.R
import com.google.android.gms.analytics.GoogleAnalytics
import com.google.android.gms.analytics.HitBuilders
import com.google.android.gms.analytics.Tracker

class GoogleAnalyticsTracker(context: Context) : AnalyticsTracker {

    val analytics = GoogleAnalytics.getInstance(context)

    var mainTracker: Tracker? = null
    var sessionTracker: Tracker? = null
    var clientId: String = "-"

    override fun track(event: String, params: Map<String, Any>) {
        var category = "main_screen"
        if (event.startsWith("main_screen").not()) {
            category = event.substringBeforeLast("_")
        }
        // For example, "files_delete_click" gives category "files_delete" and action "click", and
        // "main_screen_open" gives action "open". A name with no underscore becomes its own
        // category, with an empty action.
        val action = event.drop(category.length + 1)

        val eventTracker = HitBuilders.EventBuilder()
            .setCategory(category)
            .setAction(action)
            .setLabel(params.toString())
        // Session starts go to both trackers, tagged with the client id in custom dimension 2.
        if (event == "app_session_start") {
            eventTracker.setCustomDimension(2, clientId)
            sessionTracker?.send(eventTracker.build())
            mainTracker?.send(eventTracker.build())
        } else {
            mainTracker?.send(eventTracker.build())
        }
    }

    override fun init() {
        mainTracker = analytics.newTracker(R.xml.tracker_main)
        // Only 10 percent of the main tracker's hits are sampled.
        mainTracker?.setSampleRate(10.0)
        sessionTracker = analytics.newTracker(R.xml.tracker_session_start)
        clientId = sessionTracker?.get("&cid") ?: "-"
    }
}
