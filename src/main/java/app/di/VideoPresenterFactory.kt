package app.di

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import net.galvivik.helper.files.children.video.VideoPresenter

/**
 * Shares its wiring with AudioPresenter but additionally needs a convert starter, so both
 * presenters must find the same scope bindings.
 */
class VideoPresenterFactory: (Scope, ParametersHolder) -> VideoPresenter {
    override fun invoke(p1: Scope, p2: ParametersHolder): VideoPresenter {
        return VideoPresenter(
            context = p1.get(),
            fileListStore = p1.get(),
            layoutAndSortUseCase = p1.get(),
            convertProgressFlow = p1.get(),
            mediaFilesUseCase = p1.get(),
            downloadsByTypeProvider = p1.get(),
            analytics = p1.get(),
            contentRepository = p1.get(),
            startConvertUseCase = p1.get(),
            advertisingApi = p1.get()
        )
    }
}
