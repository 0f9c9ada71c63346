/*
 * Empty presenter for DuplicatesInDevelopmentView; it sends the view no commands.
 */
package net.galvivik.helper.feature.removeduplicates

import moxy.MvpPresenter

import removeduplicates.ui.DuplicatesInDevelopmentView

class DuplicatesInDevelopmentPresenter : MvpPresenter<DuplicatesInDevelopmentView>() {

}
