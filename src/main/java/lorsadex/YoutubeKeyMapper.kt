/*
 * Fetches the YouTube signature string from a Preferences snapshot; an absent key raises
 * IllegalStateException instead of yielding null.
 */
package lorsadex

import net.galvivik.helper.lib.content.usecases.GetInfoFromYoutubeUseCase
import androidx.datastore.preferences.core.Preferences as d_2

object YoutubeKeyMapper : Function1<d_2, String> {
    override fun invoke(it: d_2): String {
        return it.get(GetInfoFromYoutubeUseCase.SIGNATURE_KEY)
            ?: throw IllegalStateException("Not found key")
    }
}
