// Part of the small replacement for Fetch2 (see Fetch): a download request, the url and the file
// path to write, and its id (made from both, as Fetch2 makes it). Priority, network type and enqueue action are kept but the replacement doesn't act
// on them (it downloads every request in turn, over any network, writing over the file).
package com.tonyodev.fetch2

class Request(val url: String, val file: String) {
    val id = url.hashCode() * 31 + file.hashCode()
    var priority = Priority.NORMAL
    var networkType = NetworkType.ALL
    var enqueueAction = EnqueueAction.UPDATE_ACCORDINGLY
}

enum class Priority { LOW, NORMAL, HIGH }

enum class NetworkType { GLOBAL_OFF, ALL, WIFI_ONLY, UNMETERED }

enum class EnqueueAction { REPLACE_EXISTING, INCREMENT_FILE_NAME, DO_NOT_ENQUEUE_IF_EXISTING, UPDATE_ACCORDINGLY }
