/*
 * Picks an action by type: 0 forwards owner and view to s0_2.a, and any other value closes the
 * DuplicatesInDevelopmentFragment.
 */
package ui.listeners

import android.view.View

import com.my.target.s0_2

import removeduplicates.ui.DuplicatesInDevelopmentFragment

internal class DuplicatesClickListener(
    private val owner: Any,
    private val type: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when(type) {
            0 -> s0_2.a(owner as s0_2, v)
            else -> (owner as DuplicatesInDevelopmentFragment).presenter.viewState.close()
        }
    }
}
