/*
 * Keeps the update screen's dependencies and download URL public so the activity can build the
 * download flow. It logs an analytics event on first attach, and on destroy starts the download
 * provider's flow in GlobalScope.
 */
package net.galvivik.helper.feature.update.presentation

import analytics.Analytics
import android.content.Context
import android.os.Bundle
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.launchIn
import moxy.MvpPresenter
import moxy.presenterScope
import settings.AppSettings
import update.di.UpdateView
import app.update.flow.DownloadFlowProvider
import app.update.flow.UrlToDownloadFlowProvider

class UpdatePresenter(
    val context: Context,
    val analyticsTracker: Analytics,
    private val appSettings: AppSettings,
    val updateSource: UrlToDownloadFlowProvider,
    private val updateInteractor: DownloadFlowProvider,
    extras: Bundle,
) : MvpPresenter<UpdateView>() {

    /**
     * A missing "extra_url" becomes an empty string instead of null.
     */
    val downloadUrl = extras.getString("extra_url") ?: ""

    val connectivity = Connectivity

    override fun onFirstViewAttach() {
        // Fires once per presenter, since onFirstViewAttach runs only for the first attached view.
        analyticsTracker.logEvent("app_outdated_show", emptyMap())
    }

    override fun onDestroy() {
        // Launched on a scope that outlives the presenter, since presenterScope ends at destroy.
        updateInteractor().launchIn(GlobalScope)
    }
}
