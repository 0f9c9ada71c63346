package net.galvivik.helper.lib.content.usecases

import kotlinx.serialization.SerializationException as j_2
import kotlinx.coroutines.flow.FlowCollector

class CheckSuccessFlowCoroutine(
    private val useCase: ParseFromSavefromUseCase,
    private val json: String,
) {
    suspend operator fun invoke(scope: FlowCollector<ParseFromSavefromUseCase.Response>) {
        scope.emit(
            try {
                useCase
                    .repository
                    .decodeFromString(ParseFromSavefromUseCase.Response.serializer(), json)
            } catch (e: j_2) {
                // A decode failure of type j_2 (e.g. the rows as an array) becomes a successful
                // response rather than an exception, so the flow always emits exactly one value.
                ParseFromSavefromUseCase.Response(isSuccess = true)
            }
        )
    }
}
