/*
 * Hides the delete dialog's progress indicator from a suspending context.
 */
package delete

import net.galvivik.helper.feature.delete.DeleteFilePresenter

suspend fun DeleteFilePresenter.HideProgressSuspend() {
    viewState.setProgressVisible(false)
}
