/*
 * An EditText that reports pastes. After a context-menu paste runs, the listener receives the
 * field's whole text, not only the pasted part, or an empty string when the text is null.
 */
package net.galvivik.helper.common.ui

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

class MonitoringEditText(context: Context, attrs: AttributeSet?) : AppCompatEditText(context, attrs) {

    private var pasteListener: ((String) -> Unit)? = null

    override fun onTextContextMenuItem(id: Int): Boolean {
        val consumed = super.onTextContextMenuItem(id)
        if (id == android.R.id.paste) {
            pasteListener?.invoke(text?.toString().orEmpty())
        }
        return consumed
    }

    fun setPasteListener(listener: (String) -> Unit) {
        pasteListener = listener
    }
}
