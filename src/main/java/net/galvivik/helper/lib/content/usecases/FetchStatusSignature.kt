/*
 * Computes a short-lived signed request for the status endpoint and emits the client's response
 * into the enclosing flow.
 */
package net.galvivik.helper.lib.content.usecases

import android.util.Base64
import java.security.MessageDigest
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<Any>.fetchStatusSignature(
    signatureKey: String,
    useCase: GetInfoFromChannelUseCase
) {
    // Signature expires five minutes from now
    val timestamp5Min = System.currentTimeMillis().milliseconds.inWholeSeconds + 300
    val expires = timestamp5Min.toString()

    // sig is the unpadded URL-safe Base64 form of an MD5 digest over "<expires>/status <key>". The
    // same expires string is sent with it, so both must come from one value.
    val sig = Base64.encodeToString(
        MessageDigest.getInstance("MD5")
            .digest("$expires/status $signatureKey".toByteArray()),
        Base64.NO_PADDING or Base64.NO_WRAP or Base64.URL_SAFE
    )

    emit(useCase.client.fetchChannelSignatures(
        url = "https://mobile.status-api.example/status",
        sig = sig,
        expires = expires
    ))
}
