/*
 * Holds the viewer's image URI list. loadImages appends the given URIs, or every stored file path
 * when none are given, then pushes the list to the view. The first attach passes the hide-delete
 * argument to setLoading.
 */
package net.galvivik.helper.feature.imageviewer

import android.os.Bundle
import app.helper.FileListStore
import imageviewer.ui.ImageViewerView
import moxy.MvpPresenter

class ImageViewerPresenter(
    private val dataSource: FileListStore,
    bundle: Bundle
) : MvpPresenter<ImageViewerView>() {

    val images = ArrayList<String>()
    private val hideDeleteButton = bundle.getBoolean("argument_hide_delete_button", false)

    fun loadImages(uri: List<String>) {
        images.addAll(uri)
        if (uri.isEmpty()) {
            val files = dataSource.files.map { it.path }
            images.addAll(files)
        }
        viewState.showUris(images)
    }

    override fun onFirstViewAttach() {
        viewState.setLoading(hideDeleteButton)
    }
}
