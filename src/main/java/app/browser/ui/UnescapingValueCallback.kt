/*
 * Adapts a WebView script result to a plain-string listener by stripping the outer quote
 * characters and undoing Java escape sequences before calling the listener.
 */
package app.browser.ui

import android.webkit.ValueCallback
import java.io.IOException
import java.io.StringWriter
import org.apache.commons.text.StringEscapeUtils

class UnescapingValueCallback(@JvmField val listener: (String) -> Unit) : ValueCallback<String> {

    override fun onReceiveValue(value: String) {
        // the script result arrives as a quoted, escaped string literal
        val substring = value.substring(1, value.length - 1)
        val translator = StringEscapeUtils.UNESCAPE_JAVA
        val unescapeJava = try {
            val writer = StringWriter(substring.length * 2)
            translator.translate(substring, writer)
            writer.toString()
        } catch (fe: IOException) {
            // The IOException is wrapped so the callback needs no checked exception.
            throw RuntimeException(fe)
        }
        listener(unescapeJava)
    }
}
