/*
 * Describes a piece of content as a title, a domain, a sigFunction string and a list of Variant
 * entries, each holding an extension, a quality, one or two URLs and an ActionAfter step.
 * Parcelize makes both classes Parcelable, and kotlinx.serialization lets them be encoded and
 * decoded.
 */
package net.galvivik.helper.lib.content.entities

import android.os.Parcelable
import kotlinx.serialization.Serializable
import kotlinx.parcelize.Parcelize

@Parcelize
@Serializable
data class Content(
    val title: String,
    val domain: String,
    val sigFunction: String,
    val variants: List<Variant>
) : Parcelable {

    @Serializable
    enum class ActionAfter {
        NONE, MERGE, CONVERT
    }

    @Parcelize
    @Serializable
    data class Variant(
        val actionAfter: ActionAfter,
        val extension: String,
        val quality: String,
        val firstUrl: String,
        // Optional when deserializing; left out of the output while empty
        val secondUrl: String = ""
    ) : Parcelable {
        /**
         * Builds a single-URL variant, with actionAfter fixed to NONE and secondUrl left empty.
         */
        constructor(
            extension: String,
            quality: String,
            firstUrl: String
        ) : this(
            actionAfter = ActionAfter.NONE,
            extension = extension,
            quality = quality,
            firstUrl = firstUrl,
            secondUrl = ""
        )
    }
}
