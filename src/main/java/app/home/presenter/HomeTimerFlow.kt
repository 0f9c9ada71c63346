/*
 * Counts down from a millisecond total and emits formatted hours, minutes and seconds through the
 * collector once per second until the time runs out.
 */
package app.home.presenter

import com.example.savefromNew.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import net.galvivik.helper.browser.home.HomePresenter

/**
 * Handles countdown timer from remaining time
 *
 * How: Emits formatted time every second
 */
suspend fun HomeTimerFlow(remainingTime: Long, emitter: FlowCollector<String>, presenter: HomePresenter) {
    var currentTime = remainingTime

    while (currentTime > 0) {
        val seconds = (currentTime / 1_000) % 60
        val minutes = (currentTime / (1_000 * 60)) % 60
        // Hours wrap at 24, so 90,061,000 ms (25 h 1 m 1 s) shows 1 hour, 1 minute, 1 second.
        val hours = (currentTime / (1_000 * 60 * 60)) % 24

        emitter.emit(String.format(presenter.context.getString(R.string.entrance_offer_timer_format), hours, minutes, seconds))
        currentTime -= 1_000
        delay(1_000)
    }
}
