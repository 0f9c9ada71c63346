// Small replacement for FFmpegKit (com.arthenica.ffmpegkit), which is not served here: it hands the
// command to the system's ffmpeg program (Debian's /usr/bin/ffmpeg), splitting it into arguments as
// FFmpegKit does (spaces split; single or double quotes keep spaces; adjacent parts join; a quote
// after a backslash is a plain character; empty arguments are dropped), or as the argument list
// executeWithArguments takes; both wait for the program to end. Only the members the app calls.
package com.arthenica.ffmpegkit

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong

enum class SessionState { CREATED, RUNNING, FAILED, COMPLETED }

class ReturnCode(val value: Int) {
    companion object {
        fun isSuccess(returnCode: ReturnCode?) = returnCode?.value == 0
    }
}

class FFmpegSession(val sessionId: Long, val arguments: List<String>) {
    @Volatile
    var state = SessionState.CREATED
        internal set

    @Volatile
    var returnCode: ReturnCode? = null
        internal set

    internal var process: Process? = null
}

object FFmpegKit {
    private val ids = AtomicLong()
    private val sessions = ConcurrentHashMap<Long, FFmpegSession>()

    fun execute(command: String): FFmpegSession =
        executeWithArguments(FFmpegKitConfig.parseArguments(command).toTypedArray())

    fun executeWithArguments(arguments: Array<String>): FFmpegSession {
        val session = FFmpegSession(ids.incrementAndGet(), arguments.toList())
        sessions[session.sessionId] = session
        session.state = SessionState.RUNNING
        session.returnCode = try {
            val process = ProcessBuilder(listOf("ffmpeg", "-hide_banner", "-nostdin") + session.arguments)
                .redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start()
            session.process = process
            ReturnCode(process.waitFor())
        } catch (e: java.io.IOException) {
            ReturnCode(1)
        }
        session.state = if (ReturnCode.isSuccess(session.returnCode)) SessionState.COMPLETED else SessionState.FAILED
        sessions.remove(session.sessionId)
        return session
    }

    fun cancel(sessionId: Long) {
        sessions[sessionId]?.process?.destroy()
    }
}

object FFmpegKitConfig {
    fun parseArguments(command: String): List<String> {
        val arguments = mutableListOf<String>()
        val current = StringBuilder()
        var quote: Char? = null
        for ((i, c) in command.withIndex()) {
            when {
                c == ' ' && quote == null -> if (current.isNotEmpty()) {
                    arguments.add(current.toString()); current.clear()
                }
                // A quote after a backslash is kept as it is, with the backslash; inside the other
                // quote it is kept too.
                (c == '\'' || c == '"') && (i == 0 || command[i - 1] != '\\') && (quote == null || quote == c) ->
                    quote = if (quote == null) c else null
                else -> current.append(c)
            }
        }
        if (current.isNotEmpty()) arguments.add(current.toString())
        return arguments
    }
}
