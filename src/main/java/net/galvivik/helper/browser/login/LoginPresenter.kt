/*
 * Waits until the cookies for the requested url hold a user id cookie after a page load, then
 * opens that url in the browser. Back exits.
 */
package net.galvivik.helper.browser.login

import android.os.Bundle
import android.webkit.CookieManager
import app.browser.BrowserView
import moxy.MvpPresenter

class LoginPresenter(
	private val cookieManager: CookieManager,
	bundle: Bundle,
) : MvpPresenter<BrowserView>() {
	
	val url = bundle.getString("argument_url").orEmpty()

	/** A loaded page that left the site's user id cookie has signed in: the asked-for page opens. */
	fun onPageFinished() {
		if (cookieManager.getCookie(url).orEmpty().contains("ds_user_id")) {
			// Flushing first writes the new login cookies to storage before the browser opens.
			cookieManager.flush()
			viewState.openBrowser(url)
		}
	}

	fun onBackClick() {
		viewState.exit()
	}
	
}
