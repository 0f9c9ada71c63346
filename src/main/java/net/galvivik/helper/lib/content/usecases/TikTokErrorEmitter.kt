/*
 * Converts a flow failure into a Result.Failure with the cause's localized message, or an empty
 * string.
 */
package net.galvivik.helper.lib.content.usecases

import kotlinx.coroutines.flow.FlowCollector
import result.Result

internal object TikTokErrorEmitter {

    suspend operator fun FlowCollector<Result>.invoke(cause: Throwable) {
        emit(Result.Failure(cause.localizedMessage ?: ""))
    }
}
