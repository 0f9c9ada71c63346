/*
 * Runs when a result bundle enables convert mode. It sets the presenter's mode to 2 and selects
 * the video at the given position. It then refreshes items and toolbar, turns on the selection UI
 * and clears loading.
 */
package net.galvivik.helper.feature.files.children.video

import android.os.Bundle

internal class VideoPositionResultHandler(
    private val presenter: VideoPresenter,
) : (Bundle) -> Unit {
    override fun invoke(bundle: Bundle) {
        // A missing key reads as 0, selecting the first item, and a position outside items throws.
        val position = bundle.getInt("bundle_key_position")
        presenter.mode = 2
        presenter.selectedKeys.add(presenter.items[position].path)
        presenter.updateItems()
        presenter.updateToolbar()
        presenter.viewState.setSelectionState(true, true)
        presenter.viewState.setLoading(false)
    }
}
