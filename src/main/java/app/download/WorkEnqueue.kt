/*
 * Starts a one-time DownloadsWorker job whose input carries a command, an id and an optional list.
 */
package app.download

import android.content.Context
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.google.gson.Gson
import net.galvivik.helper.lib.downloads.service.DownloadsWorker

fun Context.enqueue(command: String, id: Long = -1, list: ArrayList<*>? = null) {
    val gson = Gson()
    // Data holds only simple types, so the list travels as a JSON string; no list leaves it null.
    val download = list?.let { gson.toJson(it) }

    val data = workDataOf(
        "extra_command" to command,
        "extra_id" to id,
        "extra_download" to download
    )

    val request = OneTimeWorkRequestBuilder<DownloadsWorker>()
        .setInputData(data)
        .build()

    WorkManager.getInstance(this).enqueue(request)
}
