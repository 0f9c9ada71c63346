package net.galvivik.helper.browser.login

import android.os.Bundle
import android.webkit.CookieManager
import browser.BrowserView
import moxy.MvpPresenter

class LoginPresenter(
	private val cookieManager: CookieManager,
	bundle: Bundle,
) : MvpPresenter<BrowserView>() {
	
	val url = bundle.getString("argument_url").orEmpty()
	
}
