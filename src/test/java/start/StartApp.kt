package start

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.di2.ClientDefinition
import java.io.File
import localapi.LocalApiServer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * The start command (README): launches the app under Robolectric as Android starts it, with the
 * manifest's Application and launcher activity, follows each activity it starts, then prints the
 * screen reached with its visible texts and saves a PNG of it (target/screen.png by default).
 * -Dstart.extras=push_id=1,url=https://... puts string extras on the launch intent;
 * -Dstart.action, -Dstart.data and -Dstart.type set its action, data and MIME type.
 * The app's stored settings are kept in target/start-state between runs, so the first run is a
 * first launch and the next ones are not; delete that folder to start over.
 * It is not a test: surefire runs it only when it is named with -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        // The app's API calls go to the local stand-in server instead of the hosts in the code.
        val server = LocalApiServer()
        System.setProperty(ClientDefinition.LOCAL_API_PORT, server.getPort().toString())
        val saved = File("target/start-state/datastore")
        val stored = File(app.filesDir, "datastore")
        if (saved.isDirectory) saved.copyRecursively(stored, overwrite = true)
        var intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        System.getProperty("start.action")?.let { intent.action = it }
        System.getProperty("start.data")?.let { intent.setDataAndType(android.net.Uri.parse(it), System.getProperty("start.type")) }
        System.getProperty("start.extras")?.split(',')?.filter { '=' in it }?.forEach {
            val (key, value) = it.split('=', limit = 2)
            intent.putExtra(key, value)
        }
        var activity = launch(intent)
        while (true) {
            val next = waitForStart(activity) ?: break
            val target = next.component?.className
            if (target == null || next.component?.packageName != app.packageName) {
                println("Opens outside the app: $next")
                continue
            }
            println("Starts $target")
            intent = next
            activity = launch(intent)
        }
        report(activity)
        stored.copyRecursively(saved, overwrite = true)
        server.close()
    }

    @Suppress("UNCHECKED_CAST")
    private fun launch(intent: Intent): Activity {
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /** Runs the main looper for up to 5 s until the activity starts another one. */
    private fun waitForStart(activity: Activity): Intent? {
        val end = System.currentTimeMillis() + 5_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            shadowOf(activity).nextStartedActivity?.let { return it }
            Thread.sleep(50)
        }
        return null
    }

    private fun report(activity: Activity) {
        val root = activity.window.decorView
        println("Screen: ${activity.javaClass.name}")
        texts(root).forEach { println("  $it") }
        val metrics = activity.resources.displayMetrics
        root.measure(
            View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(metrics.heightPixels, View.MeasureSpec.EXACTLY),
        )
        root.layout(0, 0, metrics.widthPixels, metrics.heightPixels)
        val bitmap = Bitmap.createBitmap(metrics.widthPixels, metrics.heightPixels, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File(System.getProperty("start.png", "target/screen.png"))
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Saved ${file.absolutePath}")
    }

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is TextView && view.text.isNotBlank() -> listOf(view.text.toString())
        else -> emptyList()
    }
}
