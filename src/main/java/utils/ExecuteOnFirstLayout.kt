/*
 * doOnLayout runs its action at once if the list is already laid out with no layout pending;
 * otherwise it runs after the next layout, and only once.
 */
package utils

import androidx.core.view.doOnLayout
import androidx.recyclerview.widget.RecyclerView

/**
 * Runs [block] once the list has been laid out, after that layout pass has finished, and redraws the
 * list's rows from its adapter.
 */
fun RecyclerView.executeOnFirstLayout(block: () -> Unit) {
    doOnLayout {
        post {
            block()
            adapter?.notifyDataSetChanged()
        }
    }
}
