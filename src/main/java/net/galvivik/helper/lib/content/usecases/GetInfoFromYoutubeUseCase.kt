/*
 * Each call reads the preferences once, maps them to a key and runs the signature coroutine as a
 * flow. With the resulting signature and the video id found in the url, it posts a JSON player
 * request. Only the entries in streamingData.formats become variants, all under one Content with
 * the video title. Any exception anywhere becomes a Failure carrying its message, or an empty
 * message when it has none.
 */
package net.galvivik.helper.lib.content.usecases

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import app.helper.AbstractParamFlowBuilder
import di.info.InfoApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.take
import kotlinx.serialization.Serializable
import lorsadex.YoutubeKeyMapper
import net.galvivik.helper.lib.content.entities.Content
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import result.Result

/**
 * Gets media info for YouTube links: a signature signed with the stored key of the remote config
 * ("sf_ios_mobile_key"), then the video's player info, whose formats become the variants.
 */
class GetInfoFromYoutubeUseCase(
    val infoSource: InfoApi,
    private val dataStore: DataStore<Preferences>,
) : AbstractParamFlowBuilder<String, Result>() {

    /**
     * The video id comes from videoIdPattern first, otherwise from the last non-empty path
     * segment, so a short link whose only segment is the id still works. A url that matches
     * neither, or one without a scheme that OkHttp cannot parse, throws, and catch turns that into
     * Failure("No video id in link").
     */
    override fun producer(): (String) -> Flow<Result> = { url ->
        dataStore.data.take(1).map(YoutubeKeyMapper)
            .flatMapConcat { key -> flow(GetSignatureCoroutine(key, this)::invoke) }
            .map { signature ->
                val videoId = GetInfoFromChannelUseCase.videoIdPattern.find(url)?.value
                    ?: url.toHttpUrlOrNull()?.pathSegments?.lastOrNull { it.isNotEmpty() }
                    ?: error("No video id in link")
                // The body is built with string templates. Only the referer is escaped and quoted,
                // with JSONObject.quote; the id and signature fields are inserted as they are,
                // inside literal quotes.
                val body = """{"videoId": "$videoId", "context": {"client": {"hl": "en",
                    "clientName": "${signature.clientName}", "clientVersion": "${signature.clientVersion}"}},
                    "playbackContext": {"contentPlaybackContext": {"signatureTimestamp": "${signature.sts}",
                    "referer": ${JSONObject.quote(url)}}}}"""
                // The key sent is the one from the signature. The next map takes the call's return
                // value as YoutubeInfo.
                infoSource.fetchYoutubeInfo(PLAYER_URL, signature.key, body.toRequestBody("application/json".toMediaType()))
            }
            .map<YoutubeInfo, Result> { info ->
                val variants = info.streamingData.formats.map {
                    // Example: mimeType "video/mp4; codecs=..." with label "360p" gives a variant
                    // with "mp4", "360p" and the format's url.
                    Content.Variant(it.getFormatExtension(), it.qualityLabel, it.url)
                }
                // One Content is always emitted, even when there are no formats, in which case it
                // carries an empty variant list.
                Result.Success(listOf(Content(info.videoDetails.title, "youtube.com", "", variants)), false)
            }
            .catch { emit(Result.Failure(it.localizedMessage ?: "")) }
    }

    /**
     * Emitted by the signature coroutine. key is sent with the player request, sts becomes
     * signatureTimestamp, and clientName and clientVersion fill the client context.
     */
    @Serializable
    data class Signature(val key: String, val sts: String, val clientName: String, val clientVersion: String)

    /**
     * Reuses GetInfoFromChannelUseCase's player models, so both use cases parse the same fields
     * with the same defaults.
     */
    @Serializable
    data class YoutubeInfo(
        val videoDetails: GetInfoFromChannelUseCase.TikTokInfo.VideoDetails,
        val streamingData: GetInfoFromChannelUseCase.TikTokInfo.StreamingData,
    )

    companion object {
        /**
         * Written by GetUpdateUrlAndSaveConfigsUseCase, read by YoutubeKeyMapper.
         */
        val SIGNATURE_KEY = stringPreferencesKey("key_signature")

        private const val PLAYER_URL = "https://www.youtube.com/youtubei/v1/player"
    }
}
