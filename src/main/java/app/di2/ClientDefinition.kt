package app.di2

import org.koin.core.scope.Scope
import okhttp3.OkHttpClient as QueryExecutors
import org.koin.core.parameter.ParametersHolder
import java.util.concurrent.TimeUnit

object ClientDefinition : (Scope, ParametersHolder) -> QueryExecutors {
    /**
     * When the system property [LOCAL_API_PORT] is set, every request goes to that port of
     * 127.0.0.1 (path and query kept), where a local server stands in for the hosts written in
     * the APIs, told the host asked for in the header [ORIGINAL_HOST]; unset, the requests go
     * where the code says.
     */
    const val LOCAL_API_PORT = "app.api.local.port"
    const val ORIGINAL_HOST = "X-Original-Host"

    override operator fun invoke(scope: Scope, params: ParametersHolder): QueryExecutors {
        val builder = QueryExecutors.Builder()
        // Connections give up after 15 seconds and reads after 20; both are set on the builder
        // before it is built.
        builder.connectTimeout(timeout = 15L, unit = TimeUnit.SECONDS)
        builder.readTimeout(timeout = 20L, unit = TimeUnit.SECONDS)
        System.getProperty(LOCAL_API_PORT)?.toInt()?.let { port ->
            builder.addInterceptor { chain ->
                val url = chain.request().url.newBuilder().scheme("http").host("127.0.0.1").port(port).build()
                chain.proceed(chain.request().newBuilder().url(url).header(ORIGINAL_HOST, chain.request().url.host).build())
            }
        }
        return builder.build()
    }
}
