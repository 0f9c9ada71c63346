package imageviewer.ui

import app.downloads.DeleteSuccessDownloadUseCase
import net.galvivik.helper.feature.imageviewer.ImageViewerPresenter
import org.koin.dsl.module

internal object ImageViewerModules {
	val imageViewerModule = module {
		// Factories give each injection a new instance, so none is shared between screens.
		factory { ImageViewerPresenter(fileListStore = get(), args = get()) }
		factory { DeleteSuccessDownloadUseCase(database = get()) }
	}
}
