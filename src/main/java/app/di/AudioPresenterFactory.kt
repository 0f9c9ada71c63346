/*
 * Builds an AudioPresenter for Koin by taking each of its nine constructor arguments from the
 * resolving scope.
 */
package app.di

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import net.galvivik.helper.files.children.audio.AudioPresenter

class AudioPresenterFactory: (Scope, ParametersHolder) -> AudioPresenter {
    override fun invoke(p1: Scope, p2: ParametersHolder): AudioPresenter {
        // Each get() looks up a binding by the parameter's declared type. A missing binding throws
        // when the presenter is requested. p2 is never read, so parameters passed at injection
        // time are ignored.
        return AudioPresenter(
            context = p1.get(),
            fileOpener = p1.get(),
            settingsFlow = p1.get(),
            convertProgressFlow = p1.get(),
            stateProvider = p1.get(),
            filesFlow = p1.get(),
            analytics = p1.get(),
            fileStorage = p1.get(),
            dateFormatter = p1.get()
        )
    }
}
