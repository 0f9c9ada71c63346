/*
 * Checks the bread crumbs adapter on its own, in a plain activity with a horizontal list. The
 * adapter is given two crumbs, the empty root path and a folder path. After one forced layout
 * pass, each row's title and arrow are read. A tap on the folder row must call the adapter's
 * callback with that crumb and its position.
 */
package folders

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.work.impl.WorkManagerImpl
import app.breadcrumbs.BreadCrumbsDelegate
import app.breadcrumbs.BreadCrumbsViewObject
import com.example.savefromNew.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.destroyActivities
import testing.tracked

/** The bread crumbs row: the root crumb reads HOME without an arrow, a folder its last segment; a tap reports the crumb and its position. */
@RunWith(RobolectricTestRunner::class)
class BreadCrumbsTest {

    @After
    fun tearDown() {
        destroyActivities()
        stopKoin()
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun crumbsShowHomeAndFolderNamesAndReportTaps() {
        // A bare FragmentActivity is enough here, since the adapter needs no app screen.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).tracked().setup().get()
        val taps = mutableListOf<Pair<Any, Int>>()
        // The callback gets the crumb and a Bundle, and the position is read from
        // "bundle_key_position" and recorded for the assertion.
        val adapter = BreadCrumbsDelegate { item, bundle: Bundle -> taps += item to bundle.getInt("bundle_key_position") }
        val list = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false) }
        activity.setContentView(list)
        // The items are set before the adapter is attached, so the first layout already binds both
        // crumbs.
        adapter.setItems(listOf(BreadCrumbsViewObject(""), BreadCrumbsViewObject("/storage/emulated/0/Movies")))
        list.adapter = adapter
        shadowOf(Looper.getMainLooper()).idle()
        // An explicit measure and layout at 1000 by 100 px makes the list create its rows, so
        // getChildAt can find them.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1000, 100)

        // The crumb with the empty path is the root and reads HOME with its arrow hidden.
        val home = list.getChildAt(0)
        assertEquals("HOME", home.findViewById<TextView>(R.id.tv_title)!!.text.toString())
        assertEquals(View.GONE, home.findViewById<View>(R.id.iv_arrow)!!.visibility)
        // "/storage/emulated/0/Movies" is shown by its last segment, "Movies".
        val movies = list.getChildAt(1)
        assertEquals("Movies", movies.findViewById<TextView>(R.id.tv_title)!!.text.toString())
        assertEquals(View.VISIBLE, movies.findViewById<View>(R.id.iv_arrow)!!.visibility)

        movies.performClick()
        // The reported item is compared with equals against a new crumb of the same path, at
        // position 1.
        assertEquals(listOf<Pair<Any, Int>>(BreadCrumbsViewObject("/storage/emulated/0/Movies") to 1), taps)
    }
}
