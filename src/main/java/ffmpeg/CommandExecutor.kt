package ffmpeg

import com.arthenica.ffmpegkit.FFmpegKit
import com.arthenica.ffmpegkit.FFmpegSession
import com.arthenica.ffmpegkit.ReturnCode

/**
 * Runs an ffmpeg command to its end and tells the callback whether it succeeded.
 */
object CommandExecutor {
    interface Callback {
        fun onError()
        fun onSuccess()
    }

    fun execute(command: String, callback: Callback): FFmpegSession =
        report(FFmpegKit.execute(command), callback)

    /** The same with the arguments as a list, each passed to ffmpeg as it is. */
    fun execute(arguments: Array<String>, callback: Callback): FFmpegSession =
        report(FFmpegKit.executeWithArguments(arguments), callback)

    private fun report(session: FFmpegSession, callback: Callback): FFmpegSession = session.also {
        if (ReturnCode.isSuccess(it.returnCode)) callback.onSuccess() else callback.onError()
    }
}
