package app.player

import android.content.Context
import android.os.Bundle
import app.helper.FileListStore
import app.tooltips.IsNeedShowTooltipUseCase
import obsatia.ObsaTiaFlow
import app.dialog.ContentRepository
import core.Analytics
import net.galvivik.helper.feature.player.MediaPlayerPresenter
import notification.inject.NotificationChannelManager
import notification.inject.NotificationIntents

/**
 * Builds MediaPlayerPresenter from the DI scope. The arguments are positional, so their order must
 * match the constructor.
 */
class MediaPlayerPresenterFactory : (lp.b_2, ip.a_2) -> Any {

    override fun invoke(scope: lp.b_2, params: ip.a_2): Any {
        // The m4.q instance is the singleton player registered in PlayerModule, so every presenter
        // shares one player.
        return MediaPlayerPresenter(
            scope.a(null, Context::class, null),
            scope.a(null, FileListStore::class, null),
            scope.a(null, m4.q::class, null),
            scope.a(null, ObsaTiaFlow::class, null),
            scope.a(null, IsNeedShowTooltipUseCase::class, null),
            scope.a(null, Analytics::class, null),
            scope.a(null, ContentRepository::class, null),
            scope.a(null, NotificationChannelManager::class, null),
            scope.a(null, NotificationIntents::class, null),
            scope.a(null, Bundle::class, null)
        )
    }

}
