/*
 * Turns each Instagram post response from upstream into a list of Content and emits it downstream
 * as one Result.Success; each collection of this flow collects upstream anew through
 * InstagramMappingCollector.
 */
package lorsadex

import java.util.regex.Pattern
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import result.Result
import net.galvivik.helper.lib.content.usecases.GetInfoFromInstagramUseCase
import net.galvivik.helper.lib.content.usecases.GetInfoFromInstagramUseCase.Companion.toContent

/**
 * Maps each Instagram post response of [upstream] to a content result.
 */
class InstagramPostFlow(
    private val upstream: Flow<Any>,
    private val useCase: GetInfoFromInstagramUseCase
) : Flow<Result> {
    override suspend fun collect(collector: FlowCollector<Result>) {
        upstream.collect(InstagramMappingCollector(collector, useCase))
    }

    class InstagramMappingCollector(
        private val collector: FlowCollector<Result>,
        private val useCase: GetInfoFromInstagramUseCase
    ) : FlowCollector<Any> {
        override suspend fun emit(value: Any) {
            // Upstream must emit InstagramContent; any other value fails this cast with
            // ClassCastException and ends collection.
            val response = value as GetInfoFromInstagramUseCase.InstagramContent
            val media = response.data.shortcodeMedia
            // The title comes from the first caption: runs of non-word characters become one dash,
            // then it is cut to 40 characters, e.g. "Hello, world!" gives "Hello-world-"; no
            // caption gives an empty title.
            val title = media?.edgeMediaToCaption
                ?.edges?.firstOrNull()?.captionNode?.text
                .orEmpty()
                .replace(Pattern.compile("\\W+").toRegex(), "-")
                .take(40)
            val contentType = media?.type ?: throw IllegalStateException("Unknown type")
            // Images and videos give one Content; a sidecar gives one per child, all with the same
            // title; a null or other type throws.
            val content = when (contentType) {
                "GraphImage", "GraphVideo" -> listOf(
                    media.toContent(
                        postId = title,
                        typ = contentType
                    )
                )
                "GraphSidecar" -> media.edgeSidecarToChildren.edges.map { edge ->
                    edge.node.toContent(
                        postId = title,
                        typ = contentType,
                    )
                }
                else -> throw IllegalStateException("Unknown type")
            }
            collector.emit(Result.Success(content, false))
        }
    }
}
