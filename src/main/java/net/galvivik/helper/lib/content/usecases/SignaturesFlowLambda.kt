/*
 * Wraps fetchStatusSignature in a new cold flow for each call, using the channel ID as the
 * signature key.
 */
package net.galvivik.helper.lib.content.usecases

import kotlinx.coroutines.flow.flow

class SignaturesFlowLambda(
    private val useCase: GetInfoFromChannelUseCase,
) {
    operator fun invoke(channelId: String) =
        flow<Any> {
            fetchStatusSignature(
                signatureKey = channelId,
                useCase = useCase
            )
        }
}
