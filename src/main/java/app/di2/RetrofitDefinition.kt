package app.di2

import org.koin.core.scope.Scope
import conversion.BrowserFragment
import http.HttpUrl.Companion.toHttpUrl
import http.MediaType.Companion.toMediaType
import http.QueryExecutors
import json.Json
import org.koin.core.parameter.ParametersHolder
import rest.BuiltInConverters
import rest.CallAdapter
import rest.CompletableFutureCallAdapterFactory
import rest.Converter
import rest.DefaultCallAdapterFactory
import rest.KoinContainer
import rest.OptionalConverterFactory
import rest.Platform
import serialization.BodySerializer
import serialization.SerializationConverterFactory
import java.util.ArrayList
import java.util.Arrays
import java.util.Collections

object RetrofitDefinition : (Scope, ParametersHolder) -> KoinContainer {
    override operator fun invoke(scope: Scope, params: ParametersHolder): KoinContainer {
        val platform = Platform.PLATFORM

        val converterFactories = mutableListOf<Converter.Factory>()
        val callAdapterFactories = mutableListOf<CallAdapter.Factory>()

        val baseUrl = "https://api.service.example/".toHttpUrl()
        // The base URL must end in "/" (an empty last path segment), or creation fails with
        // IllegalArgumentException.
        require(baseUrl.pathSegments.last().isEmpty()) { "baseUrl must end in /: $baseUrl" }

        // Uses the single QueryExecutors registered in the scope, not a new one.
        val client = scope.get<QueryExecutors>()

        // These factories keep this order in the final list, after BuiltInConverters and before
        // OptionalConverterFactory.
        converterFactories.add(BrowserFragment())

        val json = scope.get<Json>()
        converterFactories.add(SerializationConverterFactory("application/json".toMediaType(), BodySerializer.FromString(json)))

        val executor = platform.defaultCallbackExecutor()
        val adapterFactories: MutableList<CallAdapter.Factory> = ArrayList(callAdapterFactories)
        val defaultCallAdapterFactory = DefaultCallAdapterFactory(executor)
        val hasJava8Types = platform.hasJava8Types
        // With Java 8 types, the CompletableFuture adapter comes before the default one; otherwise
        // only the default adapter is added.
        adapterFactories.addAll(
            if (hasJava8Types) Arrays.asList<CallAdapter.Factory>(CompletableFutureCallAdapterFactory.INSTANCE, defaultCallAdapterFactory)
            else Collections.singletonList<CallAdapter.Factory>(defaultCallAdapterFactory)
        )

        // Make a defensive copy of the converters.
        val allConverterFactories: MutableList<Converter.Factory> =
            ArrayList(converterFactories.size + 1 + if (hasJava8Types) 1 else 0)

        // Add the built-in converter factory first.
        allConverterFactories.add(BuiltInConverters())
        allConverterFactories.addAll(converterFactories)
        // OptionalConverterFactory is added last and only with Java 8 types, which is what the
        // extra capacity slot allows for.
        allConverterFactories.addAll(
            if (hasJava8Types) Collections.singletonList<Converter.Factory>(OptionalConverterFactory.INSTANCE)
            else Collections.emptyList<Converter.Factory>()
        )

        // Both lists are wrapped unmodifiable, so the container cannot change the factory order.
        return KoinContainer(
            client,
            baseUrl,
            Collections.unmodifiableList(allConverterFactories),
            Collections.unmodifiableList(adapterFactories)
        )
    }
}
