package net.galvivik.helper.lib.content.usecases

import androidx.datastore.preferences.core.stringPreferencesKey

/**
 * Gets media info for YouTube links. So far only the key under which the start saves the signature
 * key of the remote config ("sf_ios_mobile_key") is here; the media-info work adds the rest.
 */
class GetInfoFromYoutubeUseCase {

    companion object {
        /**
         * Written by GetUpdateUrlAndSaveConfigsUseCase, read by YoutubeKeyMapper.
         */
        val SIGNATURE_KEY = stringPreferencesKey("key_signature")
    }
}
