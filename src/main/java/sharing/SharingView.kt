/*
 * Moxy view contract for the sharing dialog. AddToEndSingle commands keep only their latest call
 * and replay it when the view reattaches.
 */
package sharing

import android.net.Uri
import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

interface SharingView : MvpView {
    @AddToEndSingle
    fun showItems(items: List<SharingFileViewObject>)

    @AddToEndSingle
    fun setupList()

    @AddToEndSingle
    fun setAmountText(
        amount: String,
    )

    /**
     * OneExecution commands run once and are not replayed after reattaching.
     */
    @OneExecution
    fun shareFiles(
        requestKey: String,
        uris: List<Uri>,
    )

    @OneExecution
    fun close()
}
