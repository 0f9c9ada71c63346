/*
 * Click handler shared by the sign-in dialog and the downloads menu. Action 0 closes the sign-in
 * dialog through its presenter. Any other action reads the downloads menu presenter's status,
 * observes that download in the presenter scope with a status-specific completion handler, and
 * shows the matching option.
 */
package signin

import android.view.View
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import moxy.MvpBottomSheetDialogFragment
import moxy.presenterScope
import net.galvivik.helper.files.downloads.menu.DownloadsMenuPresenter
import downloads.menu.ClickPauseAction
import downloads.menu.ClickPauseRecovery
import downloads.menu.ClickPauseFinalizer
import downloads.menu.DownloadsMenuFragment

class DialogActionClickListener(
    private val fragment: MvpBottomSheetDialogFragment,
    private val action: Int
) : View.OnClickListener {
  /**
   * The cast runs on every access, so a non-zero action used with a fragment other than
   * DownloadsMenuFragment throws ClassCastException.
   */
  private val presenter: DownloadsMenuPresenter
    get() = (fragment as DownloadsMenuFragment).presenter

  override fun onClick(view: View) {
    when(action) {
      // Action 0 requires the fragment to be a SignInDialogFragment, and it closes through the
      // view state rather than dismissing directly.
      0 -> (fragment as SignInDialogFragment).also { _signInDialog ->
        _signInDialog.presenter.viewState.close()
      }
      else -> presenter.also { _downloadsMenuPresenter ->
        val _downloadId = _downloadsMenuPresenter.downloadId
        val _downloadsService = _downloadsMenuPresenter.downloadsService
        val _status = _downloadsMenuPresenter.status
        // Only statuses 2, 3 and -1 react. Any other status starts nothing and leaves the menu
        // unchanged.
        when(_status) {
          2 -> {
            // For status 2 the status flow is watched, and ClickPauseAction runs once that flow
            // ends.
            _downloadsService.observeStatus(_downloadId).also { _result ->
              _result.onCompletion(ClickPauseAction(_downloadsMenuPresenter)::invoke)
                  .launchIn(_downloadsMenuPresenter.presenterScope)
            }
            // The option appears immediately; it does not wait for the launched flow to finish.
            _downloadsMenuPresenter.viewState.showPauseOption()
          }
          3 -> {
            // Statuses 3 and -1 both observe completion. They differ only in the completion
            // handler and the option shown.
            _downloadsService.observeCompletion(_downloadId).also { _result ->
              _result.onCompletion(
                  ClickPauseRecovery(_downloadsMenuPresenter)::invoke)
                  .launchIn(_downloadsMenuPresenter.presenterScope)
            }
            _downloadsMenuPresenter.viewState.showResumeOption()
          }
          -1 -> {
            _downloadsService.observeCompletion(_downloadId).also { _result ->
              _result.onCompletion(
                  ClickPauseFinalizer(_downloadsMenuPresenter)::invoke)
                  .launchIn(_downloadsMenuPresenter.presenterScope)
            }
            _downloadsMenuPresenter.viewState.showRetryOption()
          }
          else -> {}
        }
      }
    }
  }
}
