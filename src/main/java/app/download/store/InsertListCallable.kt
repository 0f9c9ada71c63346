/*
 * Inserts all given entities through the DAO's insertion adapter inside one transaction, so a
 * failing row leaves none of the batch stored.
 */
package app.download.store

import java.util.concurrent.Callable

@Suppress("UNCHECKED_CAST", "DEPRECATION")
internal class InsertListCallable(@JvmField val dao: DownloadDaoImpl, @JvmField val entities: List<DownloadEntity>) : Callable<Unit> {
    public override fun call() {
        dao.__db.beginTransaction()
        try {
            dao.__insertionAdapterOfDownloadEntity.insert(entities)
            dao.__db.setTransactionSuccessful()
        } finally {
            dao.__db.endTransaction()
        }
    }
}
