/*
 * Turns a JSON answer string into a flow of Result values carrying one Content whose download
 * variants are picked per hosting site. producer decodes the same string twice, first as Response
 * to read the success flag and then as Urls, and passes the Urls to buildContent. load reaches a
 * result through separate check, mapping and error-handling stages that each get this use case and
 * the string. buildContent filters the formats per host, sorts them in most branches, and keeps
 * the first two, the last and one audio or mp3 entry. qualityRank turns a quality label into a
 * number.
 */
package net.galvivik.helper.lib.content.usecases

import app.helper.AbstractParamFlowBuilder
import result.Result
import util.AppUtils
import app.media.isAudioExtension
import app.media.isVideoExtension
import lorsadex.VariantQualityComparator
import lorsadex.VariantQualityComparatorAlt
import lorsadex.VariantQualityComparatorCopy
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onEmpty
import kotlinx.coroutines.flow.onStart
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import net.galvivik.helper.lib.content.entities.Content

/**
 * The Json instance held in repository is the only decoder used, so its configuration decides
 * which payloads decode without throwing.
 */
class ParseFromSavefromUseCase(
    val repository: Json
) : AbstractParamFlowBuilder<String, Result>() {

    /**
     * The string is decoded as Urls only after the success flag is true; a decoding exception is
     * not caught here and reaches the collector, while a false or missing flag gives Result.Error.
     */
    override fun producer(): (String) -> Flow<Result> = { params ->
        flow<Result> {
            val response = repository.decodeFromString(Response.serializer(), params)
            if (response.isSuccess == true) {
                emit(Result.Success(listOf(buildContent(repository.decodeFromString(Urls.serializer(), params))), true))
            } else {
                emit(Result.Error)
            }
        }
            .onStart { emit(Result.Loading) }
            .onEmpty { emit(Result.Error) }
    }

    /**
     * The rows the answer page handed over: a success check first, then the rows parsed into
     * contents; any failure to parse becomes a "parsing_error" failure.
     */
    fun load(json: String): Flow<Result> =
        flow(CheckSuccessFlowCoroutine(this, json)::invoke)
            .flatMapConcat(FlowResponseMapper(this, json)::invoke)
            .catch(ParsingErrorHandler()::invoke)

    /**
     * The host is the payload's hosting value, else the domain of meta.source, else an empty
     * string, and it alone picks the branch below: exact matches for tiktok.com and vk.com, a
     * substring match for instagram.
     */
    fun buildContent(urls: Urls): Content {
        val title = urls.meta?.title.orEmpty()
        val host = urls.host ?: urls.meta?.source?.let(AppUtils::getDomain).orEmpty()

        val variants = when {
            host == "tiktok.com" -> {
                val videoVariants = urls.urls
                    .filter { format -> format.extension?.let(String::isVideoExtension) == true }
                    .map { format ->
                        Content.Variant(
                            format.extension?.lowercase().orEmpty(),
                            format.quality.orEmpty(),
                            format.url
                        )
                    }
                    .sortedWith(VariantQualityComparatorAlt(this))
                // For five sorted videos [a, b, c, d, e], lowest is [a, b] and best is e, giving
                // a, b, e; with only [a, b], best is b, which lowest holds, so it becomes null and
                // is filtered out.
                val lowest = videoVariants.take(2)
                // Takes the last element after sorting, unless lowest holds it already.
                val best = videoVariants.reversed().toList().firstOrNull()?.takeUnless(lowest::contains)
                // Audio entries get an empty quality, and only the first one in payload order is
                // kept.
                val audioVariants = urls.urls
                    .filter { format -> format.extension?.let(String::isAudioExtension) == true }
                    .map { format ->
                        Content.Variant(
                            format.extension?.lowercase().orEmpty(),
                            "",
                            format.url
                        )
                    }

                (lowest + best + audioVariants.firstOrNull()).filterNotNull()
            }
            host == "vk.com" -> {
                // Formats whose quality contains "Fast" are dropped before sorting.
                val formats = urls.urls
                    .filterNot { format -> format.quality?.contains("Fast") ?: false }
                    .map { format ->
                        Content.Variant(
                            format.extension?.lowercase().orEmpty(),
                            format.quality.orEmpty(),
                            format.url
                        )
                    }
                    .sortedWith(VariantQualityComparatorCopy(this))
                val lowest = formats.take(2)
                val best = formats.reversed().toList().firstOrNull()?.takeUnless(lowest::contains)
                // The mp3 entry comes from the last format even when best was dropped, so a single
                // format a yields a and its mp3 copy.
                val mp3 = formats.lastOrNull()?.copy(Content.ActionAfter.CONVERT, "mp3")

                (lowest + best + mp3).filterNotNull()
            }
            host.contains("instagram") -> {
                // Instagram formats are not sorted, so lowest and best follow payload order.
                val formats = urls.urls
                    .filterNot { format -> format.noAudio == true }
                    .map { format ->
                        Content.Variant(
                            format.extension?.lowercase().orEmpty(),
                            format.quality.takeUnless(CharSequence?::isNullOrEmpty) ?: format.qualityAlt.orEmpty(),
                            format.url
                        )
                    }
                // Non-video formats go first in the result, ahead of the video picks and the mp3
                // copy.
                val (videoVariants, otherVariants) = formats.partition { it.extension.isVideoExtension() }
                val lowest = videoVariants.take(2)
                val best = videoVariants.reversed().toList().firstOrNull()?.takeUnless(lowest::contains)
                val mp3 = videoVariants.lastOrNull()?.copy(Content.ActionAfter.CONVERT, "mp3")

                (otherVariants + (lowest + best) + mp3).filterNotNull()
            }
            else -> {
                val formats = urls.urls
                    .filterNot { format -> format.noAudio == true }
                    .map { format ->
                        Content.Variant(
                            format.extension?.lowercase().orEmpty(),
                            format.quality.orEmpty(),
                            format.url
                        )
                    }
                    .sortedWith(VariantQualityComparator(this))
                val lowest = formats.take(2)
                val best = formats.reversed().toList().firstOrNull()?.takeUnless(lowest::contains)
                // The mp3 copy is added only when the last sorted format has a video extension.
                val mp3 = formats.lastOrNull()
                    ?.takeIf { it.extension.isVideoExtension() }
                    ?.copy(Content.ActionAfter.CONVERT, "mp3")

                (lowest + best + mp3).filterNotNull()
            }
        }

        // The third argument is always an empty string.
        return Content(title, host, "", variants)
    }

    /**
     * These are the leading digits only. For example, "720p" gives "720", while "hd" gives "",
     * which makes qualityRank fall back to the named table.
     */
    private val String.prefix: String
        get() = takeWhile(Char::isDigit)

    // A leading number is the rank itself; named qualities get a fixed rank, unknown ones -1.
    fun qualityRank(quality: String): Int =
        quality.prefix.toIntOrNull() ?: when (quality.lowercase()) {
            "hd" -> 4
            "2d" -> 1
            "3d" -> 3
            "4d" -> 5
            "sd" -> 2
            "ld" -> 0
            "4k" -> 6
            else -> -1
        }

    /**
     * Every field is nullable with a null default, so missing keys decode to null, and producer
     * treats a null success like false.
     */
    @Serializable
    data class Response(
        @SerialName("success") val isSuccess: Boolean? = null,
        @SerialName("response_type") val responseType: String? = null,
        @SerialName("hosting") val host: String? = null
    )

    /**
     * The url key has no default, so decoding fails when it is missing.
     */
    @Serializable
    data class Urls(
        @SerialName("hosting") val host: String? = null,
        val meta: Meta? = null,
        @SerialName("url") val urls: List<Url>
    ) {

        @Serializable
        data class Meta(
            val title: String? = null,
            val source: String? = null
        )

        /**
         * The keys are shifted: name fills extension, subname fills quality and quality fills
         * qualityAlt; url is required.
         */
        @Serializable
        data class Url(
            val url: String,
            @SerialName("name") val extension: String? = null,
            @SerialName("subname") val quality: String? = null,
            @SerialName("quality") val qualityAlt: String? = null,
            @SerialName("no_audio") val noAudio: Boolean? = null
        )
    }
}
