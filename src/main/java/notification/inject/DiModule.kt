/*
 * Koin module that provides notification singletons and a work scheduler, and registers the
 * reminder workers with Koin's worker factory.
 */
package notification.inject

import net.galvivik.helper.lib.remind.RemindDeleteOldFilesWorker
import net.galvivik.helper.lib.remind.RemindNewFilesWorker
import org.koin.androidx.workmanager.dsl.worker
import org.koin.dsl.module
import work.WorkScheduler

import org.koin.core.module.Module as ModuleDsl

import androidx.core.app.NotificationManagerCompat as NotificationHelper

object DiModule {

    val appModule: ModuleDsl = module {
        single {
            NotificationHelper.from(get())
        }
        single {
            // Each get() is resolved by type: a Context, the NotificationManagerCompat above, and
            // a NotificationIntents. That last binding must be declared in a loaded module, or
            // resolution fails when the manager is first requested.
            NotificationChannelManager(get(), get(), get())
        }
        single { WorkScheduler(get()) }
        // The reminder workers, built by Koin's worker factory from the WorkerParameters it passes.
        worker { RemindNewFilesWorker(get(), it.get()) }
        worker { RemindDeleteOldFilesWorker(get(), it.get()) }
    }
}
