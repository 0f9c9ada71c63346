/*
 * Scans a page's HTML for video entries and stores each one as a PERSONAL row in the video
 * database. The producer returns a flow that does its work only when collected. It picks start and
 * end markers from the flag and cuts the HTML into one chunk per video with findAllBetween. From
 * each chunk it pulls the channel, title, views, length and two image ids, using string splits and
 * lookaround regexes. The flow emits nothing, so its only effect is the inserts.
 */
package app.calnenor

import app.helper.AbstractParamFlowBuilder
import app.video2.YtVideoEntity as VideoEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import net.galvivik.helper.feature.calnenor.database.YtVideoDatabase

class YtVideoHtmlParser(
    private val database: YtVideoDatabase
) : AbstractParamFlowBuilder<Pair<String, String>, Unit>() {

    override fun producer(): (Pair<String, String>) -> Flow<Unit> = { (html, flag) ->
        flow {
            // Both branches share the same start marker, so the flag only decides where each chunk
            // stops.
            val (header, end) =
                if (flag == "watch_from_page_flag")
                    Pair(
                        "x22videoWithContextRenderer\\\\x22:\\\\x7b\\\\x22headline\\\\x22:\\\\x7b\\\\x22runs\\\\x22:\\\\x5b\\\\x7b\\\\x22text\\\\x22:\\\\x22",
                        "\\\\x22videoWithContextRenderer\\\\"
                    )
                else
                    Pair(
                        "x22videoWithContextRenderer\\\\x22:\\\\x7b\\\\x22headline\\\\x22:\\\\x7b\\\\x22runs\\\\x22:\\\\x5b\\\\x7b\\\\x22text\\\\x22:\\\\x22",
                        "\\\\x22inlinePlaybackEndpoint\\\\"
                    )

            // Matching is lazy and does not overlap, so each chunk runs from a start marker to the
            // nearest end marker after it, and HTML without a start marker inserts no rows.
            for (video in html.findAllBetween(header, end)) {
                // The channel is the first text between the byline markers, or empty when there is
                // none, with escapes undone.
                val channel = video
                    .findAllBetween(
                        "x22shortBylineText\\\\x22:\\\\x7b\\\\x22runs\\\\x22:\\\\x5b\\\\x7b\\\\x22text\\\\x22:\\\\x22",
                        "\\\\x22,\\\\x22navigationEndpoint\\\\"
                    )
                    .firstOrNull()
                    .orEmpty()
                    .unescapeUrl()
                // The title is the text before the first separator, then before the
                // accessibility-label separator; when a separator is missing, split keeps the
                // whole string.
                val title =
                    video
                        .split("\\x22\\x7d\\x7d\\x7d")
                        .firstOrNull()
                        .orEmpty()
                        .split("\\x22\\x7d\\x5d,\\x22accessibility\\x22:\\x7b\\x22accessibilityData\\x22:\\x7b\\x22label\\x22:\\x22")
                        .firstOrNull()
                        .orEmpty()
                        .unescapeUrl()
                // The view count comes from the second-to-last space-separated word of the same
                // prefix: "1,234" parses to 1234 once commas are dropped, "12K" falls back to its
                // digits and gives 12, and anything with no digits gives 0.
                val views = video
                    .split("\\x22\\x7d\\x7d\\x7d")
                    .firstOrNull()
                    .orEmpty()
                    .split(" ")
                    .let { it[it.lastIndex - 1] }
                    .let { it.replace(",", "").toIntOrNull() ?: it.filter(Char::isDigit).toIntOrNull() }
                    ?: 0
                // The duration text stays escaped and defaults to "0:00" when the markers are
                // absent.
                val length = video
                    .findAllBetween(
                        "\\\\x22\\\\x7d\\\\x7d\\\\x7d\\\\x5d\\\\x7d,\\\\x22lengthText\\\\x22:\\\\x7b\\\\x22runs\\\\x22:\\\\x5b\\\\x7b\\\\x22text\\\\x22:\\\\x22",
                        "\\\\x22\\\\x7d\\\\x5d,\\\\x22accessibility\\\\x22:\\\\x7b\\\\x22accessibilityData\\\\"
                    )
                    .firstOrNull()
                    ?: "0:00"
                // Image 1 gives the icon id and image 2 the background id; each flag records which
                // path variant matched and picks the URL form below.
                val (avatar, avatarFlag) = video.extractThumbnailInfo(1)
                val (background, backgroundFlag) = video.extractThumbnailInfo(2)
                // The time is read once per chunk, so rows from one call can differ slightly.
                val date = System.currentTimeMillis()

                val iconUrl =
                    if (avatarFlag == "ytc") "https://yt3.ggpht.com/ytc/$avatar"
                    else "https://yt3.ggpht.com/$avatar"
                val bgUrl =
                    if (backgroundFlag == "vi_webp") "https://i.ytimg.com/vi_webp/$background/sddefault.webp"
                    else "https://i.ytimg.com/vi/$background/hq720.jpg"

                // The background id also serves as videoId, and every row is tagged PERSONAL
                // whichever flag was passed.
                database.videoDao().insertVideo(
                    VideoEntity(
                        videoId = background,
                        title = title,
                        channelName = channel,
                        duration = length,
                        category = "PERSONAL",
                        viewCount = views,
                        channelIconUrl = iconUrl,
                        backgroundImageUrl = bgUrl,
                        dateAdded = date
                    )
                )
            }
        }
    }

}


/**
 * Turns three escaped sequences back into an ampersand, an apostrophe and a slash, applied in that
 * order.
 */
private fun String.unescapeUrl(): String =
    this
        .replace("\\\\u0026", "&")
        .replace("\\x27", "'")
        .replace("\\/", "/")

/**
 * Picks a lookbehind regex from the image number and from whether the chunk contains that path
 * variant. It captures up to the next backslash and returns the first match, or empty if there is
 * none, together with the variant flag. Any image number other than 1 or 2 throws.
 */
private fun String.extractThumbnailInfo(imageNum: Int): Pair<String, String> {
    val (regExp, flag) =
        when (imageNum) {
            1 -> {
                if ("\\/ytc" in this)
                    Pair("(?<=yt3.ggpht.com\\\\/ytc\\\\/)(.*?)(?=\\\\)", "ytc")
                else
                    Pair("(?<=yt3.ggpht.com\\\\/)(.*?)(?=\\\\)", "base")
            }

            2 -> {
                if ("\\/vi_webp" in this)
                    Pair("(?<=i.ytimg.com\\\\/vi_webp\\\\/)(.*?)(?=\\\\)", "vi_webp")
                else
                    Pair("(?<=i.ytimg.com\\\\/vi\\\\/)(.*?)(?=\\\\)", "vi")
            }

            else -> throw NoWhenBranchMatchedException()
        }
    return Pair(regExp.toRegex().findAll(this).map(MatchResult::value).firstOrNull().orEmpty(), flag)
}

// All (lazy) substrings lying between the start and end patterns.
private fun String.findAllBetween(start: String, end: String): List<String> =
    "(?<=$start)(.*?)(?=$end)".toRegex().findAll(this).map(MatchResult::value).toList()
