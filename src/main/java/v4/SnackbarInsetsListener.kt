/*
 * One insets listener; it reads the insets it is given and passes them back unchanged.
 */
package v4

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

/**
 * Keeps the support screen's copy snackbar above the system bars: the bottom inset of the root
 * view becomes the snackbar's bottom padding.
 */
class SnackbarInsetsListener(private val snackbarLayout: View) : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // The value is in pixels: 48 for a 48 px navigation bar, and 0 when no system bar sits at
        // the bottom.
        val bottom = insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
        // Only the bottom padding is replaced and the other three are kept, so repeated insets
        // passes set the padding rather than add to it.
        snackbarLayout.setPadding(snackbarLayout.paddingLeft, snackbarLayout.paddingTop, snackbarLayout.paddingRight, bottom)
        return insets
    }
}
