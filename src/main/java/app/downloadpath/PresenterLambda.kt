package app.downloadpath

import mh.AppUtils

/**
 * Supplies the dialog itself as the injection parameter when the presenter is created.
 */
class PresenterLambda(
    val owner: ChangeDownloadPathDialog
) : () -> Any {

    override operator fun invoke(): Any {
        return AppUtils.parametersOf(owner)
    }
}
