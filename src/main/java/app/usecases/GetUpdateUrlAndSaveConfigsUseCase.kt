package app.usecases

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.protobuf.k
import androidx.lifecycle.b
import api.ApiService
import app.helper.AbstractFlowBuilder
import datastore.updateValues
import mapper.ConfigMapper
import net.galvivik.helper.lib.content.usecases.GetInfoFromYoutubeUseCase

internal class GetUpdateUrlAndSaveConfigsUseCase(
    private val apiService: ApiService,
    private val dataStore: DataStore<Preferences>,
    private val configMapper: ConfigMapper
) : AbstractFlowBuilder<String>() {

    /**
     * Saves the signature key from the fetched config before mapping "update_data" into the
     * emitted update URL, so the key is stored first.
     */
    override fun producer() = {
        apiService.fetchConfig()
            .b { config ->
                dataStore.updateValues { pref ->
                    pref[GetInfoFromYoutubeUseCase.SIGNATURE_KEY] = config.get("sf_ios_mobile_key")
                }
            }
            .k { configMapper.map(it.get("update_data")) }
    }
}
