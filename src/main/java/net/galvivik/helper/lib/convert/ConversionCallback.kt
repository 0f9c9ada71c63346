package net.galvivik.helper.lib.convert

import ffmpeg.CommandExecutor

internal class ConversionCallback(private val worker: ConvertWorker, private val output: String?): CommandExecutor.Callback {
    override fun onFailure() {}

    override fun onSuccess() {
        worker.storageUtils.scanMediaFile(output.toString())
    }
}
