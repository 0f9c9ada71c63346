/*
 * Builds the process-wide main dispatcher on a handler for the main looper. createHandler picks an
 * asynchronous handler by API level through reflection, and any failure while building leaves main
 * null.
 */
package app.android.dispatch

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

object AndroidDispatchers {

    /**
     * Built once, when the object is first used. runCatching turns any exception from creating the
     * handler or the dispatcher into null, so callers must handle a missing dispatcher.
     */
    val main: HandlerDispatcher? = runCatching {
            BrowserFragment(handler = Looper.getMainLooper().createHandler())
        }.getOrNull()

    @Volatile
    private var choreographer: Choreographer? = null

    // Creates an asynchronous handler, falling back to a plain one when the hidden constructor is missing.
    @JvmStatic
    fun Looper.createHandler(): Handler = if (Build.VERSION.SDK_INT >= 28) {
        // createAsync is static, so the receiver passed to invoke is null.
        Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java).invoke(null, this) as Handler
    } else {
        try {
            Handler::class.java.getDeclaredConstructor(Looper::class.java,
                    Handler.Callback::class.java, Boolean::class.javaPrimitiveType).newInstance(this, null, true) as Handler
        } catch (e: NoSuchMethodException) {
            Handler(this)
        }
    }

}
