/*
 * Exposes one Room Database through Koin, built lazily on the first get from the app Context.
 */
package app.di.download

import android.content.Context
import androidx.room.Room
import net.galvivik.helper.lib.downloads.database.Database
import org.koin.dsl.module

/**
 * The downloads database, taken out of DownloadModule so it is built without the download client.
 */
object DownloadDatabaseModule {
    val module = module {
        // Single database instance named "vdpDownloadQueue", built once for the app lifetime. On a
        // schema version change it is wiped, not migrated.
        single<Database> {
            // Room looks up the generated implementation of Database::class, so that class must be
            // the annotated database.
            Room.databaseBuilder(
                get<Context>(),
                Database::class.java,
                "vdpDownloadQueue",
            )
                .fallbackToDestructiveMigration()
                .build()
        }
    }
}
