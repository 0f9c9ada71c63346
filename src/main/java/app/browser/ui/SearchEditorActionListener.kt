/*
 * Submits the URL field's text to the browser presenter when Enter arrives or the keyboard's Done
 * action fires, then clears the field's focus.
 */
package app.browser.ui

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView

class SearchEditorActionListener(@JvmField val owner: BrowserFragment) : TextView.OnEditorActionListener {

    override fun onEditorAction(view: TextView, actionId: Int, event: KeyEvent?): Boolean {
        if (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER || actionId == EditorInfo.IME_ACTION_DONE) {
            owner.presenter.openUrlOrSearch(view.text.toString())
            owner.binding.etUrl.clearFocus()
        }
        // Returning false leaves the event unconsumed, so default editor handling still runs.
        return false
    }
}
