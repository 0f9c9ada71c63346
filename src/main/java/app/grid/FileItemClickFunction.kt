package app.grid

import android.os.Bundle

/** A list row's click as the media lists' adapters report it: the row's item and its "click_action"/"item_position". */
typealias FileItemClickFunction = (Any, Bundle) -> Unit
