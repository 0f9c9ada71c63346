package app.di

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import net.galvivik.helper.files.children.audio.AudioPresenter

/**
 * Same dependencies as VideoPresenter minus the convert starter; all come from the scope.
 */
class AudioPresenterFactory: (Scope, ParametersHolder) -> AudioPresenter {
    override fun invoke(p1: Scope, p2: ParametersHolder): AudioPresenter {
        return AudioPresenter(
            context = p1.get(),
            fileListStore = p1.get(),
            layoutAndSortUseCase = p1.get(),
            convertProgressFlow = p1.get(),
            mediaFilesUseCase = p1.get(),
            downloadsByTypeProvider = p1.get(),
            analytics = p1.get(),
            contentRepository = p1.get(),
            advertisingApi = p1.get()
        )
    }
}
