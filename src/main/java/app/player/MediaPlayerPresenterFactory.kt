/*
 * Creates a new MediaPlayerPresenter on each Koin factory request. It takes nine dependencies from
 * the scope and one Bundle from the call parameters.
 */
package app.player

import android.content.Context
import android.os.Bundle
import app.helper.FileListStore
import app.tooltips.IsNeedShowTooltipUseCase
import obsatia.ObsaTiaFlow
import app.dialog.ContentRepository
import analytics.Analytics
import com.google.android.exoplayer2.ExoPlayer
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import net.galvivik.helper.feature.player.MediaPlayerPresenter
import notification.inject.NotificationChannelManager
import notification.inject.NotificationIntents

class MediaPlayerPresenterFactory : (Scope, ParametersHolder) -> MediaPlayerPresenter {

    override fun invoke(scope: Scope, params: ParametersHolder): MediaPlayerPresenter {
        // The ExoPlayer comes from the single definition in playerModule, so every presenter
        // shares one player instance; params.get<Bundle>() fails if the caller passes no Bundle.
        return MediaPlayerPresenter(
            scope.get(Context::class),
            scope.get(FileListStore::class),
            scope.get(ExoPlayer::class),
            scope.get(ObsaTiaFlow::class),
            scope.get(IsNeedShowTooltipUseCase::class),
            scope.get(Analytics::class),
            scope.get(ContentRepository::class),
            scope.get(NotificationChannelManager::class),
            scope.get(NotificationIntents::class),
            params.get<Bundle>()
        )
    }

}
