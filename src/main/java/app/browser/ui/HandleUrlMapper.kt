package app.browser.ui

import result.Result
import kotlinx.coroutines.flow.Flow as f_2
import kotlinx.coroutines.flow.flowOf as i_2

// --- browser/ui/HandleUrlMapper.kt ---

/**
 * Keeps the previous flow on failure, otherwise wraps the new result in a flow of its own.
 */
internal fun handleUrlMapper(previous: f_2<Result>, newValue: Result): f_2<Result> {
    // A failure keeps the earlier flow, so one bad result does not replace the last good one.
    return if (newValue is Result.Failure) {
        previous
    } else {
        i_2(newValue)
    }
}
