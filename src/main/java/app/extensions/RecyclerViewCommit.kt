package app.extensions

import androidx.recyclerview.widget.RecyclerView

/** Hands the list's adapters their new items together, in one go on the calling (main) thread. */
inline fun RecyclerView.commit(block: () -> Unit) = block()
