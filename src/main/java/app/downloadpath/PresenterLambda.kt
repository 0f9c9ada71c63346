/*
 * Supplies Koin with the owning dialog as the single injection parameter when the presenter is
 * created.
 */
package app.downloadpath

import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

class PresenterLambda(
    val owner: ChangeDownloadPathDialog
) : () -> ParametersHolder {

    override operator fun invoke(): ParametersHolder {
        return parametersOf(owner)
    }
}
