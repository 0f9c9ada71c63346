/*
 * Turns WorkManager's LiveData for the unique conversion work into a Flow. Each emitted list is
 * mapped to Idle, Loading or ConvertData, read from the running work's progress keys.
 */
package app.convert.di

import android.content.Context
import androidx.lifecycle.Observer
import androidx.work.WorkInfo
import androidx.work.WorkManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.mapNotNull

/**
 * The progress of the queued conversion: Loading while it waits or starts a file, then the
 * converted count and percent as ConvertWorker reports them.
 */
class ConvertProgressFlow(private val context: Context) {

    class ConvertData(val progress: String, val percent: String)

    object Loading

    /** No conversion is running (the old files screen's video page hides its progress then). */
    object Idle

    /**
     * observeForever must be called on the main thread, hence flowOn(Main); awaitClose removes the
     * observer when collection stops.
     */
    fun observeProgress(): Flow<Any> = callbackFlow {
        val infos = WorkManager.getInstance(context).getWorkInfosForUniqueWorkLiveData(StartConvertUseCase.WORK_NAME)
        val observer = Observer<List<WorkInfo>> { trySend(it) }
        infos.observeForever(observer)
        awaitClose { infos.removeObserver(observer) }
    }.flowOn(Dispatchers.Main).mapNotNull { list ->
        val running = list.firstOrNull { it.state == WorkInfo.State.RUNNING } ?: return@mapNotNull Idle
        val total = running.progress.getInt("progress_total", 0)
        val converted = running.progress.getInt("progress_converted", 0)
        // total stays 0 until the worker first reports progress.
        if (total == 0) {
            Loading
        } else {
            // Example: 3 of 8 converted gives "3/8" and 3*100/8 = 37, so "37%", since integer
            // division rounds down.
            ConvertData("$converted/$total", "${converted * 100 / total}%")
        }
    }
}
