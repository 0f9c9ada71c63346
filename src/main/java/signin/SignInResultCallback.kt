/*
 * Parses the intent the sign-in screen returned into an account task; a successful task goes to an
 * OnAccountSignedIn made around the dialog's presenter, and a failed one shows an error.
 */
package signin

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.example.savefromNew.R
import com.google.android.gms.auth.api.signin.GoogleSignIn

/**
 * Takes the Google sign-in screen's result: a signed-in account goes on to the subscription check;
 * no account shows the error.
 */
class SignInResultCallback(private val dialog: SignInDialogFragment) : ActivityResultCallback<ActivityResult> {
  override fun onActivityResult(result: ActivityResult) {
    GoogleSignIn.getSignedInAccountFromIntent(result.data)
        .addOnSuccessListener(OnAccountSignedIn(dialog.presenter))
        .addOnFailureListener {
          // The message is resolved with the presenter's context and sent through its viewState,
          // not straight to the dialog.
          dialog.presenter.viewState.showError(dialog.presenter.context.getString(R.string.sign_in_error_no_account))
        }
  }
}
