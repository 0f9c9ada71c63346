package utils

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

// Written from its callers (app/search/ui): shows the soft keyboard for this view.
fun View.showKeyboard() {
    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
        .showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}
