/*
 * Builds a JSON player request for the video ID found in the referer and emits the client's parsed
 * response into the enclosing flow. The client name, version and key and the signature timestamp
 * all come from signatures, so this can only run once those have been fetched.
 */
package net.galvivik.helper.lib.content.usecases

import kotlinx.coroutines.flow.FlowCollector
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

internal suspend fun FlowCollector<Any>.fetchPlayerInfo(
    referer: String,
    signatures: GetInfoFromChannelUseCase.Signatures,
    useCase: GetInfoFromChannelUseCase
) {
    // If the referer has no match, videoId is null, and the string template then writes the
    // literal text null into the request body.
    val videoId = GetInfoFromChannelUseCase.videoIdPattern.find(
        input = referer
    )?.value

    val currentClientProps = signatures.result.currentClientProps

    // JSONObject.quote both escapes the referer and adds its surrounding quotes, which is why no
    // quotes are written around it in the template.
    val json = """{
                 "videoId": "$videoId",
                 "context": {
                   "client": {
                     "hl": "en",
                     "clientName": "${currentClientProps.clientName}",
                     "clientVersion": "${currentClientProps.clientVersion}"
                   }
                 },
                 "playbackContext": {
                   "contentPlaybackContext": {
                     "signatureTimestamp": "${signatures.result.currentSignature.sts}",
                     "referer": ${JSONObject.quote(referer)}
                   }
                 }
               }""".trimIndent().toRequestBody("application/json".toMediaType())

    emit(
        useCase.client.fetchTikTokInfo(
            url = "https://www.tiktok.com/api/v1/player",
            key = currentClientProps.key,
            body = json
        )
    )
}
