/*
 * Gives onboarding an IntentProvider whose Intent opens MainActivity. The Context is resolved from
 * the stored scope when createIntent runs.
 */
package app.di

import android.content.Context
import android.content.Intent
import org.koin.core.scope.Scope
import app.onboarding.IntentProvider
import net.galvivik.helper.main.MainActivity

class MainIntentProvider(
    private val scope: Scope
) : IntentProvider {
    override fun createIntent(): Intent {
        return Intent(scope.get<Context>(), MainActivity::class.java)
    }
}
