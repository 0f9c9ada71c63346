/*
 * Assembles MainPresenter from eighteen scope bindings. intent is among them, so it is resolved as
 * a registered definition and is not passed in through the parameters holder.
 */
package app.di

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import net.galvivik.helper.main.MainPresenter

class MainPresenterFactory : (Scope, ParametersHolder) -> MainPresenter {
    override fun invoke(p1: Scope, p2: ParametersHolder): MainPresenter {
        // Arguments are resolved one after another, in the listed order. The first one without a
        // binding throws before the presenter exists, so any new constructor dependency needs a
        // matching definition in a loaded module.
        return MainPresenter(
            context = p1.get(),
            linkSource = p1.get(),
            badgeSource = p1.get(),
            fileRepository = p1.get(),
            defaultSource = p1.get(),
            sampleSettings = p1.get(),
            filesFlowSource = p1.get(),
            newFilesSource = p1.get(),
            updateChecker = p1.get(),
            promoSource = p1.get(),
            analytics = p1.get(),
            eventBus = p1.get(),
            updatesRepository = p1.get(),
            permissionChecker = p1.get(),
            storage = p1.get(),
            linkResolver = p1.get(),
            settingsRepository = p1.get(),
            intent = p1.get()
        )
    }
}
