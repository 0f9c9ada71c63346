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
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/**
 * The start command (README): launches the app under Robolectric as Android starts it, with the
 * manifest's Application and launcher activity, follows each activity it starts, then prints the
 * screen reached with its visible texts and saves a PNG of it (target/screen.png by default).
 * -Dstart.extras=push_id=1,url=https://... puts string extras on the launch intent;
 * -Dstart.action, -Dstart.data and -Dstart.type set its action, data and MIME type;
 * -Dstart.clicks=A,B taps the views showing these texts in turn, following what they start.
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
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        System.getProperty("start.action")?.let { intent.action = it }
        System.getProperty("start.data")?.let { intent.setDataAndType(android.net.Uri.parse(it), System.getProperty("start.type")) }
        System.getProperty("start.extras")?.split(',')?.filter { '=' in it }?.forEach {
            val (key, value) = it.split('=', limit = 2)
            intent.putExtra(key, value)
        }
        var activity = follow(launch(intent))
        // -Dstart.clicks=Next,Next,Start taps the shown views with these texts, one after another.
        System.getProperty("start.clicks")?.split(',')?.filter { it.isNotEmpty() }?.forEach { text ->
            val view = views(activity.window.decorView).firstOrNull { it.isShown && (it as? TextView)?.text?.toString() == text }
                ?: error("No view shows \"$text\" on ${activity.javaClass.name}")
            println("Taps \"$text\"")
            view.performClick()
            activity = follow(activity)
        }
        report(activity)
        stored.copyRecursively(saved, overwrite = true)
        server.close()
    }

    /** Follows each activity the app starts from [first]; answers the one it rests on. */
    private fun follow(first: Activity): Activity {
        var activity = first
        while (true) {
            val next = waitForStart(activity) ?: return activity
            val target = next.component?.className
            if (target == null || next.component?.packageName != activity.packageName) {
                println("Opens outside the app: $next")
                continue
            }
            println("Starts $target")
            // As on a device, the screen left behind goes to the background, or away if it finished.
            val left = controllers.getValue(activity).pause().stop()
            if (activity.isFinishing) left.destroy()
            activity = launch(next)
        }
    }

    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())

    private val controllers = HashMap<Activity, ActivityController<out Activity>>()

    @Suppress("UNCHECKED_CAST")
    private fun launch(intent: Intent): Activity {
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        val controller = Robolectric.buildActivity(type, intent).setup()
        controllers[controller.get()] = controller
        return controller.get()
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
        ShadowDialog.getShownDialogs().filter { it.isShowing }.forEach { dialog ->
            println("Dialog on top:")
            texts(dialog.window!!.decorView).forEach { println("  $it") }
        }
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
