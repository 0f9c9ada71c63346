package notification.inject

import org.koin.dsl.module

import org.koin.core.module.Module as ModuleDsl

import androidx.core.app.NotificationManagerCompat as NotificationHelper

object DiModule {

    /**
     * The order matters: NotificationChannelManager needs the NotificationHelper singleton plus a
     * Context and a NotificationIntents from the graph.
     */
    val appModule: ModuleDsl = module {
        single {
            NotificationHelper.from(get())
        }
        single {
            NotificationChannelManager(get(), get(), get())
        }
    }
}
