/*
 * Declares the player feature's Koin bindings as playerModule. ExoPlayer is a single, so the
 * media, playlist and speed presenters and the playlist use case resolved from one Koin instance
 * share one player. Every other definition is a factory that builds a new object on each lookup.
 */
package app.player

import app.playlist.subscription.PlaylistChangedFlowUseCase
import app.tooltips.IsNeedShowTooltipUseCase
import com.google.android.exoplayer2.ExoPlayer
import obsatia.ObsaTiaFlow
import obsatia.ObsaTiaUpdater
import net.galvivik.helper.feature.player.MediaPlayerPresenter
import net.galvivik.helper.feature.player.menu.PlayerMenuPresenter
import net.galvivik.helper.feature.player.playlist.PlayListPresenter
import net.galvivik.helper.feature.player.speed.PlayerSpeedPresenter
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * The object is handed to module(), which applies invoke to the new module when playerModule is
 * created.
 */
private object PlayerModuleConfig : (Module) -> Unit {
    override fun invoke(module: Module) {
        // Плеер регистрируется как единственный экземпляр
        module.single<ExoPlayer>(definition = ExoPlayerFactory)

        module.factory<MediaPlayerPresenter>(definition = MediaPlayerPresenterFactory())


        module.factory<PlayerMenuPresenter>(definition = PlayerMenuPresenterFactory())

        module.factory<PlaylistChangedFlowUseCase>(definition = PlaylistStoreFactory())

        module.factory<PlayListPresenter>(definition = PlayListPresenterFactory())

        module.factory<ObsaTiaFlow>(definition = PlayerSettingsStoreFactory())

        module.factory<ObsaTiaUpdater>(definition = PlayerPreferencesFactory())

        module.factory<PlayerSpeedPresenter>(definition = PlayerSpeedPresenterFactory())

        // The player's tooltip check; the tooltips' own module is not built yet.
        module.factory { IsNeedShowTooltipUseCase(get()) }
    }
}

val playerModule = module(moduleDeclaration = PlayerModuleConfig)
