/*
 * Moves the remove-duplicates screen to its second page by sending showSecondPage through the
 * presenter's view state.
 */
package removeduplicates.ui

import android.view.View

class GotItClickListener(private val fragment: RemoveDuplicatesFragment) : View.OnClickListener {

    override fun onClick(view: View) {
        fragment.presenter.viewState.showSecondPage()
    }
}
