/*
 * Serializable order response carrying a success flag, with subscription and error left null when
 * absent.
 */
package net.galvivik.helper.feature.subscription.domain.entities.responses

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RobokassaOrder(
    val success: Boolean,
    val subscription: Subscription? = null,
    val error: Error? = null
) {
    /**
     * Reads the key active into isActive; absent fields default to false or empty strings.
     */
    @Serializable
    data class Subscription(@SerialName("active") val isActive: Boolean = false, val email: String = "", val id: String = "")

    @Serializable
    data class Error(val message: String = "")
}
