/*
 * Steps a four-section tutorial. Each showCurrentStep call shows the section for currentStep,
 * highlights its dot and then advances the counter, so the call from onFirstViewAttach shows step
 * 0. The "gp" preference decides whether a fourth step exists: it shows the fourth dot and moves
 * the final button from step 2 to step 3.
 */
package net.galvivik.helper.browser.tutorial

import analytics.Analytics
import moxy.MvpPresenter
import prefs.PrefsHelper
import app.tutorial.TutorialView

class TutorialPresenter(internal val analytics: Analytics) : MvpPresenter<TutorialView>() {

    private var currentStep = 0

    override fun onFirstViewAttach() {
        showCurrentStep()
        viewState.setFourthDotVisible(PrefsHelper.getBoolean("sfWeb", "gp", false))
        analytics.logEvent("tutorial_start", emptyMap())
    }

    fun showCurrentStep() {
        val isFirst = currentStep == 0
        val isSecond = currentStep == 1
        val isThird = currentStep == 2
        val isFourth = currentStep == 3

        viewState.setSectionsVisible(isFirst, isSecond, isThird, isFourth)
        viewState.resetDots()

        if (isFirst) {
            viewState.highlightFirstDot()
        } else if (isSecond) {
            viewState.highlightSecondDot()
        } else if (isThird) {
            viewState.highlightThirdDot()
        } else if (isFourth) {
            viewState.highlightFourthDot()
        }

        val isNeedShowPlayMarketButton = PrefsHelper.getBoolean("sfWeb", "gp", false) && currentStep == 3
        val isNeedShowGotItButton = !PrefsHelper.getBoolean("sfWeb", "gp", false) && currentStep == 2

        if (isNeedShowPlayMarketButton || isNeedShowGotItButton) {
            viewState.setupGotItemButton()
        }
        // The counter is raised after drawing. Once it is past 3, a call hides every section and
        // highlights no dot.
        currentStep++

    }
}
