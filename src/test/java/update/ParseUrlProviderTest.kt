/*
 * Builds ParseUrlProvider over a hand-written FileSource whose findFolder returns the test's
 * UpdateData flow and whose getSettings gives AppInfo().versionCode. It invokes the provider with
 * "data" and keeps the first string it emits.
 */
package update

import app.files.data.FileSource
import app.helper.AppInfo
import app.update.ParseUrlProvider
import download.state.DownloadState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import net.galvivik.helper.feature.update.domain.entities.UpdateData
import org.junit.Assert.assertEquals
import org.junit.Test

/** The remote "update_data" value becomes the update URL only for a newer version code. */
class ParseUrlProviderTest {

    private fun parse(update: Flow<UpdateData>) = runBlocking {
        ParseUrlProvider(object : FileSource {
            override fun findItem(path: String): Flow<DownloadState> = flowOf()
            override fun getItems(): Flow<Unit> = flowOf()
            override fun findFolder(path: String) = update
            override fun getSettings() = flowOf(AppInfo().versionCode)
        })("data").first()
    }

    @Test
    fun newerVersionGivesUrlOtherwiseEmpty() {
        // The two codes differ by one, so these assertions tie the test to the exact version code
        // AppInfo() reports.
        assertEquals("https://u/app.apk", parse(flowOf(UpdateData(2790, "https://u/app.apk"))))
        assertEquals("", parse(flowOf(UpdateData(2789, "https://u/app.apk"))))
    }

    @Test
    fun undecodableDataGivesEmpty() {
        // If the provider let the error through, first() would rethrow it here instead of
        // returning the empty URL.
        assertEquals("", parse(flow { error("bad json") }))
    }
}
