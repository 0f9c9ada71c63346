/*
 * Collectors receive Booleans, and each true means the paywall should appear.
 */
package network

import kotlinx.coroutines.flow.Flow

/** Whether the trial paywall dialog is to be shown (ui.robokassa.TrialStatusAdapter). */
interface NetworkClient {
    fun shouldShow(): Flow<Boolean>
}
