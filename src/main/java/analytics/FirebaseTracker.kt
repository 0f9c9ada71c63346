/*
 * Sends events to Firebase Analytics, putting each parameter into a Bundle as a string. init does
 * nothing, so no setup is needed before track.
 */
package analytics

import android.content.Context
import android.os.Bundle

import com.google.firebase.analytics.FirebaseAnalytics

class FirebaseTracker(context: Context) : AnalyticsTracker {

    val firebase = FirebaseAnalytics.getInstance(context)

    override fun track(event: String, params: Map<String, Any>) {
        val bundle = Bundle()
        params.forEach {
            bundle.putString(it.key, it.value.toString())
        }
        firebase.logEvent(event, bundle)
    }

    override fun init() {

    }
}
