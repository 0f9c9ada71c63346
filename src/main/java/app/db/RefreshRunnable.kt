/*
 * Submits the refresh task to the transaction or query executor only when observers exist and the
 * pending flag is newly claimed, so overlapping calls submit it once.
 */
package app.db

class RefreshRunnable(private val database: ObservedQuery) : Runnable {

    override
    fun run() {
        val hasObservers = database.observerCount > 0
        if (database.pendingRefresh.compareAndSet(false, true) && hasObservers) {
            val executor = if (database.useTransactionExecutor) {
                database.queryExecutors.internalTransactionExecutor
            } else {
                database.queryExecutors.internalQueryExecutor
            }
            executor.execute(database.refreshTask)
        }
    }
}
