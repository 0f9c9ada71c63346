/*
 * Dispatches a click by type: the remove-duplicates type closes that screen through its presenter,
 * and any other type starts the convert presenter's selection-mode check.
 */
package removeduplicates.ui

import android.view.View
import app.files.convert.VideoConvertFragment
import app.files.convert.checkConvertEnable
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import moxy.presenterScope
import ui.fragments.BackAwareFragment

/**
 * type must match the fragment's real class, because each branch casts fragment and a mismatch
 * throws ClassCastException.
 */
class RemoveDuplicatesClickListener(private val fragment: BackAwareFragment, private val type: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when(type) {
            TYPE_REMOVE_DUPLICATES -> (fragment as RemoveDuplicatesFragment).presenter.viewState.close()

            else -> (fragment as VideoConvertFragment).presenter.run {
                // Each selection-mode value reaches checkConvertEnable while presenterScope stays
                // active.
                selectModeRepository.selectionMode()
                    .onEach { checkConvertEnable(it) }
                    .launchIn(presenterScope)
            }
        }
    }

    companion object {
        const val TYPE_REMOVE_DUPLICATES = 0
        const val TYPE_FILES_CONVERT = 1
    }
}
