/*
 * Adds a scan-state badge and a simpler selection callback to the bottom navigation view.
 * setBadgeState finds the badge's progress indicator, count text and pause icon inside the menu
 * view and sets each one's visibility from the given ScanResult. setListener wraps the standard
 * item-selected listener.
 */
package net.galvivik.helper.lib.navbar

import android.content.Context
import android.util.AttributeSet
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.helper.ScanResult
import com.example.savefromNew.R
import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.progressindicator.CircularProgressIndicator

class NavigationBar(context: Context, attrs: AttributeSet) : BottomNavigationView(context, attrs) {

    companion object {
        const val INITIAL_INDEX = 0
    }

    fun setBadgeState(badgeState: ScanResult) {
        val v = menuView as BottomNavigationMenuView
        // The non-null assertions throw if any of the three badge ids is absent from the menu
        // view's hierarchy.
        val pbBadge = v.findViewById<CircularProgressIndicator>(R.id.pb_badge)!!
        val tvCount = v.findViewById<TextView>(R.id.tv_count)!!
        val ivPause = v.findViewById<ImageView>(R.id.iv_pause)!!
        // Each branch sets all three visibilities, so the badge never keeps state from an earlier
        // call.
        when (badgeState) {
            ScanResult.Empty -> {
                pbBadge.visibility = View.GONE
                ivPause.visibility = View.GONE
                tvCount.visibility = View.GONE
            }

            ScanResult.Failure -> {
                pbBadge.visibility = View.GONE
                ivPause.visibility = View.VISIBLE
                tvCount.visibility = View.GONE
            }

            ScanResult.Cancelled -> {
                pbBadge.visibility = View.VISIBLE
                ivPause.visibility = View.GONE
                tvCount.visibility = View.GONE
            }

            is ScanResult.Success -> {
                pbBadge.visibility = View.VISIBLE
                ivPause.visibility = View.GONE
                tvCount.visibility = View.VISIBLE
                val count = badgeState.count
                // Counts below 10 show as digits and larger ones as "9+". For example, 7 gives "7"
                // and 12 gives "9+". Negative counts also take the digit branch.
                tvCount.text = if (count < 10) count.toString() else "9+"
            }
        }
    }

    fun setListener(listener: (MenuItem, Boolean) -> Unit) {
        // The listener gets the item and whether it is already selected; the item is then selected.
        setOnItemSelectedListener { item -> listener(item, selectedItemId == item.itemId); true }
    }
}
