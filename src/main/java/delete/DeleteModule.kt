/*
 * Koin factories build a new delete presenter and delete use case on each request.
 */
package delete

import net.galvivik.helper.feature.delete.DeleteFilePresenter

import org.koin.dsl.module

object DeleteModule {
    val module = module {
        factory { DeleteFilePresenter(get(), get(), get(), get()) }
        factory { DeleteFilesUseCase(get(), get(), get()) }
    }
}
