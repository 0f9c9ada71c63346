/*
 * Turns each list of downloads from the upstream flow into one badge state per media type.
 * Entities are sorted into VIDEO, AUDIO or IMAGE by extension, and those with an unknown extension
 * are dropped before grouping by type. Every type in SubscribeBadgesStatesUseCase.defaultStates
 * then gets a ScanResult from its group's statuses, and the whole map is emitted downstream.
 */
package app.usecases

import app.download.store.DownloadEntity
import app.helper.ScanResult
import download.DownloadStatus
import app.media.isAudioExtension as isAudio
import app.media.isImageExtension as isImage
import app.media.isVideoExtension as isVideo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import ui.model.MediaType

class BadgesStateFlow(
    val flow: Flow<List<DownloadEntity>>,
    val badgeSource: SubscribeBadgesStatesUseCase
) : Flow<Map<MediaType, ScanResult>> {

    override suspend fun collect(collector: FlowCollector<Map<MediaType, ScanResult>>) {

        // One map is emitted per upstream list, so collecting ends only when the upstream flow
        // ends.
        flow.collect { list ->
            val map = list.mapNotNull { entity ->
                val mediaType = when {
                    // The checks run in order, so an extension that matches several kinds counts
                    // as video first, then audio.
                    entity.extension.isVideo() -> MediaType.VIDEO
                    entity.extension.isAudio() -> MediaType.AUDIO
                    entity.extension.isImage() -> MediaType.IMAGE
                    else -> null
                } ?: return@mapNotNull null
                entity to mediaType

            }.groupBy(Pair<DownloadEntity, MediaType>::second, Pair<DownloadEntity, MediaType>::first)

            val states = SubscribeBadgesStatesUseCase.defaultStates
                .mapValues { (mediaType, fileScanResult) ->
                    val downloads = map[mediaType].orEmpty()

                    // Example: [SUCCESS, ERROR, SUCCESS] gives Success(2), [ERROR, ERROR] gives
                    // Empty, and any PAUSED entry with no other active status gives Failure.
                    when {
                        downloads.isEmpty() -> ScanResult.Empty
                        // a download that has neither failed, finished nor been paused
                        downloads.any { entity ->
                            entity.status != DownloadStatus.ERROR
                                    && entity.status != DownloadStatus.SUCCESS
                                    && entity.status != DownloadStatus.PAUSED
                        } -> ScanResult.Cancelled

                        downloads.any { it.status == DownloadStatus.PAUSED } -> ScanResult.Failure
                        else -> {
                            val count = downloads.count { entity -> entity.status == DownloadStatus.SUCCESS }

                            when (count) {
                                0 -> ScanResult.Empty
                                else -> ScanResult.Success(count)
                            }
                        }
                    }
                }

            collector.emit(states)
        }
    }
}
