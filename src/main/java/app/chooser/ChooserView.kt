/*
 * These are the commands the chooser presenter sends to ChooserFragment. Under Moxy,
 * @AddToEndSingle keeps only the latest call of a command and replays it when a view reattaches.
 * @OneExecution commands such as close and showDetails run once and are not replayed.
 */
package app.chooser

import androidx.annotation.StringRes
import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution
import net.galvivik.helper.lib.content.entities.Content

interface ChooserView : MvpView {
    @AddToEndSingle
    fun setSelectAllChecked(checked: Boolean)

    @AddToEndSingle
    fun setSelectAllLabel(@StringRes label: Int)

    @OneExecution
    fun close()

    @AddToEndSingle
    fun setDownloadButtonText(textDownloadButton: String)

    @AddToEndSingle
    fun showVariants(variants: List<Any>)

    @OneExecution
    fun showDetails(content: Content)
}
