/*
 * Routes each incoming event by its runtime type to the main presenter, mostly as calls on its
 * view state. An event of any other type is dropped without effect.
 */
package net.galvivik.helper.main

import com.example.savefromNew.R
import events.FilesUpdateEvent
import events.NavigationBarEvent
import kotlinx.coroutines.flow.launchIn
import moxy.presenterScope
import navigation.OpenBrowserEvent
import navigation.OpenPlayerEvent

class EventsHandler(private val eventsPresenter: MainPresenter) : (Any) -> Unit {
    override fun invoke(event: Any) {
        if (event is NavigationBarEvent) {
            eventsPresenter.viewState.animateNavigationBar(!event.hidden)
        } else if (event is FilesUpdateEvent) {
            // The single item is wrapped in a set for the use case. The returned flow is then
            // collected in presenterScope, so the work stops when that scope is cancelled.
            val set = setOf(event.item)
            eventsPresenter.fileRepository(set).launchIn(eventsPresenter.presenterScope)
        } else if (event is OpenPlayerEvent) {
            eventsPresenter.viewState.openPlayerFromFiles(event.file)
        } else if (event is OpenBrowserEvent) {
            eventsPresenter.viewState.setTab(R.id.navigation_browser)
        }
    }
}
