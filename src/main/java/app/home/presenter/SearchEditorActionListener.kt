/*
 * Submits the search field's text to the home presenter when the keyboard's Enter key or Done
 * action fires.
 */
package app.home.presenter

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView

internal class SearchEditorActionListener(private val fragment: HomeFragment) :
    TextView.OnEditorActionListener {

    override fun onEditorAction(view: TextView, actionId: Int, event: KeyEvent?): Boolean {
        val isEnterPressed =
            event?.keyCode == KeyEvent.KEYCODE_ENTER ||
                actionId == EditorInfo.IME_ACTION_DONE

        if (isEnterPressed) {
            fragment.presenter.onSearchSubmitted(view.text.toString())
        }

        // Returning false leaves the action unconsumed, so the TextView's default handling still
        // runs.
        return false
    }
}
