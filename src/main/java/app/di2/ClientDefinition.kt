package app.di2

import org.koin.core.scope.Scope
import http.QueryExecutors
import org.koin.core.parameter.ParametersHolder
import java.util.concurrent.TimeUnit

object ClientDefinition : (Scope, ParametersHolder) -> QueryExecutors {
    override operator fun invoke(scope: Scope, params: ParametersHolder): QueryExecutors {
        val builder = QueryExecutors.Builder()
        // Connections give up after 15 seconds and reads after 20; both are set on the builder
        // before it is passed to QueryExecutors.
        builder.connectTimeout(timeout = 15L, unit = TimeUnit.SECONDS)
        builder.readTimeout(timeout = 20L, unit = TimeUnit.SECONDS)
        return QueryExecutors(builder)
    }
}
