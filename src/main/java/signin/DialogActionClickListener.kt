package signin

import android.view.View
// staged: import androidx.datastore.preferences.protobuf.l1_2
import kotlinx.coroutines.flow.onCompletion
import moxy.MvpBottomSheetDialogFragment
import moxy.presenterScope
// staged: import net.galvivik.helper.files.downloads.menu.DownloadsMenuPresenter
// staged: import downloads.menu.ClickPauseAction
// staged: import downloads.menu.ClickPauseRecovery
// staged: import downloads.menu.ClickPauseFinalizer
// staged: import downloads.menu.DownloadsMenuFragment

/**
 * Action 0 closes the sign-in dialog; any other value treats the fragment as a downloads menu.
 */
class DialogActionClickListener(
    private val fragment: MvpBottomSheetDialogFragment,
    private val action: Int
) : View.OnClickListener {
  // staged: /**
   // staged: * Casts on every access, so only valid when the fragment is a DownloadsMenuFragment.
   // staged: */
  // staged: private val presenter: DownloadsMenuPresenter
    // staged: get() = (fragment as DownloadsMenuFragment).presenter

  override fun onClick(view: View) {
    when(action) {
      // Requires the fragment to be a SignInDialogFragment, otherwise the cast throws.
      0 -> (fragment as SignInDialogFragment).also { _signInDialog ->
        _signInDialog.presenter.viewState.close()
      }
      // The downloads menu's half waits on the old files screen's downloads menu.
      else -> Unit
      // staged: else -> presenter.also { _downloadsMenuPresenter ->
        // staged: val _downloadId = _downloadsMenuPresenter.downloadId
        // staged: val _downloadsService = _downloadsMenuPresenter.downloadsService
        // staged: val _status = _downloadsMenuPresenter.status
        // staged: // Status 2 offers pause, 3 offers resume, -1 offers retry; any other status does nothing.
        // staged: when(_status) {
          // staged: 2 -> {
            // staged: // The completion handler is attached before the option is shown and runs in the
            // staged: // presenter scope, so it is cancelled with the presenter.
            // staged: _downloadsService.observeStatus(_downloadId).also { _result ->
              // staged: l1_2.n(_result.onCompletion(ClickPauseAction(_downloadsMenuPresenter)),
                  // staged: _downloadsMenuPresenter.presenterScope)
            // staged: }
            // staged: _downloadsMenuPresenter.viewState.showPauseOption()
          // staged: }
          // staged: 3 -> {
            // staged: _downloadsService.observeCompletion(_downloadId).also { _result ->
              // staged: l1_2.n(_result.onCompletion(
                  // staged: ClickPauseRecovery(_downloadsMenuPresenter)),
                  // staged: _downloadsMenuPresenter.presenterScope)
            // staged: }
            // staged: _downloadsMenuPresenter.viewState.showResumeOption()
          // staged: }
          // staged: -1 -> {
            // staged: _downloadsService.observeCompletion(_downloadId).also { _result ->
              // staged: l1_2.n(_result.onCompletion(
                  // staged: ClickPauseFinalizer(_downloadsMenuPresenter)),
                  // staged: _downloadsMenuPresenter.presenterScope)
            // staged: }
            // staged: _downloadsMenuPresenter.viewState.showRetryOption()
          // staged: }
          // staged: else -> {}
        // staged: }
      // staged: }
    }
  }
}
