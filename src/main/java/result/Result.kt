package result

import net.galvivik.helper.lib.content.entities.Content

/**
 * Outcome of a content load: either the items with a server-use flag, or a failure reason.
 */
sealed class Result {

    data class Success(val content: List<Content>, val isUsedServer: Boolean) : Result()

    /** The load has started. */
    object Loading : Result()

    /** The load ended with nothing found. */
    object Error : Result()


    /**
     * The reason defaults to empty when none is given.
     */
    data class Failure(val reason: String = "") : Result()
}
