/*
 * Creates a DownloadsByTypeProvider whose database comes from the Koin scope. The class name does
 * not match the type it builds.
 */
package app.di

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import app.files.flow.DownloadsByTypeProvider

class DatabaseModelFactory: (Scope, ParametersHolder) -> DownloadsByTypeProvider {
    override fun invoke(p1: Scope, p2: ParametersHolder): DownloadsByTypeProvider {
        return DownloadsByTypeProvider(
            database = p1.get()
        )
    }
}
