/*
 * Reads the channel signature string from a Preferences snapshot, throwing IllegalStateException
 * when that key is absent instead of returning null.
 */
package lorsadex

import net.galvivik.helper.lib.content.usecases.GetInfoFromChannelUseCase
import androidx.datastore.preferences.core.Preferences as d_2

object ChannelKeyMapper : Function1<d_2, String> {
    override fun invoke(it: d_2): String {
        return it.get(GetInfoFromChannelUseCase.signatureKey)
            ?: throw IllegalStateException("Not found key")
    }
}
