/*
 * Assembles VideoPresenter from ten dependencies that Koin resolves by type from the current
 * scope.
 */
package app.di

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import net.galvivik.helper.files.children.video.VideoPresenter

class VideoPresenterFactory: (Scope, ParametersHolder) -> VideoPresenter {
    override fun invoke(p1: Scope, p2: ParametersHolder): VideoPresenter {
        // Lookup is by type with no qualifier, so two parameters of the same declared type would
        // receive the same binding.
        return VideoPresenter(
            context = p1.get(),
            fileSource = p1.get(),
            settingsStore = p1.get(),
            selectionSource = p1.get(),
            itemSource = p1.get(),
            layoutSource = p1.get(),
            filesRepository = p1.get(),
            selectModeRepository = p1.get(),
            selectionInteractor = p1.get(),
            convertModeSource = p1.get()
        )
    }
}
