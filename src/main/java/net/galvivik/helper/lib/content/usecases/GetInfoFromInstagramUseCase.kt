/*
 * Turns an Instagram post, reel or tv link plus a cookie into a one-item flow of Result. The
 * execute lambda takes the shortcode from the link with urlPattern, fetches the post's JSON
 * through InfoApi, and maps the decoded InstagramContent to a Content with toContent. A link that
 * does not match, a missing shortcode_media, or any thrown error each ends as Result.Failure
 * rather than an exception.
 */
package net.galvivik.helper.lib.content.usecases

import di.info.InfoApi
import app.helper.AbstractParamFlowBuilder
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import result.Result
import net.galvivik.helper.lib.content.entities.Content

class GetInfoFromInstagramUseCase(
    val repository: InfoApi
) : AbstractParamFlowBuilder<GetInfoFromInstagramUseCase.Params, Result>() {

    /** Parameters for execution */
    data class Params(val url: String, val cookie: String)

    /**
     * The lambda is built once and returned by producer, so each call gets a new cold flow that
     * only fetches when collected.
     */
    private val execute: (Params) -> Flow<Result> = { params ->
        // Retrieve `contentId` from `url`
        val contentId = urlPattern.find(params.url)?.groupValues?.getOrNull(1)
        if (contentId != null) {
            flow {
                // The request always uses the /p/ path, even when the link was a reel or tv link.
                emit(repository.fetchInstagramContent("https://www.instagram.com/p/$contentId/?__a=1&__d=dis", params.cookie))
            }
                .map { content ->
                    val media = content.data.shortcodeMedia
                    // A response without shortcode_media deserializes to null and becomes
                    // a Failure with no reason rather than an exception.
                    if (media != null) {
                        Result.Success(listOf(media.toContent(contentId, media.type)), false)
                    } else {
                        Result.Failure()
                    }
                }
                .catch {
                    emit(Result.Failure())
                }
        } else flowOf(Result.Failure())
    }

    override fun producer(): (Params) -> Flow<Result> = execute

    @Serializable
    data class InstagramContent(val data: Data) {

        @Serializable
        data class Data(
            @SerialName("shortcode_media") val shortcodeMedia: ShortcodeMedia? = null
        ) {

            @Serializable
            data class ShortcodeMedia(
                @SerialName("__typename") val type: String,
                @SerialName("display_url") val displayUrl: String = "",
                @SerialName("video_url") val videoUrl: String = "",
                @SerialName("edge_media_to_caption") val edgeMediaToCaption: EdgeMediaToCaption = EdgeMediaToCaption(),
                @SerialName("edge_sidecar_to_children") val edgeSidecarToChildren: EdgeSidecarToChildren = EdgeSidecarToChildren()
            ) {

                @Serializable
                data class EdgeMediaToCaption(val edges: List<CaptionEdge>) {

                    /**
                     * The no-argument constructor gives the empty default used when the caption
                     * field is absent from the JSON.
                     */
                    constructor() : this(emptyList())

                    @Serializable
                    data class CaptionEdge(@SerialName("node") val captionNode: CaptionNode) {

                        @Serializable
                        data class CaptionNode(val text: String)
                    }
                }

                @Serializable
                data class EdgeSidecarToChildren(val edges: List<SidecarEdge>) {

                    constructor() : this(emptyList())

                    @Serializable
                    data class SidecarEdge(val node: ShortcodeMedia)
                }
            }
        }
    }

    companion object {
        private val urlPattern = Regex("instagram\\.com/(?:.+/)?(?:p|tv|reel)/([^/?#&]+)")

        fun InstagramContent.Data.ShortcodeMedia.toContent(postId: String, typ: String): Content {
            var url = if (type == "GraphVideo") videoUrl else displayUrl
            val extension = url.substringBefore("?").substringAfterLast(".")
            val videoContent = Content.Variant(extension, "720", url)
            val variants = buildList {
                add(videoContent)
                // Videos also get an mp3 variant converted after download
                if (typ == "GraphVideo") {
                    // typ is checked here while the url choice checks type. The one caller passes
                    // media.type for both, so they agree.
                    add(videoContent.copy(Content.ActionAfter.CONVERT, "mp3"))
                }
            }
            return Content(postId, "instagram", "", variants)
        }
    }
}
