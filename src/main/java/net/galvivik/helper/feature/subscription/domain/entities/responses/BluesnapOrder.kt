/*
 * Describes an order response for kotlinx.serialization: a status flag, a result wrapping a
 * subscription status text, and an error string.
 */
package net.galvivik.helper.feature.subscription.domain.entities.responses

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * result and its subscription have no defaults, so JSON missing either fails to decode.
 */
@Serializable
data class BluesnapOrder(
    val status: Boolean = false,

    @SerialName("result")
    val result: Result,

    @SerialName("error")
    val error: String = ""
) {
    @Serializable
    data class Result(

        @SerialName("subscription")
        val subscription: Subscription
    ) {
        @Serializable
        data class Subscription(

            @SerialName("status")
            val status: String = ""
        )
    }
}
