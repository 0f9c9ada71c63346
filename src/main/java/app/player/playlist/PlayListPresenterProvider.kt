/*
 * Gives Koin the parameters that AppUtils.fragmentParameters builds from the fragment, used when
 * PlayListPresenter is resolved.
 */
package app.player.playlist

import util.AppUtils
import org.koin.core.parameter.ParametersHolder

class PlayListPresenterProvider(private val fragment: PlayListFragment) : () -> ParametersHolder {

    override fun invoke(): ParametersHolder {
        return AppUtils.fragmentParameters(fragment)
    }
}
