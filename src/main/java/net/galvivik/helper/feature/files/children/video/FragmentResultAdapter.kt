/*
 * Acts as a function that forwards request keys and a listener to the view's
 * listenFragmentResults. The receiver must be a FilesView, or the cast throws ClassCastException
 * on each call.
 */
package net.galvivik.helper.feature.files.children.video

import android.os.Bundle

import app.files.view.FilesView

import moxy.MvpView

internal class FragmentResultAdapter(
    private val receiver: MvpView,
) : (Set<String>, (String, Bundle) -> Unit) -> Unit {
    override fun invoke(requestKeys: Set<String>, listener: (String, Bundle) -> Unit) {
        (receiver as FilesView).listenFragmentResults(requestKeys, listener)
    }
}
