/*
 * Every command is OneExecution: it runs once on the attached dialog and is not replayed to a
 * dialog instance that attaches later.
 */
package ui.theme

import moxy.MvpView
import moxy.viewstate.strategy.alias.OneExecution

/**
 * The theme choice dialog: marks the stored theme and closes once one is chosen.
 */
interface ThemeView : MvpView {
    @OneExecution
    fun checkDarkTheme()

    @OneExecution
    fun checkLightTheme()

    @OneExecution
    fun checkSystemTheme()

    @OneExecution
    fun exit()
}
