/*
 * Sends each event to every tracker in the list, after lowercasing parameter keys and the string
 * form of each value.
 */
package analytics

import android.content.Context

class Analytics(context: Context) {
    val trackers: ArrayList<AnalyticsTracker> = arrayListOf(
        FirebaseTracker(context),
        GoogleAnalyticsTracker(context)
    )

    fun logEvent(key: String, params: Map<String, Any>) {
        trackers.forEach {
            // This map is rebuilt for each tracker, so {"Mode": "Auto"} reaches each one as
            // {"mode": "auto"}.
            val p = params.map { p -> Pair(p.key.lowercase(), p.value.toString().lowercase()) }.toMap()
            it.track(key, p)
        }
    }
}
