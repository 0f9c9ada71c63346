/*
 * Starts Google sign-in from the dialog's button using the presenter's client intent. Nothing
 * happens while that client is null.
 */
package signin

import android.view.View

internal class SignInClickListener(private val dialog: SignInDialogFragment) : View.OnClickListener {

    override fun onClick(view: View) {
        val presenter = dialog.presenter
        presenter.googleSignInClient?.also { _client ->
            presenter.viewState.launchSignIn(_client.signInIntent)
        }
    }

}
