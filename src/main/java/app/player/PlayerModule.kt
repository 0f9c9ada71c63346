package app.player

import app.playlist.subscription.PlaylistChangedFlowUseCase
import app.settings.speed.SpeedRateFlow
import obsatia.ObsaTiaFlow
import obsatia.ObsaTiaUpdater
import core.SingleDefinitions
import ui.feedback.FactoryDefinitions
import net.galvivik.helper.feature.player.MediaPlayerPresenter
import net.galvivik.helper.feature.player.menu.PlayerMenuPresenter
import net.galvivik.helper.feature.player.playlist.PlayListPresenter
import net.galvivik.helper.feature.player.speed.PlayerSpeedPresenter

/**
 * Declares the player DI graph: one player singleton and factories that create a new object on
 * every request.
 */
private object PlayerModuleConfig : (hp.a_2) -> Unit {
    override fun invoke(module: hp.a_2) {
        val qualifier = kp.b_2.c

        // Плеер регистрируется как единственный экземпляр
        val playerFactory = SingleDefinitions.create(
            dp.a_2(qualifier, m4.q::class, null, ExoPlayerFactory, dp.c_2.Singleton),
            module
        )
        // The singleton is also added to module.c only when module.a is set.
        if (module.a) {
            module.c.add(playerFactory)
        }

        // Presenters are factories, so each screen gets its own presenter around the shared
        // player.
        module.b(fp.a_2(dp.a_2(qualifier, MediaPlayerPresenter::class, null, MediaPlayerPresenterFactory(), dp.c_2.Factory)))

        module.b(fp.a_2(dp.a_2(qualifier, SpeedRateFlow::class, null, PlayerControllerFactory(), dp.c_2.Factory)))

        module.b(fp.a_2(dp.a_2(qualifier, PlayerMenuPresenter::class, null, PlayerMenuPresenterFactory(), dp.c_2.Factory)))

        module.b(fp.a_2(dp.a_2(qualifier, PlaylistChangedFlowUseCase::class, null, PlaylistStoreFactory(), dp.c_2.Factory)))

        module.b(fp.a_2(dp.a_2(qualifier, PlayListPresenter::class, null, PlayListPresenterFactory(), dp.c_2.Factory)))

        module.b(fp.a_2(dp.a_2(qualifier, ObsaTiaFlow::class, null, PlayerSettingsStoreFactory(), dp.c_2.Factory)))

        module.b(fp.a_2(dp.a_2(qualifier, ObsaTiaUpdater::class, null, PlayerPreferencesFactory(), dp.c_2.Factory)))

        // PlayerSpeedPresenter is registered through a helper rather than module.b, but it is
        // still a factory.
        FactoryDefinitions.register(
            dp.a_2(qualifier, PlayerSpeedPresenter::class, null, PlayerSpeedPresenterFactory(), dp.c_2.Factory),
            module
        )
    }
}

val playerModule = b8.j_2.p(PlayerModuleConfig)
