/*
 * Turns page HTML and an optional base URL into a Flow.
 */
package app.ui.videos

import kotlinx.coroutines.flow.Flow

interface CalneNorParser {
	fun parseHtml(html: String, baseUrl: String?): Flow<Unit>
}
