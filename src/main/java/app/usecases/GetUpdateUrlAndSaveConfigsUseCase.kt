/*
 * Fetches the remote config and stores its sf_ios_mobile_key string under
 * GetInfoFromYoutubeUseCase.SIGNATURE_KEY in DataStore. It then emits what ConfigMapper.parse
 * makes of the update_data string.
 */
package app.usecases

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import api.ApiService
import app.helper.AbstractFlowBuilder
import datastore.updateValues
import config.ConfigMapper
import kotlinx.coroutines.flow.flatMapLatest as k
import net.galvivik.helper.lib.content.usecases.GetInfoFromYoutubeUseCase

class GetUpdateUrlAndSaveConfigsUseCase(
    private val apiService: ApiService,
    private val dataStore: DataStore<Preferences>,
    private val configMapper: ConfigMapper
) : AbstractFlowBuilder<String>() {

    /**
     * flatMapLatest, imported as k, switches to a new parse flow for each fetched config and drops
     * the previous parse flow.
     */
    override fun producer() = {
        apiService.fetch()
            .flatTap { config ->
                dataStore.updateValues { pref ->
                    pref[GetInfoFromYoutubeUseCase.SIGNATURE_KEY] = config.getString("sf_ios_mobile_key")
                }
            }
            .k { configMapper.parse(it.getString("update_data")) }
    }
}
