/*
 * Emits the same fixed parsing_error failure for every throwable and ignores the throwable's
 * details.
 */
package net.galvivik.helper.lib.content.usecases

import kotlinx.coroutines.flow.FlowCollector
import net.galvivik.helper.lib.content.entities.Content
import result.Result

class ParsingErrorHandler() {
	suspend operator fun invoke(collector: FlowCollector<Result>, it: Throwable) {
		collector.emit(Result.Failure("parsing_error"))
	}
}
