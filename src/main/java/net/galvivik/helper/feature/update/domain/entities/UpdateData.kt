/*
 * Serializable update info; both fields take their defaults when absent from input.
 */
package net.galvivik.helper.feature.update.domain.entities

import kotlinx.serialization.Serializable

@Serializable
data class UpdateData(
    val versionCode: Long = -1,
    val url: String = "",
)
