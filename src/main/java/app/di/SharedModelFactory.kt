/*
 * Builds the GetFilesByConstraintsUseCase, imported as SharedModel, from a SortListPresenter and a
 * Storage, both resolved from the Koin scope.
 */
package app.di

import org.koin.core.scope.Scope
import app.storage.Storage
import imageviewer.sorting.SortListPresenter
import org.koin.core.parameter.ParametersHolder
import filelisting.GetFilesByConstraintsUseCase as SharedModel

class SharedModelFactory : Function2<Scope, ParametersHolder, SharedModel> {
    override fun invoke(p1: Scope, p2: ParametersHolder): SharedModel {
        return SharedModel(
            fileSource = p1.get<SortListPresenter>(),
            preferences = p1.get<Storage>(),
        )
    }
}
