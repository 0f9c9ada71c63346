/*
 * Feeds raw answer JSON to ParseFromSavefromUseCase and collects every Result its flow emits; each
 * answer is expected to give exactly one emission. A failure object yields its response_type as
 * the reason, and a row that cannot be read yields parsing_error. Readable rows become one Content
 * per host, whose variants are ordered, filtered and extended by host rules.
 */
package browser

import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import net.galvivik.helper.lib.content.entities.Content
import net.galvivik.helper.lib.content.usecases.ParseFromSavefromUseCase
import androidx.work.impl.WorkManagerImpl
import org.junit.After
import org.junit.Assert.assertEquals
import org.koin.core.context.stopKoin
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import result.Result

/** The rules by which the rows the answer page hands over become contents. */
@RunWith(RobolectricTestRunner::class)
class SavefromRowsTest {

    /**
     * The parser gets a lenient Json that skips unknown keys, so extra fields in the rows do not
     * fail decoding.
     */
    private val useCase = ParseFromSavefromUseCase(Json { ignoreUnknownKeys = true; isLenient = true })

    @After
    fun tearDown() {
        stopKoin()
        WorkManagerImpl.setDelegate(null)
    }

    private fun load(json: String) = runBlocking { useCase.load(json).toList() }

    @Test
    fun aFailedAnswerGivesItsTypeAndUnreadableRowsAParsingError() {
        assertEquals(listOf(Result.Failure("not_found")), load("""{"success":false,"response_type":"not_found"}"""))
        assertEquals(listOf(Result.Failure("parsing_error")), load("""[{"hosting":"vk.com"}]"""))
    }

    @Test
    fun vkRowsDropTheFastOnesAndEndWithAnMp3OfTheLowest() {
        val rows = """[{"hosting":"vk.com","meta":{"title":"Song"},"url":[
            {"url":"https://v/240.mp4","name":"MP4","subname":"240"},
            {"url":"https://v/720.mp4","name":"mp4","subname":"720"},
            {"url":"https://v/fast.mp4","name":"mp4","subname":"Fast 1080"}]}]"""
        val content = ((load(rows).single() as Result.Success).content).single()
        assertEquals("Song", content.title)
        // Worked through: the Fast 1080 row is dropped, and 720 and 240 are kept from highest
        // down. A third variant at 240, the lowest, is appended as the MP3 conversion; the
        // upper-case MP4 row is kept as well.
        assertEquals(listOf("720", "240", "240"), content.variants.map { it.quality })
        assertEquals(Content.ActionAfter.CONVERT to "mp3", content.variants.last().let { it.actionAfter to it.extension })
    }

    @Test
    fun eachHostListsEachVariantOnceWithTwoOrFewer() {
        val rows = """[{"hosting":"example.com","url":[{"url":"https://e/a_720p.mp4","name":"mp4","subname":"720"},
            {"url":"https://e/a_360p.mp4","name":"mp4","subname":"360"}]},
            {"hosting":"tiktok.com","url":[{"url":"https://t/v.mp4","name":"mp4","subname":"720"}]},
            {"hosting":"instagram.com","url":[{"url":"https://i/v.mp4","name":"mp4","subname":"720"}]}]"""
        val contents = (load(rows).single() as Result.Success).content
        // Two rows from example.com give three variants, the extra one at its lowest 360.
        // tiktok.com keeps its single 720, while instagram.com's one row gives two at 720;
        // distinct() shows that no variant is repeated.
        assertEquals(listOf(listOf("720", "360", "360"), listOf("720"), listOf("720", "720")), contents.map { c -> c.variants.map { it.quality } })
        contents.forEach { assertEquals(it.variants, it.variants.distinct()) }
    }
}
