/*
 * Checks that RewardedFlag writes, and RewardedFlagFlow reads, the same boolean in a preferences
 * DataStore kept in a temporary file. An empty store reads false.
 */
package main

import ads.ironsource.RewardedFlag
import ads.ironsource.RewardedFlagFlow
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import java.io.File

class RewardedFlagTest {

    @get:Rule
    val tmp = TemporaryFolder()

    @Test
    fun rewardedFlagIsOffUntilSetAndReadsBackWhatWasWritten() = runBlocking {
        val store = PreferenceDataStoreFactory.create(produceFile = { File(tmp.root, "ads.preferences_pb") })
        val flow = RewardedFlagFlow(store)
        assertEquals(false, flow.build().first())

        // collect() runs the write flow to completion, so the value is stored before it is read
        // back.
        RewardedFlag(store).build(true).collect()
        assertEquals(true, flow.build().first())

        RewardedFlag(store).build(false).collect()
        assertEquals(false, flow.build().first())
    }
}
