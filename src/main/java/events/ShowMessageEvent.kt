package events

/** Asks the home page to open [url] in its browser (sent by the video collections through MainViewModel). */
data class ShowMessageEvent(val url: String)
