/*
 * Adapts the view to a (keys, listener) function by passing both straight to its
 * listenFragmentResults.
 */
package net.galvivik.helper.files.common

import android.os.Bundle
import app.grid.MediaFilesView

class SetFragmentResultListenerRef(private val view: MediaFilesView) :
    (Set<String>, (String, Bundle) -> Unit) -> Unit {
    override fun invoke(keys: Set<String>, listener: (String, Bundle) -> Unit) {
        view.listenFragmentResults(keys, listener)
    }
}
