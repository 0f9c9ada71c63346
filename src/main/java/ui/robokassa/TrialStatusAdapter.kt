/*
 * Exposes the dialog-visibility use case through the NetworkClient interface by delegating
 * shouldShow to it.
 */
package ui.robokassa

import kotlinx.coroutines.flow.Flow
import network.NetworkClient
import evralin.ShouldShowEvraLinDialogUseCase

class TrialStatusAdapter(
    private val shouldShowEvraLin: ShouldShowEvraLinDialogUseCase,
) : NetworkClient {
    override fun shouldShow(): Flow<Boolean> = shouldShowEvraLin()
}
