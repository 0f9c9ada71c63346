/*
 * Builds MediaFilesUseCase from five bindings in the Koin scope.
 */
package app.di

import org.koin.core.scope.Scope
import app.storage.Storage
import org.koin.core.parameter.ParametersHolder
import app.files.flow.MediaFilesUseCase

class FileModelFactory: (Scope, ParametersHolder) -> MediaFilesUseCase {
    override fun invoke(p1: Scope, p2: ParametersHolder): MediaFilesUseCase {
        // storage is requested explicitly as Storage, so Koin looks up the Storage binding rather
        // than one keyed by the parameter's declared type. The other four arguments rely on type
        // inference.
        return MediaFilesUseCase(
            database = p1.get(),
            datastore = p1.get(),
            contentResolver = p1.get(),
            syncRepository = p1.get(),
            storage = p1.get<Storage>()
        )
    }
}
