/*
 * Registers both as factories, so each injection builds a new instance. The worker's second
 * argument is taken from the parameters Koin passes when WorkManager asks for it.
 */
package app.convert.di

import net.galvivik.helper.lib.convert.ConvertWorker
import org.koin.androidx.workmanager.dsl.worker
import org.koin.dsl.module

/**
 * Video to MP3 conversion: the use case that queues it, its progress, and the worker Koin's
 * worker factory builds.
 */
object ConvertModule {
    val module = module {
        factory { StartConvertUseCase(get()) }
        factory { ConvertProgressFlow(get()) }
        worker { ConvertWorker(get(), it.get(), get()) }
    }
}
