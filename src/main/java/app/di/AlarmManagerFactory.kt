/*
 * Supplies the platform AlarmManager to the Koin graph by looking it up through the Context that
 * the scope resolves; the result is null when no such service is returned.
 */
package app.di

import android.app.AlarmManager
import android.content.Context
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import androidx.core.content.ContextCompat

object AlarmManagerFactory : Function2<Scope, ParametersHolder, AlarmManager?> {
    override fun invoke(p1: Scope, p2: ParametersHolder): AlarmManager? {
        return ContextCompat.getSystemService(p1.get<Context>(), AlarmManager::class.java)
    }
}
