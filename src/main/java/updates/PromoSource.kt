/*
 * observe gives a Flow whose Unit items signal progress and carry no data.
 */
package updates

import kotlinx.coroutines.flow.Flow

/**
 * Work the main screen starts on its first attach and lets run in its scope; the flow only tells
 * that a step is done.
 */
interface PromoSource {

    fun observe(): Flow<Unit>
}
