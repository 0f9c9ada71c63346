/*
 * Writes the current time in milliseconds into preferences as the last display time.
 */
package evralin

import androidx.datastore.preferences.core.MutablePreferences as a_2

object MarkShownTime : (a_2) -> Unit {
    override fun invoke(prefs: a_2) {
        prefs[ShouldShowEvraLinDialogUseCase.LAST_SHOWN_KEY] = System.currentTimeMillis()
    }
}
