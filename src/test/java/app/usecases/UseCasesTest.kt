/*
 * Checks the first-launch and dark-theme use cases against the real DataStore module. Each test
 * reads a reader's default, awaits a setter's flow with first(), then reads the stored value back
 * through a new reader. Koin is started per test instance and stopped in tearDown.
 */
package app.usecases

import android.app.Application
import datastore.DataStoreModules
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UseCasesTest {

    /**
     * The use cases are factories, so each get is a new instance; the readback passing shows they
     * share stored state.
     */
    private val koin = startKoin {
        androidContext(RuntimeEnvironment.getApplication())
        modules(DataStoreModules.dataStoreModule, module {
            factory { FirstLaunchUseCase(get()) }
            factory { MarkFirstLaunchUseCase(get()) }
            factory { DarkThemeUseCase(get()) }
            factory { SetDarkThemeUseCase(get()) }
        })
    }.koin

    @After
    fun tearDown() = stopKoin()

    @Test
    fun firstLaunchIsTrueUntilMarkedDone() = runBlocking {
        assertEquals(true, koin.get<FirstLaunchUseCase>()().first())

        // Awaiting first() makes sure the mark is written before the next read.
        koin.get<MarkFirstLaunchUseCase>()().first()

        assertEquals(false, koin.get<FirstLaunchUseCase>()().first())
    }

    @Test
    fun darkThemeDefaultsToZeroAndReadsBackWhatIsSet() = runBlocking {
        // 0 when nothing has been stored.
        assertEquals(0, koin.get<DarkThemeUseCase>()().first())

        // Awaited so the value is stored before the reader runs.
        koin.get<SetDarkThemeUseCase>()(2).first()

        assertEquals(2, koin.get<DarkThemeUseCase>()().first())
    }
}
