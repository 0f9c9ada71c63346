package app.di2

import http.QueryExecutors
import modules.ModuleDsl
import rest.KoinContainer

object AppModuleDefinition: (ModuleDsl) -> Unit {
    override operator fun invoke(module: ModuleDsl) {
        // Both are singletons. RetrofitDefinition resolves QueryExecutors and Json from the scope,
        // so both must be registered.
        module.single<QueryExecutors>(definition = ClientDefinition)
        module.single<KoinContainer>(definition = RetrofitDefinition)
    }
}
