package evralin

import datastore.updateValues
import ug.i_2

class EvraLinMapper(private val useCase: ShouldShowEvraLinDialogUseCase) :
    (Boolean) -> ug.f_2<*> {
    /**
     * Runs on every emitted value, so each false result writes a fresh timestamp.
     */
    override fun invoke(canShowPaywall: Boolean): ug.f_2<*> {
        // Stores the current time as the last display time when the dialog is not to be shown
        if (!canShowPaywall) return useCase.preferences.updateValues(MarkShownTime)
        // A true result returns a flow of Unit and leaves preferences untouched.
        return i_2(Unit)
    }
}
