/*
 * Declares a Koin module that builds the files feature's presenters, use cases and layout
 * providers. Every entry is a factory, so each injection creates a new instance and nothing is
 * shared. Each constructor argument is resolved by type from the definitions registered in the
 * Koin container.
 */
package app.files

import filelisting.GetFilesByConstraintsUseCase
import app.downloads.list.SubscribeDownloadsUseCase
import app.files.subscribe.LayoutTypeFlowMapper
import app.files.subscribe.SubscribeFileItemsUseCase
import app.layoutsort.LayoutSortProvider
import app.layoutsort.LayoutTypeProvider
import net.galvivik.helper.feature.files.NewFilesPresenter
import net.galvivik.helper.feature.files.children.audio.AudioPresenter
import net.galvivik.helper.feature.files.children.downloads.DownloadsPresenter
import net.galvivik.helper.feature.files.children.downloads.menu.DownloadsMenuPresenter
import net.galvivik.helper.feature.files.children.images.ImagesPresenter
import net.galvivik.helper.feature.files.children.video.VideoPresenter
import net.galvivik.helper.feature.files.menu.FilesMenuPresenter
import org.koin.dsl.module

val filesModule = module {
    factory {
        // Koin resolves these six dependencies only when this presenter is requested, so a missing
        // definition fails then and not at startup.
        NewFilesPresenter(get(), get(), get(), get(), get(), get())
    }

    factory {
        LayoutTypeFlowMapper(get())
    }

    factory {
        SubscribeFileItemsUseCase(get(), get(), get(), get())
    }

    factory {
        FilesMenuPresenter(get(), get())
    }

    factory {
        DownloadsMenuPresenter(get(), get())
    }

    factory {
        // Each of the nine get() calls resolves by the type of its parameter, so their order
        // follows the constructor's signature.
        VideoPresenter(get(), get(), get(), get(), get(), get(), get(), get(), get())
    }

    factory {
        AudioPresenter(get(), get(), get(), get(), get())
    }

    factory {
        ImagesPresenter(get(), get(), get(), get(), get())
    }

    factory {
        DownloadsPresenter(get(), get(), get(), get(), get(), get())
    }

    factory {
        LayoutSortProvider(get(), get())
    }

    factory {
        LayoutTypeProvider(get())
    }

    factory {
        SubscribeDownloadsUseCase(get())
    }

    factory {
        GetFilesByConstraintsUseCase(get(), get())
    }
}
