package app.menu

import net.galvivik.helper.feature.files.menu.FilesMenuPresenter
import utils.AppUtils

/**
 * Builds the presenter from the app component tied to this fragment.
 */
class PresenterProvider(private val fragment: FilesMenuDialog) : () -> FilesMenuPresenter {
    override fun invoke(): FilesMenuPresenter {
        // презентер запрашивается по классу, параметры строятся из фрагмента
        return com.vungle.warren.utility.w_2.g(fragment)
            .a({ AppUtils.getAppComponent(fragment) }, FilesMenuPresenter::class, null) as FilesMenuPresenter
    }
}
