package events

/**
 * Written from its callers: the files screen sends it as is through its view state
 * (`ui/listeners/PresenterClickListener`), and `app/main/EventFlowMapperF` narrows the events flow to it.
 */
object DownloadsLoadedEvent
