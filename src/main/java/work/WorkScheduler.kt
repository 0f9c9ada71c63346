/*
 * Both methods end in enqueue. It builds a one-time request delayed by a number of days and queues
 * it as unique work named after the worker's class, so every request for the same worker meets the
 * earlier one under that name. scheduleNext uses APPEND_OR_REPLACE: the new request waits behind
 * the pending one, or replaces it if that one has failed or been cancelled.
 */
package work

import android.content.Context
import androidx.work.ExistingWorkPolicy
import androidx.work.ListenableWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import net.galvivik.helper.lib.remind.RemindDeleteOldFilesWorker
import net.galvivik.helper.lib.remind.RemindNewFilesWorker
import java.util.concurrent.TimeUnit

/**
 * Queues the reminder workers; WorkManager builds them through Koin's worker factory
 * (`workManagerFactory()` in KoinConfigurator, the workers' definitions in notification.inject.DiModule).
 * The delays are this class's own: the code names none.
 */
class WorkScheduler(private val context: Context) {

    /** At each start, like the reminder alarms: both reminders move to their delays from this launch. */
    fun schedule() {
        // With REPLACE, a start on day 0 queues runs for day 3 and day 14. Another start on day 2
        // cancels both and moves them to day 5 and day 16.
        enqueue(RemindNewFilesWorker::class.java, NEW_FILES_DAYS, ExistingWorkPolicy.REPLACE)
        enqueue(RemindDeleteOldFilesWorker::class.java, DELETE_OLD_FILES_DAYS, ExistingWorkPolicy.REPLACE)
    }

    /** The next check of the download folder, queued behind the run that asks for it. */
    fun scheduleNext() =
        enqueue(RemindDeleteOldFilesWorker::class.java, DELETE_OLD_FILES_DAYS, ExistingWorkPolicy.APPEND_OR_REPLACE)

    private fun enqueue(worker: Class<out ListenableWorker>, days: Long, policy: ExistingWorkPolicy) {
        val request = OneTimeWorkRequest.Builder(worker).setInitialDelay(days, TimeUnit.DAYS).build()
        WorkManager.getInstance(context).enqueueUniqueWork(worker.name, policy, request)
    }

    private companion object {
        const val NEW_FILES_DAYS = 3L
        const val DELETE_OLD_FILES_DAYS = 14L
    }
}
