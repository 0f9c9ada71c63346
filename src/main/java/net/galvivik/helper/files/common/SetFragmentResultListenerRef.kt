package net.galvivik.helper.files.common

import app.grid.MediaFilesView

/**
 * Wraps the view so the presenter can register further fragment result keys without holding the
 * view itself.
 */
class SetFragmentResultListenerRef(private val view: MediaFilesView) :
    (Set<String>, (Any?, Any?) -> Any?) -> Unit {
    override fun invoke(keys: Set<String>, listener: (Any?, Any?) -> Any?) {
        view.setFragmentResultListener(keys, listener)
    }
}
