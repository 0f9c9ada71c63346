/*
 * Builds each requested ListenableWorker by asking Koin for a definition keyed by the worker class
 * name, and passes the WorkerParameters along as injection parameters.
 */
package app.work

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import b8.parametersOf
import bp.KoinComponent
import d2.WorkerFactory
import jp.StringQualifier

class KoinWorkerFactory : WorkerFactory(), KoinComponent {
  // Workers are resolved from the root scope, qualified by their class name.
  override fun createWorker(appContext: Context, workerClassName: String, workerParameters: WorkerParameters): ListenableWorker =
    KoinComponent.Default.koin().scopeRegistry.rootScope.get(
      { parametersOf(workerParameters) },
      ListenableWorker::class,
      StringQualifier(workerClassName),
    ) as ListenableWorker

  /**
   * Returns the same global Koin instance that createWorker queries.
   */
  override fun getKoin() = KoinComponent.Default.koin()
}
