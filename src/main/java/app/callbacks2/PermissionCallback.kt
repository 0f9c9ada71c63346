/*
 * Acts both as the activity-result callback for a media access request and as an n4.b_2 handler,
 * with owner and listener cast to whatever each entry point needs.
 */
package app.callbacks2

import androidx.activity.result.ActivityResultCallback
import app.collections.AnalyticsParams
import app.storage2.StoragePermissionManagerImpl
import q4.e_2

// The two values are read with different types depending on which callback is invoked.
class PermissionCallback(
    val owner: Any, val listener: Any
) : n6.t_2.a_2<n4.b_2>,
    ActivityResultCallback<Boolean> {
    override fun onActivityResult(value: Boolean) {
        val manager = owner as StoragePermissionManagerImpl
        @Suppress("UNCHECKED_CAST")
        val resultListener = listener as (Boolean) -> Unit
        // A grant logs app_access_media_allow and a denial logs app_access_media_deny; the event
        // is logged before the listener receives the result.
        val event = if (value)
            "app_access_media_allow" else "app_access_media_deny"
        manager.service.logEvent(event, AnalyticsParams)
        resultListener.invoke(value)
    }

    /**
     * The listener is handed to p1 as an e_2, so a listener of any other type throws
     * ClassCastException here.
     */
    override fun invoke(p1: n4.b_2) {
        p1.a(listener as e_2)
    }
}
