/*
 * Returns the given flow unchanged and adds no operator.
 */
package app.download

import kotlinx.coroutines.flow.Flow

fun removeFlow(flow: Flow<Unit>): Flow<Unit> {
    return flow
}
