package app

import android.app.AlarmManager
import androidx.work.WorkManager
import kotlinx.serialization.json.Json
import net.galvivik.helper.App
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun manifestApplicationStartsTheKoinGraph() {
        assertTrue(RuntimeEnvironment.getApplication() is App)
        val koin = GlobalContext.get()
        assertNotNull(koin.get<AlarmManager>())
        koin.get<Json>()
        // workManagerFactory() initialised WorkManager with Koin's worker factory.
        assertNotNull(WorkManager.getInstance(RuntimeEnvironment.getApplication()))
    }
}
