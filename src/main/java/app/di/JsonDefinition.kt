/*
 * Koin definition that builds a Json instance configured by JsonBuilderAction.
 */
package app.di

import kotlinx.serialization.json.Json
import org.koin.core.definition.Definition

internal val JsonDefinition: Definition<Json> = {
    Json(builderAction = JsonBuilderAction)
}
