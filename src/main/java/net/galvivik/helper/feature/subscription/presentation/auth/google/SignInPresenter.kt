/*
 * Builds a Google sign-in client that requests an ID token and the user's email, then tells the
 * view that loading is finished. The client is created on the first view attach and signed out
 * when the presenter is destroyed.
 */
package net.galvivik.helper.feature.subscription.presentation.auth.google

import android.content.Context
import com.example.savefromNew.R
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import moxy.MvpPresenter
import subscription2.GetSubscriptionStatusByEmailUseCase
import entrance.SetStateTimerBannerUseCase as SetTimerBannerStateUseCase
import signin.SignInView

class SignInPresenter (
    val context: Context,
    val authManager: GetSubscriptionStatusByEmailUseCase,
    val billingManager: SetTimerBannerStateUseCase
) : MvpPresenter<SignInView>() {

    /**
     * Stays null until onFirstViewAttach runs, so onDestroy uses a safe call and does nothing if
     * no view ever attached.
     */
    var googleSignInClient: GoogleSignInClient? = null

    override fun onFirstViewAttach() {
        // The ID token is requested for the client id held in the firebase_client_id string
        // resource.
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(context.getString(R.string.firebase_client_id))
            .requestEmail()
            .build()

        googleSignInClient = GoogleSignIn.getClient(context, gso)
        viewState.setLoading(false)
    }

    override fun onDestroy() {
        googleSignInClient?.signOut()
    }
}
