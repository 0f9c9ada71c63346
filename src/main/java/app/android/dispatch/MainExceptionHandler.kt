/*
 * Coroutine exception handler that, only on API 26 and 27, passes the exception to the thread's
 * uncaught-exception pre-handler. The pre-handler getter is found by reflection and cached after
 * the first lookup. On other API levels the exception is ignored here.
 */
package app.android.dispatch

import android.os.Build
import java.lang.reflect.Method
import java.lang.reflect.Modifier
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class MainExceptionHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler.Key), CoroutineExceptionHandler {

    @Volatile
    private var _preHandler: Any? = this@MainExceptionHandler

    // Looks up the public static Thread.getUncaughtExceptionPreHandler once and caches it (null when unavailable).
    private fun getPreHandler(): Method? {
        val current = _preHandler
        // Once any lookup has run, this returns the cached value, which may be null.
        if (current !== this@MainExceptionHandler) return current as Method?
        val method = runCatching {
                Thread::class.java.getDeclaredMethod("getUncaughtExceptionPreHandler")
                    .takeIf { Modifier.isPublic(it.modifiers) && Modifier.isStatic(it.modifiers) }
            }.getOrNull()
        _preHandler = method
        return method
    }

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        if (Build.VERSION.SDK_INT in 26..27) {
            (getPreHandler()?.invoke(null) as? Thread.UncaughtExceptionHandler)
                ?.uncaughtException(Thread.currentThread(), exception)
        }
    }
}
