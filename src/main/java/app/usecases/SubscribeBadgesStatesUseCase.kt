/*
 * Builds the badge-state flow. All downloads are read from the database DAO, and that flow is
 * wrapped in BadgesStateFlow, which maps each list to a ScanResult for each media type.
 */
package app.usecases

import app.helper.AbstractFlowBuilder
import app.helper.ScanResult
import net.galvivik.helper.lib.downloads.database.Database
import ui.model.MediaType

class SubscribeBadgesStatesUseCase(
    private val database: Database
) : AbstractFlowBuilder<Map<MediaType, ScanResult>>() {

    override fun producer() = {
        val flow = database.downloadDao().getAll()

        BadgesStateFlow(flow, this)
    }


    companion object {

        /**
         * Fixes the key set: BadgesStateFlow maps over these three entries, so each emitted map
         * has exactly VIDEO, AUDIO and IMAGE.
         */
        val defaultStates: Map<MediaType, ScanResult> = mapOf(
            MediaType.VIDEO to ScanResult.Empty,
            MediaType.AUDIO to ScanResult.Empty,
            MediaType.IMAGE to ScanResult.Empty
        )
    }
}
