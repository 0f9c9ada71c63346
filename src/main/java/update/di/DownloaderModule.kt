package update.di

import app.files.data.FileSource
import app.update.download.UpdateRepositoryImpl
import com.tonyodev.fetch2.Fetch
import org.koin.core.module.Module
import org.koin.dsl.bind

/**
 * Registered as a factory, so every lookup builds a new instance; also resolvable as FileSource.
 */
val DownloaderModule: Module.() -> Unit = {
    // The download engine's DownloadModule, loaded after this one, binds its own Fetch over it.
    single<Fetch> { Fetch.getDefaultInstance() }
    factory { UpdateRepositoryImpl(get(), get(), get(), get()) } bind FileSource::class
}
