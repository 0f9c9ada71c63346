/*
 * Builds a FilesMenuPresenter from a Bundle and Analytics, both resolved from the scope by type.
 * Unlike the chooser factory, nothing is taken from the ParametersHolder.
 */
package app.di

import analytics.Analytics
import android.os.Bundle
import org.koin.core.scope.Scope
import net.galvivik.helper.files.dialogs.menu.FilesMenuPresenter
import org.koin.core.parameter.ParametersHolder

class FilesMenuPresenterFactory : Function2<Scope, ParametersHolder, FilesMenuPresenter> {
    override fun invoke(p1: Scope, p2: ParametersHolder): FilesMenuPresenter {
        return FilesMenuPresenter(
            bundle = p1.get<Bundle>(),
            fileHelper = p1.get<Analytics>()
        )
    }
}
