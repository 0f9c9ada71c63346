/*
 * Collects the use case's flow of (type, items) pairs, starting on the first view attach, and
 * sends each list to the view by its type. PERSONAL goes to showCollections, POPULAR goes to
 * showVideos, and EMPTY is dropped. The flow runs in presenterScope, so collection stops when the
 * presenter is destroyed. A click on an item passes its url to showError and logs an analytics
 * event with its category.
 */
package net.galvivik.helper.feature.calnenor

import analytics.Analytics
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import moxy.MvpPresenter
import moxy.presenterScope
import app.calnenor.GetYtCalneNorUseCase
import videocollection.YtVideoViewObject as YtVideoItem
import app.ui.videos.CalneNorView

class CalneNorPresenter(
    private val repository: GetYtCalneNorUseCase,
    private val analytics: Analytics
) : MvpPresenter<CalneNorView>() {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        repository()
            .onEach { pair ->
                if (pair.component1() != GetYtCalneNorUseCase.CollectionType.EMPTY) viewState.setLoading(true)
                when(pair.component1()) {
                    GetYtCalneNorUseCase.CollectionType.PERSONAL -> viewState.showCollections(pair.component2())
                    GetYtCalneNorUseCase.CollectionType.POPULAR -> viewState.showVideos(pair.component2())
                    else -> {}
                }
            }
            .launchIn(presenterScope)
    }

    fun onCollectionClicked(item: Any) {
        // The cast throws ClassCastException for any item that is not a YtVideoItem. After it,
        // item is smart-cast for the url and category reads.
        item as YtVideoItem
        viewState.showError(item.url)
        analytics.logEvent("video_collections_click", mapOf("video_category" to item.category))
    }
}
