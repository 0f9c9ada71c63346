/*
 * Adapts update checking to ConfigMapper: parse hands the input to ParseUrlProvider, and
 * createIntent opens UpdateActivity carrying the URL under the extra_url key.
 */
package app.update

import android.content.Context
import android.content.Intent
import kotlinx.coroutines.flow.Flow
import net.galvivik.helper.feature.update.presentation.UpdateActivity
import config.ConfigMapper

class UpdateNavigator(
    private val context: Context,
    private val useCase: ParseUrlProvider
) : ConfigMapper {
    override fun parse(data: String): Flow<String> =
        useCase(data)

    override fun createIntent(url: String): Intent =
        Intent(
            context,
            UpdateActivity::class.java
        ).putExtra("extra_url", url)

}
