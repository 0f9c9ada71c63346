/*
 * Finds shown dialogs for tests: shownDialog polls Robolectric's list of shown dialogs until a
 * showing one matches, and shows searches a dialog's view tree for a text.
 */
package testing

import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.shadows.ShadowDialog

/**
 * Waits for the shown dialog of type [T] that [matches] and returns it: found by what it is, not by
 * being the latest one, as another dialog (a startup one) may open after it.
 */
inline fun <reified T : Dialog> shownDialog(what: String, seconds: Long = 15, crossinline matches: (T) -> Boolean = { true }): T {
    var found: T? = null
    waitUntil(what, seconds) {
        // When several showing dialogs match, the newest one wins.
        found = ShadowDialog.getShownDialogs().filterIsInstance<T>().lastOrNull { it.isShowing && matches(it) }
        found != null
    }
    return found!!
}

/** Whether the dialog shows a text view with [text] (its title, message or a view of its own). */
fun Dialog.shows(text: String): Boolean = window?.decorView?.let { texts(it) }.orEmpty().contains(text)

/**
 * Depth-first over the whole view tree, collecting the text of every TextView in child order.
 */
private fun texts(view: View): List<String> = when (view) {
    is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    is TextView -> listOf(view.text.toString())
    else -> emptyList()
}
