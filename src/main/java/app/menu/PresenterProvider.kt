/*
 * Supplies the moxyPresenter delegate of FilesMenuDialog with a presenter resolved from Koin.
 */
package app.menu

import net.galvivik.helper.feature.files.menu.FilesMenuPresenter
import org.koin.android.ext.android.getKoin
import util.AppUtils

class PresenterProvider(private val fragment: FilesMenuDialog) : () -> FilesMenuPresenter {
    /**
     * No qualifier is given. The parameter lambda builds definition parameters from this fragment
     * through AppUtils.fragmentParameters.
     */
    override fun invoke(): FilesMenuPresenter {
        // презентер запрашивается по классу, параметры строятся из фрагмента
        return fragment.getKoin()
            .get(FilesMenuPresenter::class, null) { AppUtils.fragmentParameters(fragment) }
    }
}
