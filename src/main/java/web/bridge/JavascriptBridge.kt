/*
 * Exposes getInfo to WebView JavaScript through @JavascriptInterface and forwards each received
 * string to the UrlSubmitFunction callback.
 */
package web.bridge

import android.webkit.JavascriptInterface
import app.browser.ui.UrlSubmitFunction

class JavascriptBridge(callback: UrlSubmitFunction) {

	val callback: (String) -> Unit = callback

	@JavascriptInterface
	fun getInfo(data: String) {
		callback(data)
	}
}
