/*
 * Builds and enqueues one ConvertWorker request per collection.
 */
package app.convert.di

import android.content.Context
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import net.galvivik.helper.lib.convert.ConvertWorker

/**
 * Queues the conversion of the given videos to MP3 (ConvertWorker, one unique work at a time).
 */
class StartConvertUseCase(private val context: Context) {

    /**
     * The flow is cold: nothing is queued until it is collected, and every collection enqueues
     * again.
     */
    fun start(paths: Collection<String>): Flow<Unit> = flow {
        val request = OneTimeWorkRequestBuilder<ConvertWorker>()
            .setInputData(workDataOf("input_paths" to paths.toTypedArray()))
            .build()
        // APPEND_OR_REPLACE chains this request after unfinished work of the same name, or starts
        // a new chain if that work failed or was cancelled.
        WorkManager.getInstance(context).enqueueUniqueWork(WORK_NAME, ExistingWorkPolicy.APPEND_OR_REPLACE, request)
        emit(Unit)
    }

    companion object {
        /**
         * ConvertProgressFlow watches work under this same name.
         */
        const val WORK_NAME = "convert_to_mp3"
    }
}
