/*
 * A Robolectric lifecycle plugin that, before each test's application starts, clears the
 * process-wide state of FileProvider, Moxy, WorkManager and the test media store, so nothing built
 * for an earlier test's folders or Koin graph reaches the next test.
 */
package testing

import androidx.core.content.FileProvider
import androidx.work.impl.WorkManagerImpl
import moxy.MvpFacade
import moxy.MvpPresenter
import moxy.OnDestroyListener
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin
import org.robolectric.util.ReflectionHelpers

/**
 * Each test starts as a new app process does: what a library keeps in a static field for the
 * process, made from an earlier test's folders, is dropped (the tests share one JVM).
 */
class FreshProcess : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        // FileProvider keeps each authority's storage roots.
        ReflectionHelpers.getStaticField<HashMap<*, *>>(FileProvider::class.java, "sCache").clear()
        // Moxy keeps the presenters of screens that never finished; their coroutines would go on
        // into this test (queueing work, starting screens), so they end as a finished screen's do.
        val presenters = ReflectionHelpers.getField<MutableMap<String, MvpPresenter<*>>>(MvpFacade.getInstance().presenterStore, "presenters")
        presenters.values.forEach { presenter ->
            presenter.onDestroy()
            // The presenter's coroutineScope field, when present, is itself an OnDestroyListener
            // and is ended as well.
            ReflectionHelpers.getField<OnDestroyListener?>(presenter, "coroutineScope")?.onDestroy()
        }
        // The store is emptied after the presenters are destroyed, so the new test's screens build
        // their own presenters.
        presenters.clear()
        // WorkManager keeps its first instance, on the first test's database, for the process.
        ReflectionHelpers.setStaticField(WorkManagerImpl::class.java, "sDefaultInstance", null)
        // A delegate set by an earlier test is cleared as well, as SubscriptionTest's tearDown
        // also does.
        WorkManagerImpl.setDelegate(null)
        // The media store's watcher of an earlier test's storage stops.
        StorageMediaStore.latest = null
    }
}
