package app.files

// staged: import app.downloads.list.GetFilesByConstraintsUseCase
// staged: import app.downloads.list.SubscribeDownloadsUseCase
import app.files.subscribe.LayoutTypeFlowMapper
// staged: import app.files.subscribe.SubscribeFileItemsUseCase
import app.layoutsort.LayoutSortProvider
import app.layoutsort.LayoutTypeProvider
import net.galvivik.helper.feature.files.NewFilesPresenter
// staged: import net.galvivik.helper.feature.files.children.audio.AudioPresenter
// staged: import net.galvivik.helper.feature.files.children.downloads.DownloadsPresenter
// staged: import net.galvivik.helper.feature.files.children.downloads.menu.DownloadsMenuPresenter
// staged: import net.galvivik.helper.feature.files.children.images.ImagesPresenter
// staged: import net.galvivik.helper.feature.files.children.video.VideoPresenter
// staged: import net.galvivik.helper.feature.files.menu.FilesMenuPresenter
import org.koin.dsl.module

/**
 * Every binding is a factory, so each injection builds a new object and nothing here is shared or
 * cached.
 */
val filesModule = module {
    factory {
        // Each get() resolves one constructor parameter by its type, so the number of get() calls
        // must match the constructor's parameters.
        NewFilesPresenter(get(), get(), get(), get(), get(), get())
    }

    factory {
        LayoutTypeFlowMapper(get())
    }

    // staged: factory {
        // staged: SubscribeFileItemsUseCase(get(), get(), get(), get())
    // staged: }

    // staged: factory {
        // staged: FilesMenuPresenter(get(), get())
    // staged: }

    // staged: factory {
        // staged: DownloadsMenuPresenter(get(), get())
    // staged: }

    // staged: factory {
        // staged: // A missing binding for any of these types fails at runtime when the presenter is first
        // staged: // injected.
        // staged: VideoPresenter(get(), get(), get(), get(), get(), get(), get(), get(), get())
    // staged: }

    // staged: factory {
        // staged: AudioPresenter(get(), get(), get(), get(), get())
    // staged: }

    // staged: factory {
        // staged: ImagesPresenter(get(), get(), get(), get(), get())
    // staged: }

    // staged: factory {
        // staged: DownloadsPresenter(get(), get(), get(), get(), get(), get())
    // staged: }

    factory {
        LayoutSortProvider(get(), get())
    }

    factory {
        LayoutTypeProvider(get())
    }

    // staged: factory {
        // staged: SubscribeDownloadsUseCase(get())
    // staged: }

    // staged: factory {
        // staged: GetFilesByConstraintsUseCase(get(), get())
    // staged: }
}
