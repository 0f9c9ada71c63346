/*
 * Koin definition that gets the system ClipboardManager from the resolved Context. The result is
 * nullable.
 */
package app.di

import android.content.ClipboardManager
import android.content.Context
import androidx.core.content.getSystemService
import org.koin.core.definition.Definition

internal val ClipboardManagerDefinition: Definition<ClipboardManager?> = { get<Context>().getSystemService<ClipboardManager>() }
