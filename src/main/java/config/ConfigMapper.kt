/*
 * parse yields the URL through a Flow rather than directly, so callers collect it before calling
 * createIntent.
 */
package config

import android.content.Intent
import kotlinx.coroutines.flow.Flow

/**
 * Turns the remote "update_data" value into an update URL and the URL into the screen that
 * installs it; UpdateNavigator implements it.
 */
interface ConfigMapper {

    fun parse(data: String): Flow<String>

    fun createIntent(url: String): Intent
}
