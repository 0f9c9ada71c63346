/*
 * Handles user taps on the chooser's select-all checkbox. Checking it sets every item flag to true
 * and switches the label to deselect all, and unchecking clears every flag. The isPressed check
 * skips changes made from code, such as setSelectAllChecked, so those never re-run this.
 */
package app.chooser

import android.widget.CompoundButton
import com.example.savefromNew.R

class SelectAllListener(val fragment: ChooserFragment) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(button: CompoundButton, checked: Boolean) {
        if (button.isPressed) {
            // Action if it is button is pressed.
            val presenter = fragment.presenter
            val checkedItems = presenter.checkedItems

            if (checked) {
                presenter.viewState.setSelectAllLabel(R.string.chooser_deselect_all)
                // updateTitle and updateItems run inside the loop, once per item.
                checkedItems.forEachIndexed { i, v ->
                    if (!v) checkedItems[i] = true
                    presenter.updateTitle()
                    presenter.updateItems()
                }
            } else {
                presenter.viewState.setSelectAllLabel(R.string.chooser_select_all)
                checkedItems.forEachIndexed { i, _ ->
                    checkedItems[i] = false
                    presenter.updateTitle()
                    presenter.updateItems()
                }
            }
        }
    }

}
