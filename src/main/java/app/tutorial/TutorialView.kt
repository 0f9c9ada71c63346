/*
 * Moxy view contract that the tutorial presenter drives, with each command queued in view state so
 * it can be replayed to a recreated dialog.
 */
package app.tutorial

import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

interface TutorialView : MvpView {

    /**
     * AddToEndSingle keeps only the latest call of each command and replays it when the view
     * reattaches.
     */
    @AddToEndSingle
    fun setSectionsVisible(home: Boolean, download: Boolean, files: Boolean, youtube: Boolean)

    @AddToEndSingle
    fun setFourthDotVisible(isVisible: Boolean)

    @AddToEndSingle
    fun resetDots()

    @AddToEndSingle
    fun highlightFirstDot()

    @AddToEndSingle
    fun highlightSecondDot()

    @AddToEndSingle
    fun highlightThirdDot()

    @AddToEndSingle
    fun highlightFourthDot()

    @AddToEndSingle
    fun setupGotItemButton()

    /**
     * OneExecution runs once and is not replayed, so a recreated dialog is not dismissed again.
     */
    @OneExecution
    fun close()

}
