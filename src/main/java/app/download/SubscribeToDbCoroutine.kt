/*
 * Builds a cold flow that, when collected, lets CheckNeedDownloadLambda emit into it for the given
 * entities.
 */
package app.download

import app.download.store.DownloadEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun subscribeToDb(entities: List<DownloadEntity>): Flow<DownloadEntity?> {
    return flow { CheckNeedDownloadLambda(entities).collect(this) }
}
