/*
 * Forwards a click to the presenter's view state, which closes the remove-duplicates screen.
 */
package removeduplicates.ui

import android.view.View

class CloseClickListener(private val fragment: RemoveDuplicatesFragment) : View.OnClickListener {

    override fun onClick(view: View) {
        fragment.presenter.viewState.close()
    }
}
