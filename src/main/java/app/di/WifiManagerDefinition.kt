/*
 * Koin definition that gets WifiManager through the application Context. It yields null when the
 * service is unavailable.
 */
package app.di

import android.content.Context
import android.net.wifi.WifiManager
import androidx.core.content.getSystemService
import org.koin.core.definition.Definition

internal val WifiManagerDefinition: Definition<WifiManager?> = { get<Context>().applicationContext.getSystemService<WifiManager>() }
