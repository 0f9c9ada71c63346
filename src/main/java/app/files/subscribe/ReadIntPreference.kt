/*
 * Reads the layout type integer from preferences, giving 0 when unset.
 */
package app.files.subscribe

import androidx.datastore.preferences.core.Preferences

object ReadIntPreference : Function1<Preferences, Int> {
    override fun invoke(preferences: Preferences): Int = preferences[
        LayoutTypeFlowMapper.LAYOUT_TYPE_KEY
    ] ?: 0
}
