package app.di.download

import android.content.Context
import bo.z_2
import com.tonyodev.fetch2.database.DownloadDatabase
import mc.o_2
import net.galvivik.helper.lib.downloads.service.DownloadGateway
import net.galvivik.helper.lib.downloads.service.DownloadsManager
import org.koin.dsl.module
import rc.g0_2
import rc.h0_2
import rc.i0_2
import wc.f_2

object DownloadModule {
    val module = module {
        // The downloads database is built in DownloadDatabaseModule.
        // Builds the download client for the "LibGlobalFetchLib" namespace. That string must stay
        // identical in the configuration, the cache key and every per-namespace part, or lookups
        // miss the cache.
        single<mc.d_2> {
            val context = get<Context>().applicationContext

            val logger = vc.b_2.b
            val networkType = vc.b_2.a

            val tempDir = ce.a_2.k(context)
            val storageResolver = wc.b_2(context, tempDir)
            val sortOrder = o_2.ASC
            val downloader = yc.a_2(get<z_2>())

            // The logger is disabled in both branches. Only an f_2 logger still tagged with the
            // default "fetch2" is retagged, so any custom tag is kept.
            if (logger is f_2) {
                logger.a = false
                if (logger.b == "fetch2") {
                    logger.b = "LibGlobalFetchLib"
                }
            } else {
                logger.a = false
            }

            // Created fresh on every call; only this configuration differs between reused module
            // sets.
            val fetchConfiguration = mc.e_2(
                context,
                "LibGlobalFetchLib",
                1,
                1000L,
                downloader,
                1,
                logger,
                false,
                true,
                networkType,
                true,
                storageResolver,
                sortOrder,
                300_000L,
                true,
                2,
                true,
            )

            // Modules are cached per namespace: reuse the cached ones if present, otherwise create and cache them.
            val fetchHolder = synchronized(g0_2.a) {
                val holders = g0_2.b
                val cached = holders["LibGlobalFetchLib"]
                // Reusing the cached parts lets every client in this namespace share one handler,
                // database wrapper, providers and coordinator instead of opening a second
                // database.
                val modules = if (cached != null) {
                    g0_2.b_2(
                        fetchConfiguration,
                        cached.a,
                        cached.b,
                        cached.c,
                        cached.d,
                        cached.e,
                        cached.f,
                        cached.g,
                    )
                } else {
                    val handlerWrapper = wc.o_2(null, "LibGlobalFetchLib")
                    val settings = i0_2("LibGlobalFetchLib")
                    val migrations = DownloadDatabase.a_2.a()
                    val databaseTempDir = ce.a_2.k(context)
                    val databaseStorageResolver = wc.b_2(context, databaseTempDir)
                    val databaseManager = nc.j_2(
                        context,
                        "LibGlobalFetchLib",
                        logger,
                        migrations,
                        settings,
                        true,
                        databaseStorageResolver,
                    )
                    val databaseWrapper = nc.k_2(databaseManager)
                    val downloadProvider = uc.a_2(databaseWrapper)
                    val namespaceTracker = pc.b_2("LibGlobalFetchLib")
                    val groupProvider = uc.b_2("LibGlobalFetchLib", downloadProvider)
                    val handler = g0_2.c
                    val coordinator = h0_2("LibGlobalFetchLib", groupProvider, downloadProvider, handler)
                    val created = g0_2.b_2(
                        fetchConfiguration,
                        handlerWrapper,
                        databaseWrapper,
                        downloadProvider,
                        groupProvider,
                        handler,
                        namespaceTracker,
                        coordinator,
                    )
                    // The cache stores created.a after the shared parts. The reuse branch reads
                    // them back as cached.a..g in the same order, so both argument lists must
                    // change together.
                    holders["LibGlobalFetchLib"] = g0_2.a_2(
                        handlerWrapper,
                        databaseWrapper,
                        downloadProvider,
                        groupProvider,
                        handler,
                        namespaceTracker,
                        coordinator,
                        created.a,
                    )
                    created
                }
                // Runs under the lock for both fresh and reused modules, before they are handed
                // out.
                modules.d.c()
                modules
            }

            // Only the client construction happens outside the lock, using parts already cached.
            val configuration = fetchHolder.c
            rc.c_2(
                configuration.b,
                configuration,
                fetchHolder.d,
                fetchHolder.f,
                fetchHolder.b,
                configuration.h,
                fetchHolder.g,
                fetchHolder.e,
            )
        }
        single<DownloadsManager> {
            DownloadsManager(
                db = get(),
                service = get(),
                analytics = get(),
            )
        }
        single<DownloadGateway> {
            DownloadGateway(
                fetch = get(),
                storage = get(),
            )
        }
    }
}
