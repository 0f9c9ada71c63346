/*
 * JSON settings that accept non-strict syntax and skip unknown keys when decoding.
 */
package app.di

import kotlinx.serialization.json.JsonBuilder

internal val JsonBuilderAction: JsonBuilder.() -> Unit = {
    isLenient = true
    ignoreUnknownKeys = true
}
