/*
 * An input filter that strips whitespace from typed or pasted text, so a field using it never
 * receives spaces, tabs or line breaks.
 */
package app.signin

import android.text.InputFilter
import android.text.Spanned

class CharacterFilter : InputFilter {

    // Drops every whitespace character from the entered text
    override fun filter(
        src: CharSequence,
        start: Int,
        end: Int,
        dst: Spanned,
        dstart: Int,
        dend: Int,
    ): CharSequence {
        // For example, pasting "a b" returns "ab"; any spans on the source are lost by the string
        // conversion.
        val sourceString = src.toString()
        val filteredStringBuilder = StringBuilder()
        for (i in sourceString.indices) {
            val c = sourceString[i]
            if (!c.isWhitespace()) {
                filteredStringBuilder.append(sourceString[i])
            }
        }
        return filteredStringBuilder.toString()
    }
}
