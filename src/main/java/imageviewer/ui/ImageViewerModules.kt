/*
 * Koin module for the image viewer; both entries are factories, so each injection builds a new
 * instance with its dependencies resolved by get().
 */
package imageviewer.ui

import app.downloads.DeleteSuccessDownloadUseCase
import net.galvivik.helper.feature.imageviewer.ImageViewerPresenter
import org.koin.dsl.module

internal object ImageViewerModules {
	val module = module {
		factory { ImageViewerPresenter(dataSource = get(), bundle = get()) }
		factory { DeleteSuccessDownloadUseCase(database = get()) }
	}
}
