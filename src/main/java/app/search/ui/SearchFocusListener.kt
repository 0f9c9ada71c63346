/*
 * Shows the soft keyboard on a view when it gains focus; losing focus leaves the keyboard as it
 * is.
 */
package app.search.ui

import android.view.View
import utils.showKeyboard

// Written from its caller (SearchFragment.showProgress): the focused search field gets the keyboard.
class SearchFocusListener : View.OnFocusChangeListener {
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        if (hasFocus) v.showKeyboard()
    }
}
