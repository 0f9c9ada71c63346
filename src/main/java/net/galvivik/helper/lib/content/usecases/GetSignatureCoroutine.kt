/*
 * Builds a short-lived signed status request for one video and emits the signature the info source
 * returns. It hashes an expiry time together with the video id, encodes the digest, and sends the
 * signature and expiry together, emitting exactly one value each time the flow is collected.
 */
package net.galvivik.helper.lib.content.usecases

import android.util.Base64
import java.security.MessageDigest
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.minutes
import kotlinx.coroutines.flow.FlowCollector

class GetSignatureCoroutine(
    private val videoId: String,
    private val useCase: GetInfoFromYoutubeUseCase,
) {
    suspend operator fun invoke(collector: FlowCollector<GetInfoFromYoutubeUseCase.Signature>) {
        val current = System.currentTimeMillis().milliseconds.inWholeSeconds
        // The expiry is in whole seconds, five minutes ahead: a current time of 1000 gives 1300,
        // and this same value is both hashed and sent.
        val expirationMillis = current + 5.minutes.inWholeSeconds
        val message = "$expirationMillis/status $videoId"

        // URL-safe Base64 of the MD5 digest of "<expires>/status <key>"
        val digest = MessageDigest.getInstance("MD5")
            .digest(message.toByteArray())

        val signature = Base64.encodeToString(
            digest,
            Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING,
        )

        val response = useCase.infoSource
            .fetchYoutubeSignature(
                url = "https://mobile.signature.example/status",
                sig = signature,
                expires = expirationMillis.toString(),
            )
        collector.emit(response)
    }
}
