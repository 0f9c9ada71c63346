package net.galvivik.helper.lib.convert

import ffmpeg.CommandExecutor

internal class ConversionCallback(private val worker: ConvertWorker, private val output: String?): CommandExecutor.Callback {
    override fun onError() {}

    override fun onSuccess() {
        worker.storageUtils.scanMediaFiles(output.toString())
    }
}
