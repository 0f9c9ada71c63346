package app.di.download

import android.content.Context
import com.tonyodev.fetch2.Fetch
import com.tonyodev.fetch2.FetchConfiguration
import net.galvivik.helper.lib.downloads.service.DownloadGateway
import net.galvivik.helper.lib.downloads.service.DownloadsManager
import org.koin.dsl.module

object DownloadModule {
    val module = module {
        // The downloads database is built in DownloadDatabaseModule.
        // Builds the download client for the "LibGlobalFetchLib" namespace (Fetch2's own default),
        // so the in-app update's client is this same one.
        single<Fetch> {
            Fetch.getInstance(
                FetchConfiguration.Builder(get<Context>().applicationContext)
                    .setNamespace("LibGlobalFetchLib")
                    .build()
            )
        }
        single<DownloadsManager> {
            DownloadsManager(
                database = get(),
                gateway = get(),
                analytics = get(),
            )
        }
        single<DownloadGateway> {
            DownloadGateway(
                downloader = get(),
                storage = get(),
            )
        }
    }
}
