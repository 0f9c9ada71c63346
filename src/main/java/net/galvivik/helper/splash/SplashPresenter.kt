/*
 * On the first view attach, logs a push click and may open its url. It then waits for the features
 * to be fetched and the first-launch flag to emit, routes to onboarding or the main screen, and
 * finishes the splash.
 */
package net.galvivik.helper.splash

import analytics.Analytics
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import feature.GetAndSaveFeaturesUseCase
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.take
import app.usecases.FirstLaunchUseCase
import moxy.MvpPresenter
import moxy.presenterScope
import app.ui.mvp.DownloadView

class SplashPresenter(
    private val initializer: GetAndSaveFeaturesUseCase,
    private val firstOpenChecker: FirstLaunchUseCase,
    private val analytics: Analytics,
    private val extras: Bundle
) : MvpPresenter<DownloadView>() {

    override fun onFirstViewAttach() {
        // Push handling runs before routing, so opening a url does not stop the splash from
        // routing and finishing.
        if (extras.containsKey("push_id")) {
            val push_id = extras.getString("push_id").orEmpty()
            analytics.logEvent("push_click", mapOf("push_id" to push_id))
            // Only push_id "1" opens a link; a missing url is read as an empty string.
            if (push_id == "1") {
                val url = extras.getString("url").orEmpty()
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                viewState.openIntent(intent)
            }
        }
        // Waits for the features to be loaded, then routes by the first-launch flag, once: saving
        // the features makes the flag's store emit again.
        combine(initializer.invoke(), firstOpenChecker.invoke()) { _, firstOpen -> firstOpen }
            .take(1)
            .onEach { firstOpen ->
                if (firstOpen) {
                    analytics.logEvent("app_first_open", emptyMap())
                    viewState.showPermissionDenied()
                } else viewState.showDownloadQueue()
                // This runs after either branch, so the splash always finishes once routing
                // happens.
                viewState.finishView()
            }
            .launchIn(presenterScope)
    }

}
