package notification.inject

import b8.ModuleFactory

import hp.ModuleDsl

import w.NotificationHelper

object DiModule {

    /**
     * The order matters: NotificationChannelManager needs the NotificationHelper singleton plus a
     * Context and a NotificationIntents from the graph.
     */
    val appModule: ModuleDsl = ModuleFactory.module {
        single {
            NotificationHelper(get())
        }
        single {
            NotificationChannelManager(get(), get(), get())
        }
    }
}
