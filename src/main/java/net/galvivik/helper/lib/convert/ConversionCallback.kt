/*
 * Reports the result of one FFmpeg conversion back to ConvertWorker. A failure shows a long toast,
 * and a success asks the worker's storage to scan the output path.
 */
package net.galvivik.helper.lib.convert

import android.widget.Toast
import androidx.core.content.ContextCompat
import com.example.savefromNew.R
import ffmpeg.CommandExecutor

internal class ConversionCallback(private val worker: ConvertWorker, private val output: String?): CommandExecutor.Callback {
    // The worker runs off the main thread; the toast is shown on it.
    override fun onError() = ContextCompat.getMainExecutor(worker.applicationContext).execute {
        Toast.makeText(worker.applicationContext, R.string.files_convert_failed, Toast.LENGTH_LONG).show()
    }

    override fun onSuccess() {
        worker.storageUtils.scanMediaFiles(output.toString())
    }
}
