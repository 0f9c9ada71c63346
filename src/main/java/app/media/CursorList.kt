/*
 * Collects cursor rows into a list, mapping each row with block.
 */
package app.media

import android.database.Cursor

/** Reads every row of the cursor from its current position on, each through [block] (written from the media loaders' calls). */
fun <T> Cursor.toList(block: Cursor.() -> T): List<T> {
    val list = ArrayList<T>()
    // moveToNext returns false past the last row, and the cursor is left open.
    while (moveToNext()) list.add(block())
    return list
}
