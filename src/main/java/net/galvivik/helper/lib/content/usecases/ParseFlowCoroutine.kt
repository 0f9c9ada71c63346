/*
 * Turns the JSON string into a list of content items, whether it holds an array or a single
 * object, and emits them as one successful result.
 */
package net.galvivik.helper.lib.content.usecases

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import net.galvivik.helper.lib.content.entities.Content
import result.Result

class ParseFlowCoroutine(
    private val useCase: ParseFromSavefromUseCase,
    private val json: String,
) {
    suspend operator fun invoke(scope: FlowCollector<Result>) {
        val contentItems =
            when (val element = useCase.repository.parseToJsonElement(json)) {
                is JsonArray -> {
                    // Array entries whose built content has no variants are dropped, while a
                    // single object is kept even when it has none.
                    useCase
                        .repository
                        .decodeFromString(ListSerializer(ParseFromSavefromUseCase.Urls.serializer()), json)
                        .map(useCase::buildContent)
                        .filter { it.variants.isNotEmpty() }
                }

                is JsonObject -> {
                    useCase
                        .repository
                        .decodeFromString(ParseFromSavefromUseCase.Urls.serializer(), json)
                        .let(useCase::buildContent)
                        .let { listOf(it) }
                }

                else -> {
                    // Any other top-level value gives an empty list, which is still emitted as a
                    // success.
                    emptyList()
                }
            }
        scope.emit(Result.Success(contentItems, true))
    }
}
