/*
 * Holds the sign-in dialog's root, three buttons, a progress bar and the view behind it. Unlike
 * the other bindings here, it has no bind or inflate and its constructor is public, so every
 * lookup happens outside the class.
 */
package net.galvivik.helper.feature.subscription.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of the sign-in dialog (dialog_sign_in); SignInDialogFragment looks them up.
 */
public final class DialogSignInBinding implements ViewBinding {
  @NonNull public final ConstraintLayout rootView;
  @NonNull public final Button btnCancel;
  @NonNull public final Button btnSignIn;
  @NonNull public final Button btnSignInWithEmail;
  @NonNull public final ProgressBar pbLoading;
  @NonNull public final View vLoadingBg;

  /**
   * Stores the views exactly as passed and checks none of them.
   */
  public DialogSignInBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnSignIn, @NonNull Button btnSignInWithEmail, @NonNull ProgressBar pbLoading,
      @NonNull View vLoadingBg) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSignIn = btnSignIn;
    this.btnSignInWithEmail = btnSignInWithEmail;
    this.pbLoading = pbLoading;
    this.vLoadingBg = vLoadingBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
