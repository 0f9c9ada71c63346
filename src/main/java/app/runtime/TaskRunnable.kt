/*
 * Runs one of several tasks, chosen by kind, and casts the payload to the type that kind expects;
 * a mismatched payload throws ClassCastException. Kind 0 syncs the app's locales with the platform
 * locale manager on API 33+ and then sets AppLocales.localesSynced. Kind 1 calls b() on a
 * view-binding property. Kind 2 passes the payload to a_2.c, and any other kind passes it to
 * s0_2.b.
 */
package app.runtime

import android.content.ComponentName
import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.LocaleList
import by.kirich1409.viewbindingdelegate.LifecycleViewBindingProperty
import com.my.tracker.obfuscated.a_2
import com.my.tracker.obfuscated.s0_2
import locales.ApiLevel
import locales.FrameworkLocaleList
import locales.LocaleListWrapper

class TaskRunnable(@JvmField val payload: Any?, @JvmField val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val context2 = payload as Context
                // Below API 33 this whole block is skipped, and only the synced flag is set.
                if (Build.VERSION.SDK_INT >= 33) {
                    val componentName =
                        ComponentName(context2, "androidx.appcompat.app.AppLocalesMetadataHolderService")
                    val packageManager = context2.packageManager
                    if (packageManager.getComponentEnabledSetting(componentName) != 1) {
                        val locales = if (ApiLevel.isAtLeastT()) {
                            val iterator = AppLocales.activeInstances.iterator()
                            var systemService: Any? = null
                            // Only the first live instance that has a context is asked for the locale service
                            while (iterator.hasNext()) {
                                val appLocales = iterator.next().get() ?: continue
                                val instanceContext = appLocales.findContext() ?: continue
                                systemService = instanceContext.getSystemService("locale")
                                break
                            }
                            if (systemService != null) {
                                val localeList: LocaleList = AppLocales.LocaleManagerCalls.getApplicationLocales(systemService)
                                LocaleListWrapper(FrameworkLocaleList(localeList))
                            } else {
                                LocaleListWrapper.EMPTY
                            }
                        } else {
                            AppLocales.storedLocales ?: LocaleListWrapper.EMPTY
                        }
                        // Stored tags from LocaleStorage are pushed to the locale manager only
                        // when the platform reports no app locales. A locale list that is already
                        // set is left untouched.
                        if (locales.impl.isEmpty()) {
                            val str = LocaleStorage.readLanguageTags(context2)
                            val systemService2 = context2.getSystemService("locale")
                            if (systemService2 != null) {
                                val localeListForLanguageTags = AppLocales.LocaleListCalls.forLanguageTags(str)
                                AppLocales.LocaleManagerCalls.setApplicationLocales(systemService2, localeListForLanguageTags)
                            }
                        }
                        // Flags value 1 is DONT_KILL_APP. This step runs even when no locale
                        // service was found, so the migration is attempted only once.
                        packageManager.setComponentEnabledSetting(componentName, 1, 1)
                    }
                }
                // The flag is set on every kind-0 path: below API 33, when the component was
                // already enabled, and after a migration.
                AppLocales.localesSynced = true
            }
            1 -> {
                val property = this.payload as LifecycleViewBindingProperty<*, *>
                val handler: Handler = LifecycleViewBindingProperty.d
                property.b()
            }
            2 -> {
                val trackerTask = this.payload as a_2
                a_2.c(trackerTask)
            }
            else -> {
                val takeCareRunnable = payload as s0_2
                s0_2.b(takeCareRunnable)
            }
        }
    }
}
