/*
 * Runs the app under Robolectric as a device would, driven by system properties, and reports the
 * screen it ends on. start prepares the local API server, saved settings and databases, storage,
 * Firestore and remote config, then launches the launcher's intent or a chosen one. Each later
 * step (typing, clicks, a wait, a push, a clock jump, a notification tap) is followed by a call to
 * follow, which walks the chain of started activities and returns the one left on top. The
 * controllers map is the shared state: launch must enter every activity there before follow,
 * recreated and windows look it up. find, scrolledTo and type search the views of every shown
 * window, topmost first, and report prints their texts and draws them into a PNG.
 */
package start

import android.app.Activity
import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.os.Looper
import android.os.SystemClock
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.webkit.WebView
import android.widget.AdapterView
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import androidx.work.impl.WorkManagerImpl
import app.di2.ClientDefinition
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.io.File
import java.time.Duration
import java.util.UUID
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread
import localapi.LocalApiServer
import org.json.JSONArray
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import testing.HostWebView
import testing.serveFolder
import org.robolectric.shadows.ShadowSystemClock
import testing.sharedStorage

/**
 * The start command (README): launches the app under Robolectric as Android starts it, with the
 * manifest's Application and launcher activity, follows each activity it starts, then prints the
 * screen reached with its visible texts and saves a PNG of it (target/screen.png by default).
 * -Dstart.extras=push_id=1,url=https://... puts string extras on the launch intent;
 * -Dstart.action, -Dstart.data and -Dstart.type give an intent of that action, data and MIME type
 * instead, to the activity the manifest's filters pick; -Dstart.site=DIR serves a folder of pages
 * and media at http://localhost:8090/; the last toast shown is printed with the screen;
 * -Dstart.clicks=A,B taps the views showing these texts in turn, following what they start; a click
 * may also name a view by its id (@id/NAME) or its content description, and reaches dialogs and
 * popup menus on top. -Dstart.input=@id/NAME=TEXT types a text into that field and presses the
 * keyboard's action key, before the clicks. Among the clicks, long:NAME long-presses the view and
 * type:NAME=TEXT types a text into the field with that id (or the field inside the view with that id).
 * The device has its shared storage and media store; -Dstart.files=DIR copies DIR's files into the
 * storage as DIR lays them out. -Dstart.remote=key=value,... sets the remote config server's values.
 * After the clicks, -Dstart.push=key=value,... hands the app's messaging service a push and
 * -Dstart.later=DAYS moves the clock on (alarms fire, due work runs); both print the notifications
 * posted. An activity started for a result hands it back when it finishes; one that recreates
 * itself is followed. The analytics events kept are printed.
 * With -Dstart.site, pages of other hosts come from DIR/HOST/PATH; -Dstart.until=TEXT waits for a
 * view showing TEXT; -Dstart.firestore=FILE fills Firestore; the app's databases are kept too.
 * After the clicks the notifications posted and the services started are printed, and
 * -Dstart.notification=TEXT taps the notification with that title or text. PDFs render with the
 * tests' host renderer.
 * The app's stored settings are kept in target/start-state between runs, so the first run is a
 * first launch and the next ones are not; delete that folder to start over.
 * It is not a test: surefire runs it only when it is named with -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
// A phone's screen (Robolectric's default is 320x470dp).
@Config(qualifiers = "w411dp-h891dp")
class StartApp {

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        // The app's API calls go to the local stand-in server instead of the hosts in the code.
        val server = LocalApiServer()
        // Set before the launch, so the app's first API call already goes to the local server.
        System.setProperty(ClientDefinition.LOCAL_API_PORT, server.getPort().toString())
        val saved = File("target/start-state/datastore")
        val stored = File(app.filesDir, "datastore")
        // Copies the settings saved by the last run into the app's files folder before launch; on
        // the first run there is nothing to copy and the app sees a first launch.
        if (saved.isDirectory) saved.copyRecursively(stored, overwrite = true)
        // The app's databases are kept there too, as a device keeps them (one the app opened as it started stays as it is).
        val savedDatabases = File("target/start-state/databases")
        // Any database name gives the databases folder as its parent; "start" is only a name to
        // reach it.
        val databases = app.getDatabasePath("start").parentFile!!
        // A saved file is copied only when its database (the name without its -wal, -shm or
        // -journal suffix) is absent, so a database the app already opened is not mixed with older
        // files; a saved "x.db-wal" is skipped when "x.db" exists.
        savedDatabases.listFiles()?.filterNot { File(databases, it.name.removeSuffix("-wal").removeSuffix("-shm").removeSuffix("-journal")).exists() }
            ?.forEach { it.copyTo(File(databases, it.name)) }
        // -Dstart.firestore=FILE: the Firestore documents of a JSON file (Storage's bucket is -Dfirebase.storage.dir=DIR).
        System.getProperty("start.firestore")?.let { fillFirestore(File(it)) }
        // A phone's shared storage and media store; -Dstart.files=DIR copies DIR's files into it.
        val storage = sharedStorage()
        // copyRecursively keeps DIR's folder layout under the storage root and overwrites files of
        // the same path.
        System.getProperty("start.files")?.let { File(it).copyRecursively(storage, overwrite = true) }
        // -Dstart.remote=feature_new_files=true: the remote config server's values, which the splash fetches.
        System.getProperty("start.remote")?.let { FirebaseRemoteConfig.getInstance().setRemoteValues(pairs(it).toMap()) }
        // The status services sign with the key the remote config hands the app (sf_ios_mobile_key).
        System.getProperty("start.remote")?.let { pairs(it).toMap()["sf_ios_mobile_key"] }?.let(server::setSignatureKey)
        // givenIntent's intent when any of its properties is set, else the manifest's launcher
        // intent.
        val intent = givenIntent() ?: app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        // -Dstart.site=DIR serves the folder's pages and media at http://localhost:8090/.
        val site = System.getProperty("start.site")?.let { serveFolder(File(it), 8090) }
        // The web views get the pages of other hosts from DIR/HOST/PATH, as a device online gets them from the hosts.
        if (site != null) HostWebView.otherHosts = "http://localhost:8090/"
        // The stand-ins of other hosts' services read those hosts' pages there too.
        if (site != null) server.setPages("http://localhost:8090/")
        // Extras are added after the intent is chosen, so they reach either kind.
        System.getProperty("start.extras")?.let { pairs(it).forEach { (key, value) -> intent.putExtra(key, value) } }
        var activity = follow(launch(intent))
        // -Dstart.input=@id/et_url=https://... types into the field and presses its keyboard action.
        System.getProperty("start.input")?.let(::pairs)?.forEach { (name, text) ->
            val field = find(activity, name) as? TextView ?: error("No field $name on ${activity.javaClass.name}")
            println("Types \"$text\" into $name")
            field.text = text
            // Masking with IME_MASK_ACTION keeps only the action part of imeOptions, so the
            // field's editor-action listener gets the same code a keyboard's action key sends.
            field.onEditorAction(field.imeOptions and EditorInfo.IME_MASK_ACTION)
            aMoment()
            // Typing may start an activity; follow moves on to it before the clicks run.
            activity = follow(activity)
        }
        // -Dstart.clicks=Next,@id/iv_settings taps the shown views with these texts, ids or
        // descriptions, one after another; items of a list (a menu's) are tapped as list items.
        System.getProperty("start.clicks")?.split(',')?.filter { it.isNotEmpty() }?.forEach { step ->
            // type:NAME=TEXT types into a field (of a dialog a tap opened); long:NAME long-presses.
            if (step.startsWith("type:")) {
                // Types, then waits and follows like a tap, since typing may trigger work or a new
                // screen.
                type(activity, step.removePrefix("type:"))
                aMoment()
                activity = follow(activity)
                return@forEach
            }
            // removePrefix changes the name only for a long press, so name != step marks a long
            // press below.
            val name = step.removePrefix("long:")
            // scrolledTo also scrolls the shown lists until a row shows the name, as a user would.
            val view = scrolledTo(activity, name) ?: error("No view shows \"$name\" on ${activity.javaClass.name}")
            println((if (name != step) "Long-presses" else "Taps") + " \"$name\"")
            // As a finger's press reaches it: the view, or the first one around it that takes the press or is a list's row.
            val target = generateSequence(view) { it.parent as? View }.firstOrNull {
                (if (name != step) it.isLongClickable else it.isClickable) || it.parent is AdapterView<*>
            } ?: view
            // Set only when the target is a row of an AdapterView, whose clicks go through the
            // list instead of the row.
            val list = target.parent as? AdapterView<*>
            if (name != step) {
                target.performLongClick()
            } else if (list != null) {
                val position = list.getPositionForView(target)
                // performItemClick calls the AdapterView's item-click listener, which a popup
                // menu's list answers instead of a click listener on the row.
                list.performItemClick(target, position, list.getItemIdAtPosition(position))
            } else {
                // Unlike performClick, Robolectric's checkedPerformClick fails on a view that is
                // not shown or not enabled, as a finger's tap could not reach one.
                shadowOf(target).checkedPerformClick()
            }
            aMoment()
            // Each step ends by following what it started, so the next step looks on the screen
            // then on top.
            activity = follow(activity)
        }
        // -Dstart.until=TEXT: the user watches the screen (up to 60 s) until a view shows TEXT, as an answer of a server comes.
        System.getProperty("start.until")?.let { text ->
            println("Waits until \"$text\" shows")
            val end = System.currentTimeMillis() + 60_000
            // Each round is a follow call, which itself idles the looper for up to 5 s, so the
            // wait also moves on to any screen a late answer starts.
            while (find(activity, text) == null && System.currentTimeMillis() < end) activity = follow(activity)
        }
        // -Dstart.push=push_id=1,url=https://... hands the app's messaging service a push message
        // with this data, as the platform does, and prints the notifications it posts.
        System.getProperty("start.push")?.let { push ->
            val message = Intent("com.google.android.c2dm.intent.RECEIVE")
            // The push's key=value pairs become the intent's string extras, the data the service
            // reads from a message.
            pairs(push).forEach { (key, value) -> message.putExtra(key, value) }
            // single(): the manifest must declare exactly one service of this package for the
            // messaging event, or the start stops here.
            val service = app.packageManager.queryIntentServices(Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.packageName), 0).single().serviceInfo.name
            println("Push to $service: $push")
            // The created service's handleIntent runs the message through the service's own
            // handling, as a delivered push would.
            @Suppress("UNCHECKED_CAST")
            Robolectric.buildService(Class.forName(service) as Class<FirebaseMessagingService>).create().get().handleIntent(message)
            activity = follow(activity)
            printNotifications()
        }
        // -Dstart.later=3 moves the device's clock on by 3 days: the alarms due by then fire and the
        // queued work due by then runs, then the notifications posted are printed. WorkManager reads
        // the JVM's own clock, which can't move, so each queued work's enqueue time moves back instead.
        System.getProperty("start.later")?.toLong()?.let { days ->
            println("Moves the clock on by $days days")
            // The jump in milliseconds: 3 days gives 259,200,000.
            val later = TimeUnit.DAYS.toMillis(days)
            // Moves Robolectric's SystemClock, which elapsed-realtime alarms are checked against;
            // the JVM's wall clock stays where it is.
            ShadowSystemClock.advanceBy(Duration.ofDays(days))
            val alarms = shadowOf(app.getSystemService(AlarmManager::class.java))
            alarms.scheduledAlarms.filter {
                // Wall-clock alarms are compared with the JVM's time plus the jump, elapsed ones
                // with the moved SystemClock; with 3 days, an RTC alarm set 2 days ahead fires and
                // one set 4 days ahead does not.
                it.triggerAtTime <= if (it.type == AlarmManager.RTC || it.type == AlarmManager.RTC_WAKEUP) System.currentTimeMillis() + later else SystemClock.elapsedRealtime()
            }.forEach { println("Alarm fires: ${it.operation?.let { op -> shadowOf(op).savedIntent }}"); alarms.fireAlarm(it) }
            val work = WorkManagerImpl.getInstance(app)
            val due = ArrayList<String>()
            // The work database is read and changed on a thread of its own, joined before the wait
            // below starts.
            thread {
                val specs = work.workDatabase.workSpecDao()
                // Work due within the jump gets its last enqueue time moved back by the jump, so
                // its next run time, taken from that and the JVM's clock, has already passed; work
                // due in 2 days becomes due a day ago when the jump is 3 days.
                specs.getAllUnfinishedWork().mapNotNull { specs.getWorkSpec(it) }.filter { it.calculateNextRunTime() <= System.currentTimeMillis() + later }
                    .forEach { due += it.id; specs.setLastEnqueuedTime(it.id, it.lastEnqueueTime - later) }
                // Asks WorkManager's schedulers to take up the rewritten work, so the due work
                // runs now.
                work.rescheduleEligibleWork()
            }.join()
            val end = System.currentTimeMillis() + 30_000
            // Waits up to 30 s while any due work has not finished; work with no info left counts
            // as done.
            while (System.currentTimeMillis() < end && due.any { work.getWorkInfoById(UUID.fromString(it)).get()?.state?.isFinished == false }) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(50)
            }
            // Prints each due work's tags and the state it ended in, finished or not.
            due.forEach { id -> work.getWorkInfoById(UUID.fromString(id)).get()?.let { println("Work: ${it.tags.joinToString()} ${it.state}") } }
            activity = follow(activity)
            printNotifications()
        }
        // The notifications posted and the services started; -Dstart.notification=TEXT then taps the
        // posted notification with that title or text, following what it opens.
        printNotifications()
        // Drains the services the app has started so far, each printed once.
        generateSequence { shadowOf(app).nextStartedService }.forEach { println("Starts service ${it.component?.className}") }
        System.getProperty("start.notification")?.let { text ->
            val tapped = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications
                .firstOrNull { text == shadowOf(it).contentTitle?.toString() || text == shadowOf(it).contentText?.toString() }
                ?: error("No notification shows \"$text\"")
            println("Taps the notification \"$text\"")
            // Sending the notification's PendingIntent does what a tap on it does; follow then
            // picks up what it opened.
            tapped.contentIntent.send()
            activity = follow(activity)
        }
        report(activity)
        // The settings and databases go back to target/start-state, so the next run continues from
        // this one.
        stored.copyRecursively(saved, overwrite = true)
        databases.copyRecursively(savedDatabases, overwrite = true)
        server.close()
        site?.stop(0)
    }

    /**
     * The intent -Dstart.action, -Dstart.data and -Dstart.type give, to the activity the manifest's
     * filters pick for it, as Android picks it; null without them (the launcher's then).
     */
    private fun givenIntent(): Intent? {
        // Each of the three properties may be null on its own.
        val (action, data, type) = listOf("start.action", "start.data", "start.type").map { System.getProperty(it) }
        if (action == null && data == null && type == null) return null
        // ACTION_VIEW when only data or a type is given; with null data, setDataAndType sets only
        // the MIME type.
        val intent = Intent(action ?: Intent.ACTION_VIEW).setDataAndType(data?.let { android.net.Uri.parse(it) }, type)
        // MATCH_DEFAULT_ONLY keeps only filters with the default category, which startActivity
        // also requires of an implicit intent.
        val picked = RuntimeEnvironment.getApplication().packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY)
            ?: error("No activity of the app takes $intent")
        // The intent is made explicit, since launch builds the activity from the component's class
        // name.
        return intent.setClassName(picked.activityInfo.packageName, picked.activityInfo.name)
    }

    /**
     * HashSet.add returns false for a notification already printed, so each call prints only the
     * newly posted ones.
     */
    private val printed = HashSet<Notification>()

    /** Prints the notifications posted since the last call, each with what a tap on it opens. */
    private fun printNotifications() {
        val manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)
        shadowOf(manager).allNotifications.filter { printed.add(it) }.forEach { notification ->
            val opens = notification.contentIntent?.let { shadowOf(it).savedIntent }
            // Array extras become lists, so their elements print instead of the array's identity.
            val extras = opens?.extras?.let { bundle -> bundle.keySet().associateWith { (bundle.get(it) as? Array<*>)?.toList() ?: bundle.get(it) } }
            println("Notification: \"${shadowOf(notification).contentTitle}\" \"${shadowOf(notification).contentText}\", a tap opens ${opens?.component?.className} $extras")
        }
    }

    /** The key=value pairs of a comma-separated option, e.g. "push_id=1,url=https://..."; a comma not before a key= stays in the value. */
    private fun pairs(option: String): List<Pair<String, String>> =
        option.split(Regex(",(?=[\\w.]+=)")).filter { '=' in it }.map { it.substringBefore('=') to it.substringAfter('=') }

    /** Fills the Firestore stand-in with the documents of a JSON file: [{"collection": "paywall", "id": "main", "fields": {"html": "..."}}, ...]. */
    private fun fillFirestore(file: File) {
        // The file must hold a JSON array of objects, each with collection, id and fields.
        val documents = JSONArray(file.readText())
        for (i in 0 until documents.length()) {
            val document = documents.getJSONObject(i)
            val fields = document.getJSONObject("fields")
            // set writes the whole document, replacing one of the same collection and id.
            FirebaseFirestore.getInstance().collection(document.getString("collection")).document(document.getString("id"))
                .set(fields.keys().asSequence().associateWith { fields.get(it) })
        }
    }

    /** Follows each activity the app starts from [first]; answers the one it rests on. */
    private fun follow(first: Activity): Activity {
        var activity = first
        while (true) {
            // Checked on every round, since any step may have recreated the activity on top.
            activity = recreated(activity)
            // No start within 5 s means the app rests; recreation is checked again, as it may have
            // happened during that wait.
            val next = waitForStart(activity) ?: return recreated(activity)
            // One started for a result hands its result back to [activity] when it finishes.
            val forResult = shadowOf(activity).peekNextStartedActivityForResult()?.takeIf { it.intent.filterEquals(next) }
            if (forResult != null) shadowOf(activity).nextStartedActivityForResult
            val target = next.component?.className
            // A null component is an implicit intent; either way nothing here runs it, and the
            // loop goes on with the same activity.
            if (target == null || next.component?.packageName != activity.packageName) {
                println("Opens outside the app: $next")
                // No other app is here to answer, so a result asked for comes back cancelled.
                if (forResult != null) shadowOf(activity).receiveResult(next, Activity.RESULT_CANCELED, null)
                continue
            }
            // A single-top intent for the activity on top reaches it (onNewIntent) instead of a new one.
            if (next.flags and Intent.FLAG_ACTIVITY_SINGLE_TOP != 0 && target == activity.javaClass.name) {
                println("Brings back $target")
                // newIntent hands the intent to the existing activity, so the same activity stays
                // on top and in the map.
                controllers.getValue(activity).newIntent(next)
                continue
            }
            println("Starts $target")
            // As on a device, the screen left behind goes to the background, or away if it finished.
            val left = controllers.getValue(activity).pause().stop()
            if (activity.isFinishing) left.destroy()
            val started = launch(next)
            // A for-result chain is followed on its own until it rests, so done is the activity
            // that chain ends on.
            val done = if (forResult != null) follow(started) else started
            // Not a result, or one still running: the walk goes on from the screen reached.
            if (forResult == null || !done.isFinishing) {
                activity = done
                continue
            }
            println("${done.javaClass.name} finishes with result ${shadowOf(done).resultCode}")
            // The finished activity leaves the map, so windows no longer counts its screen.
            controllers.remove(done)!!.pause().stop().destroy()
            // On a device the result is delivered between restart and resume, so the order of
            // restart, receiveResult and resume matters.
            controllers.getValue(activity).restart()
            shadowOf(activity).receiveResult(next, shadowOf(done).resultCode, shadowOf(done).resultIntent)
            controllers.getValue(activity).resume()
        }
    }

    /** The activity that took [activity]'s place if it recreated itself (a theme change), else [activity]. */
    private fun recreated(activity: Activity): Activity {
        // After a recreate, the controller gives the new instance while the map is still keyed by
        // the old one.
        val controller = controllers.getValue(activity)
        if (controller.get() === activity) return activity
        println("Recreates ${controller.get().javaClass.name}")
        controllers.remove(activity)
        // The map is re-keyed, so later lookups by the new activity find its controller.
        controllers[controller.get()] = controller
        return controller.get()
    }

    /** Types into the field named in "NAME=TEXT": the view with id NAME, or the first field inside it. */
    private fun type(activity: Activity, step: String) {
        // limit = 2 lets the text hold '=': "et_url=a=b" gives name et_url and text a=b; a step
        // with no '=' fails here.
        val (name, text) = step.split('=', limit = 2)
        // Both "et_url" and "@id/et_url" name the same view.
        val view = find(activity, "@id/" + name.removePrefix("@id/"))
        // views() starts with the view itself, so a field named directly is used as it is, and a
        // container gives its first shown EditText.
        val field = view?.let { views(it) }?.firstOrNull { it.isShown && it is EditText } as? EditText
            ?: error("No field $name on ${activity.javaClass.name}")
        println("Types \"$text\" into $name")
        field.setText(text)
    }

    /**
     * A user waits a moment after a tap or typing: the device's clock moves on 2 s, so the app's
     * short waits (a search box's 1 s pause after typing) pass.
     */
    private fun aMoment() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

    /**
     * The view named by [name] as [find] gives it, else the one a user scrolls to: each shown list
     * (topmost window first; a pager's pages are not scrolled through) is scrolled down half its
     * height at a time until a row shows it or it ends.
     */
    private fun scrolledTo(activity: Activity, name: String): View? {
        // A view already shown is taken without scrolling anything.
        find(activity, name)?.let { return it }
        // Lists inside a ViewPager2 are skipped, so pages are never scrolled through.
        windows(activity).flatMap { views(it) }.filter { it is RecyclerView && it.isShown && it.parent !is ViewPager2 }.forEach { list ->
            while (list.canScrollVertically(1)) {
                // Half a height per step keeps every row on screen for at least one check between
                // scrolls.
                list.scrollBy(0, list.height / 2)
                find(activity, name)?.let { return it }
            }
        }
        // Null when no list scrolls to it; the caller turns that into an error naming the
        // activity.
        return null
    }

    /** The first shown view named by [name] (text, content description or @id/NAME), topmost window first. */
    private fun find(activity: Activity, name: String): View? {
        // takeIf tells a name with the @id/ prefix (id set) from a text or description (id null).
        val id = name.removePrefix("@id/").takeIf { it != name }?.let {
            // The app's own id resources come first, then the platform's, for ids such as the
            // system's own ones.
            activity.resources.getIdentifier(it, "id", activity.packageName).takeIf { id -> id != 0 }
                ?: activity.resources.getIdentifier(it, "id", "android")
        }
        // Windows come topmost first, so a dialog's view wins over a view of the screen below with
        // the same text.
        return windows(activity).flatMap { views(it) }.firstOrNull { view ->
            view.isShown && if (id != null) view.id == id else
                (view as? TextView)?.text?.toString() == name || view.contentDescription?.toString() == name
        }
    }

    /** The shown windows over [activity]'s screen (dialogs, popups), topmost first, then the screen. */
    @Suppress("UNCHECKED_CAST")
    private fun windows(activity: Activity): List<View> {
        // WindowManagerGlobal's mViews holds the root view of every window added in this process,
        // read through reflection.
        val global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null)
        val roots = global.javaClass.getDeclaredField("mViews").apply { isAccessible = true }.get(global) as List<View>
        // The decor views of every activity in controllers are left out, so screens left behind
        // never count as windows on top.
        val screens = controllers.keys.map { it.window.decorView }
        // mViews keeps the order windows were added in, so reversed puts the last added, topmost
        // one first; the activity's screen is always last, which report's dropLast(1) relies on.
        return roots.filter { it.isShown && it !in screens }.reversed() + activity.window.decorView
    }

    /**
     * Pre-order: a view comes before its children, and children follow their order in the parent.
     */
    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())

    /**
     * Keyed by activity instance: launch adds entries, recreated re-keys them and follow removes
     * the ones that finished with a result.
     */
    private val controllers = HashMap<Activity, ActivityController<out Activity>>()

    @Suppress("UNCHECKED_CAST")
    private fun launch(intent: Intent): Activity {
        // The intent must name its component; the class is loaded by that name.
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        // setup() creates, starts and resumes the activity, as Android does for a started screen.
        val controller = Robolectric.buildActivity(type, intent).setup()
        controllers[controller.get()] = controller
        return controller.get()
    }

    /** Runs the main looper for up to 5 s until the activity starts another one. */
    private fun waitForStart(activity: Activity): Intent? {
        // 5 s of real time, with 50 ms sleeps between rounds, so work on other threads can post to
        // the main looper.
        val end = System.currentTimeMillis() + 5_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            // nextStartedActivity pops the intent, so each start is returned only once.
            shadowOf(activity).nextStartedActivity?.let { return it }
            Thread.sleep(50)
        }
        return null
    }

    private fun report(activity: Activity) {
        val root = activity.window.decorView
        println("Screen: ${activity.javaClass.name}")
        // The shown fragments, nested ones after their host (a page opened over another keeps the
        // texts below it visible to the list that follows).
        (activity as? androidx.fragment.app.FragmentActivity)?.supportFragmentManager?.let { fragments(it, "  ") }
        // The screen's texts first, then each window on top in its own block.
        texts(root).forEach { println("  $it") }
        // dropLast(1) leaves out the activity's own screen, which windows always puts last.
        windows(activity).dropLast(1).forEach { window ->
            println("On top:")
            texts(window).forEach { println("  $it") }
        }
        // The toast shown last, if any.
        ShadowToast.getTextOfLatestToast()?.let { println("Toast: $it") }
        // The analytics events the stand-ins kept: Firebase's with their parameters (Google
        // Analytics' tracker is sent the same ones).
        FirebaseAnalytics.getInstance(activity).loggedEvents.forEach { println("Event: ${it.name} ${it.params ?: ""}") }
        // A state change's animation (a check box's tick going) has played by the time a user looks,
        // while the start's clock stands still: the drawables show their end state.
        windows(activity).forEach { it.jumpDrawablesToCurrentState() }
        val metrics = activity.resources.displayMetrics
        root.measure(
            View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(metrics.heightPixels, View.MeasureSpec.EXACTLY),
        )
        // Measured and laid out at the full display size, so the screen draws at the phone's size
        // set in @Config.
        root.layout(0, 0, metrics.widthPixels, metrics.heightPixels)
        val bitmap = Bitmap.createBitmap(metrics.widthPixels, metrics.heightPixels, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        root.draw(canvas)
        // Reversed so the lowest window is drawn first and the topmost ends on top.
        windows(activity).dropLast(1).reversed().forEach { drawOnTop(it, canvas, metrics.widthPixels, metrics.heightPixels) }
        // The start.png property, if set, names the file instead of target/screen.png.
        val file = File(System.getProperty("start.png", "target/screen.png"))
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Saved ${file.absolutePath}")
    }

    /** Draws a dialog's or popup's window, as laid out, over [canvas] where the window manager puts it, dimming behind as it asks. */
    private fun drawOnTop(window: View, canvas: Canvas, width: Int, height: Int) {
        val params = window.layoutParams as WindowManager.LayoutParams
        if (params.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND != 0) {
            // dimAmount scales to the black's alpha: 0.6 gives 153 of 255.
            canvas.drawColor(Color.argb((params.dimAmount * 255).toInt(), 0, 0, 0))
        }
        val frame = Rect()
        // Gravity.apply places the window within the screen by its gravity and offsets: a centred
        // 300x200 window on a 1080x2340 screen gets left 390 and top 1070.
        Gravity.apply(params.gravity, window.width, window.height, Rect(0, 0, width, height), params.x, params.y, frame)
        canvas.save()
        canvas.translate(frame.left.toFloat(), frame.top.toFloat())
        // The shadow a device's compositor draws under a raised popup.
        views(window).take(2).firstOrNull { it.elevation > 0 && params.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND == 0 }?.let {
            // Only for windows that do not dim: the first elevated view among the root and its
            // first child gets a white rect with a shadow offset down by half the elevation, drawn
            // before the window covers it.
            canvas.drawRect(it.left.toFloat(), it.top.toFloat(), it.right.toFloat(), it.bottom.toFloat(), Paint().apply {
                color = Color.WHITE
                setShadowLayer(it.elevation, 0f, it.elevation / 2, Color.argb(90, 0, 0, 0))
            })
        }
        window.draw(canvas)
        // restore undoes the translate, so the next window is placed from the screen's corner.
        canvas.restore()
    }

    private fun fragments(manager: androidx.fragment.app.FragmentManager, indent: String) {
        // Only visible fragments are printed, each followed by its own child fragments one indent
        // deeper.
        manager.fragments.filter { it.isVisible }.forEach {
            println("${indent}Fragment ${it.javaClass.name}")
            fragments(it.childFragmentManager, "$indent  ")
        }
    }

    /**
     * A hidden view hides its whole subtree, so nothing under it is read.
     */
    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is WebView -> webPage(view)
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        // Blank texts are skipped; other views with text, such as buttons, are TextViews and are
        // read here too.
        view is TextView && view.text.isNotBlank() -> listOf(view.text.toString())
        else -> emptyList()
    }

    /** What a shown web view shows: the address of its page, or the text of the HTML handed to it. */
    private fun webPage(view: WebView): List<String> {
        // Data handed through loadDataWithBaseURL is taken before that of loadData.
        val data = shadowOf(view).lastLoadDataWithBaseURL?.data ?: shadowOf(view).lastLoadData?.data
        // Tags become spaces and whitespace runs collapse: "<p>Hi</p><b>there</b>" gives "Web
        // page: Hi there".
        return listOfNotNull(
            shadowOf(view).lastLoadedUrl?.let { "Web page $it" },
            data?.let { "Web page: " + it.replace(Regex("<[^>]*>"), " ").replace(Regex("\\s+"), " ").trim() },
        )
    }
}
