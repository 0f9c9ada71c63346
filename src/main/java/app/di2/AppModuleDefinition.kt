/*
 * Fills a Koin module with two singletons, an OkHttp client and a Retrofit instance, each built by
 * its own definition object.
 */
package app.di2

import okhttp3.OkHttpClient as QueryExecutors
import org.koin.core.module.Module as ModuleDsl
import retrofit2.Retrofit as KoinContainer

object AppModuleDefinition: (ModuleDsl) -> Unit {
    override operator fun invoke(module: ModuleDsl) {
        module.single<QueryExecutors>(definition = ClientDefinition)
        module.single<KoinContainer>(definition = RetrofitDefinition)
    }
}
