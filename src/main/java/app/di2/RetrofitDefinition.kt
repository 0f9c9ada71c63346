package app.di2

import org.koin.core.scope.Scope
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import org.koin.core.parameter.ParametersHolder
import retrofit2.Retrofit as KoinContainer
import retrofit2.converter.kotlinx.serialization.asConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

object RetrofitDefinition : (Scope, ParametersHolder) -> KoinContainer {
    override operator fun invoke(scope: Scope, params: ParametersHolder): KoinContainer {
        // The base URL must end in "/" (an empty last path segment), or creation fails with
        // IllegalArgumentException.
        val baseUrl = "https://api.service.example/"

        // Uses the single OkHttpClient registered in the scope, not a new one.
        val client = scope.get<OkHttpClient>()

        val json = scope.get<Json>()
        // Plain strings are converted first, JSON bodies after; the builder adds the built-in
        // converters and call adapters itself.
        return KoinContainer.Builder()
            .baseUrl(baseUrl)
            .client(client)
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(json.asConverterFactory("application/json".toMediaType()))
            .build()
    }
}
