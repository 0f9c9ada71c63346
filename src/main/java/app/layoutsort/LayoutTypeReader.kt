/*
 * Maps a preferences snapshot to a layout type: a missing key reads as 0, which yields LINEAR.
 */
package app.layoutsort

import androidx.datastore.preferences.core.Preferences
import app.files.subscribe.LayoutTypeFlowMapper

object LayoutTypeReader : Function1<Preferences, LayoutType> {
    override fun invoke(prefs: Preferences): LayoutType {
        return LayoutType.Lookup.fromValue(
            prefs[LayoutTypeFlowMapper.LAYOUT_TYPE_KEY]
                ?: 0
        )
    }
}
