/*
 * Delegates to the invoked YtVideoHtmlParser and passes a null base URL on as an empty string.
 */
package app.ui.videos

import kotlinx.coroutines.flow.Flow
import app.calnenor.YtVideoHtmlParser

class CalneNorParserImpl(
	private val repository: YtVideoHtmlParser,
) : CalneNorParser {
	override fun parseHtml(
		html: String,
		baseUrl: String?
	): Flow<Unit> {
		return repository(html to baseUrl.orEmpty())
	}
}
