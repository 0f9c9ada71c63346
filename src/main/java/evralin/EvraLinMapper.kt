package evralin

import datastore.updateValues
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

class EvraLinMapper(private val useCase: ShouldShowEvraLinDialogUseCase) :
    (Boolean) -> Flow<*> {
    /**
     * Runs on every emitted value, so each false result writes a fresh timestamp.
     */
    override fun invoke(canShowPaywall: Boolean): Flow<*> {
        // Stores the current time as the last display time when the dialog is not to be shown
        if (!canShowPaywall) return useCase.preferences.updateValues(MarkShownTime)
        // A true result returns a flow of Unit and leaves preferences untouched.
        return flowOf(Unit)
    }
}
