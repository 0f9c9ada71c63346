/*
 * Reads the stored last display time, or 0 when none is stored.
 */
package evralin

import androidx.datastore.preferences.core.Preferences as d_2

object LastShownTimeReader : (d_2) -> Long {
    override fun invoke(prefs: d_2): Long {
        return prefs[ShouldShowEvraLinDialogUseCase.LAST_SHOWN_KEY] ?: 0L
    }
}
