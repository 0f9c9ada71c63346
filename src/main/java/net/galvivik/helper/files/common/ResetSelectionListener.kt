/*
 * Turns a fragment result into a call to the presenter's disableSelectMode, ignoring the bundle's
 * contents.
 */
package net.galvivik.helper.files.common

import android.os.Bundle

class ResetSelectionListener(private val presenter: BaseMediaPresenter) : (Bundle) -> Unit {
    override fun invoke(bundle: Bundle) {
        presenter.disableSelectMode()
    }
}
