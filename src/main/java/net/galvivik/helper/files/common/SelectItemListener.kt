/*
 * Starts selection from a fragment result: the bundle's position picks a file from the presenter's
 * files, not finishedFiles, and selects its non-empty path before mode 1 and a refresh.
 */
package net.galvivik.helper.files.common

import android.os.Bundle

class SelectItemListener(private val presenter: BaseMediaPresenter) : (Bundle) -> Unit {
    override fun invoke(it: Bundle) {
        // A missing position key reads as 0.
        val position = it.getInt("bundle_key_position")
        val p = presenter
        val fileItem = p.files[position]
        if (fileItem.path.isNotEmpty()) {
            p.selectedIds.add(fileItem.path)
        }
        p.selectionMode = 1
        p.updateToolbar()
        p.pushItems()
        p.analytics.logEvent("files_select", mapOf())
    }
}
