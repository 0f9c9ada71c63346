/*
 * Koin definition that returns the ContentResolver of the resolved Context.
 */
package app.di

import android.content.ContentResolver
import android.content.Context
import org.koin.core.definition.Definition

internal val ContentResolverDefinition: Definition<ContentResolver> = { get<Context>().contentResolver }
