/*
 * Despite the class name, produces a PlaylistChangedFlowUseCase, built anew on each request from
 * the shared ExoPlayer and the scope's FileListStore.
 */
package app.player

import app.helper.FileListStore
import app.playlist.subscription.PlaylistChangedFlowUseCase
import com.google.android.exoplayer2.ExoPlayer
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class PlaylistStoreFactory : (Scope, ParametersHolder) -> PlaylistChangedFlowUseCase {

    override fun invoke(scope: Scope, params: ParametersHolder): PlaylistChangedFlowUseCase {
        return PlaylistChangedFlowUseCase(
            scope.get(ExoPlayer::class),
            scope.get(FileListStore::class)
        )
    }

}
