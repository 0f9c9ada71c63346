/*
 * Sends OpenBrowserEvent through the activity's MainViewModel on every click, ignoring which view
 * was tapped.
 */
package listeners

import android.view.View
import app.grid.BaseMediaFilesFragment
import navigation.OpenBrowserEvent
import app.helper.MainViewModel
import org.koin.androidx.viewmodel.ext.android.activityViewModel

/**
 * Written from its caller: the old files screen's empty media page's Download button sends the
 * main screen to the browser tab, as the new screen's button does.
 */
class FragmentClickListener(private val fragment: BaseMediaFilesFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        // A new lazy is created per click, but it resolves the activity-scoped MainViewModel, so
        // every click reaches the instance the activity shares.
        fragment.activityViewModel<MainViewModel>().value.sendEvent(OpenBrowserEvent)
    }
}
