/*
 * Converts each path in the job's input to MP3 with ffmpeg, one file at a time, publishing
 * progress before each. Each source gets the first output name not yet on disk and its own
 * ConversionCallback.
 */
package net.galvivik.helper.lib.convert

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import ffmpeg.CommandExecutor
import app.storage.Storage
import java.io.File

class ConvertWorker(
    context: Context,
    workerParams: WorkerParameters,
    val storageUtils: Storage
) : CoroutineWorker(context, workerParams) {
    override suspend fun doWork(): Result {
        val files = inputData.getStringArray("input_paths") ?: arrayOf()
        val total = files.size

        // The index is zero-based, so progress adds one: the first of three files reports 1 of 3.
        for ((converted, sourcePath) in files.withIndex()) {
            // Checked before each file, so a stop skips the remaining files and reports failure.
            if (isStopped) return Result.failure()

            val name = sourcePath.substringAfterLast("/")
            setProgress(
                workDataOf(
                    "progress_total" to total,
                    "progress_converted" to converted + 1,
                    "progress_name" to name
                )
            )

            // First name that is not taken yet: "<base>.mp3", "<base>(2).mp3", ...
            val output = (1..Int.MAX_VALUE)
                .asSequence()
                .map(OutputNameProvider(sourcePath))
                .firstOrNull { !File(it).exists() }

            val command = arrayOf("-i", sourcePath, "-acodec", "libmp3lame", "$output")
            CommandExecutor.execute(command, ConversionCallback(this, output))
        }

        // Reached once every file has been handed to CommandExecutor; a missing input array
        // becomes empty and succeeds at once.
        return Result.success()
    }
}
