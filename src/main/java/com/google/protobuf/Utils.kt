/*
 * Holds mixed helpers. One escapes a byte string into quoted-literal text. Two lazily create
 * coroutine dispatchers for the query and transaction executors and cache them in the config's
 * backing map. One reports an unhandled coroutine exception to every registered handler and then
 * to the current thread's uncaught-exception handler. The rest log under the "FIAM.Headless" tag,
 * gated by level.
 */
@file:JvmName("m1_2")

package com.google.protobuf

import android.util.Log
import androidx.lifecycle.a1_2
import app.db.DatabaseConfig
import app.db.TransactionExecutorHolder
import com.adcolony.sdk.y1_2
import coroutinebase.CoroutineContext
import coroutines.CoroutineDispatcher
import coroutines.CoroutineExceptionHandler
import coroutinesupport.CoroutineExceptionHandlerWrapper
import coroutinesupport.CoroutineExceptionHandlers
import java.util.concurrent.Executor

fun a(byteString: ByteString): String {
    val stringBuilder = StringBuilder(byteString.size())
    for (i in 0 until byteString.size()) {
        val byteAt = byteString.g(i)
        // Quote (34), apostrophe (39) and backslash (92) get a backslash escape before control
        // bytes are considered.
        if (34 != byteAt.toInt()) {
            if (39 != byteAt.toInt()) {
                if (92 != byteAt.toInt()) {
                    when (byteAt.toInt()) {
                        7 -> stringBuilder.append("\\a")
                        8 -> stringBuilder.append("\\b")
                        9 -> stringBuilder.append("\\t")
                        10 -> stringBuilder.append("\\n")
                        11 -> stringBuilder.append("\\v")
                        12 -> stringBuilder.append("\\f")
                        13 -> stringBuilder.append("\\r")
                        else -> if (32 > byteAt || byteAt > 126) {
                            // Non-printable bytes become three-digit octal escapes
                            stringBuilder.append('\\')
                            // Example: byte 0xC8 (-56 as a signed byte) gives the digits 3, 1, 0,
                            // so it prints as \310. Byte 127 gives \177.
                            stringBuilder.append(((byteAt.toInt() ushr 6 and 3) + 48).toChar())
                            stringBuilder.append(((byteAt.toInt() ushr 3 and 7) + 48).toChar())
                            stringBuilder.append(((byteAt.toInt() and 7) + 48).toChar())
                        } else {
                            stringBuilder.append(byteAt.toInt().toChar())
                        }
                    }
                } else {
                    stringBuilder.append("\\\\")
                }
            } else {
                stringBuilder.append("\\'")
            }
        } else {
            stringBuilder.append("\\\"")
        }
    }
    return stringBuilder.toString()
}

fun DatabaseConfig.b(): CoroutineDispatcher {
    val backingFields = backingFieldMap
    // The dispatcher is built once per config, then stored under this key and reused on later
    // calls. The cast below assumes only dispatchers are stored there.
    var dispatcher = backingFields["QueryDispatcher"]
    if (dispatcher == null) {
        val executor: Executor = internalQueryExecutor
        dispatcher = y1_2.a(executor)
        backingFields["QueryDispatcher"] = dispatcher
    }
    return dispatcher as CoroutineDispatcher
}

fun DatabaseConfig.c(): CoroutineDispatcher {
    val backingFields = backingFieldMap
    var dispatcher = backingFields["TransactionDispatcher"]
    if (dispatcher == null) {
        val executor: TransactionExecutorHolder = internalTransactionExecutor
        // This follows the same lazy pattern as b(), but wraps the transaction executor and uses a
        // separate key, so the two dispatchers never share an instance.
        dispatcher = y1_2.a(executor)
        backingFields["TransactionDispatcher"] = dispatcher
    }
    return dispatcher as CoroutineDispatcher
}

fun d(context: CoroutineContext, exception: Throwable) {
    // Each handler is tried in turn. A failure inside a handler goes to the thread's
    // uncaught-exception handler, and the loop then moves on to the next handler.
    val handlerHandlers = CoroutineExceptionHandlers.handlers.iterator()
    while (handlerHandlers.hasNext()) {
        try {
            (handlerHandlers.next() as CoroutineExceptionHandler).handleException(context, exception)
        } catch (firstException: Throwable) {
            val handlerException: Throwable
            // If a handler rethrew the same exception, that exception is reported as-is.
            // Otherwise, a wrapping RuntimeException is built and passed to a1_2.c together with
            // the original.
            if (exception === firstException) {
                handlerException = exception
            } else {
                handlerException = RuntimeException("Exception while trying to handle coroutine exception", firstException)
                a1_2.c(handlerException, exception)
            }
            val currentThread: Thread = Thread.currentThread()
            currentThread.getUncaughtExceptionHandler().uncaughtException(currentThread, handlerException)
        }
    }
    // Any throwable from this step is swallowed, so the final report below still happens.
    try {
        val originalException: Throwable = exception
        val handlerWrapper = CoroutineExceptionHandlerWrapper(context)
        a1_2.c(originalException, handlerWrapper)
    } catch (ignored: Throwable) {
    }
    // The original exception always reaches the current thread's uncaught-exception handler, even
    // when every handler succeeded.
    val currentThread: Thread = Thread.currentThread()
    currentThread.getUncaughtExceptionHandler().uncaughtException(currentThread, exception)
}

fun e(message: String) {
    // Level 3 is Log.DEBUG, so the message is dropped unless the tag is loggable at debug level.
    if (Log.isLoggable("FIAM.Headless", 3)) {
        Log.d("FIAM.Headless", message)
    }
}

fun f(message: String) {
    // Level 4 is Log.INFO.
    if (Log.isLoggable("FIAM.Headless", 4)) {
        Log.i("FIAM.Headless", message)
    }
}

fun g(message: String) {
    // Warnings are written with no loggability check.
    Log.w("FIAM.Headless", message)
}
