/*
 * Maps a decoded status response to either a parsing flow or a one-item failure flow.
 */
package net.galvivik.helper.lib.content.usecases

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import net.galvivik.helper.lib.content.entities.Content
import result.Result

class FlowResponseMapper(
    private val useCase: ParseFromSavefromUseCase,
    private val json: String,
) {
    suspend operator fun invoke(it: ParseFromSavefromUseCase.Response): Flow<Result> =
        if (it.isSuccess != false) {
            flow(ParseFlowCoroutine(useCase, json)::invoke)
        } else {
            flowOf(Result.Failure(it.responseType.orEmpty()))
        }
}
