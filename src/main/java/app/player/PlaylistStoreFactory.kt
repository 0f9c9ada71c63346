package app.player

import app.helper.FileListStore
import app.playlist.subscription.PlaylistChangedFlowUseCase

/**
 * Despite its name, this builds PlaylistChangedFlowUseCase from the shared player and the file
 * list store.
 */
class PlaylistStoreFactory : (lp.b_2, ip.a_2) -> Any {

    override fun invoke(scope: lp.b_2, params: ip.a_2): Any {
        return PlaylistChangedFlowUseCase(
            scope.a(null, m4.q::class, null),
            scope.a(null, FileListStore::class, null)
        )
    }

}
