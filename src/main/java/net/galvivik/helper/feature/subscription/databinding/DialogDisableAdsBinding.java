/*
 * Binds the disable-ads dialog to its three buttons. bind checks each id in a loop and throws with
 * the resource name of the first one that is absent. The root is cast to ConstraintLayout when the
 * binding is built.
 */
package net.galvivik.helper.feature.subscription.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.savefromNew.R;

/**
 * Holds the views of the disable-ads dialog (dialog_disable_ads).
 */
public final class DialogDisableAdsBinding implements ViewBinding {
  @NonNull public final ConstraintLayout rootView;
  @NonNull public final Button btnSignIn;
  @NonNull public final Button btnDisableAds;
  @NonNull public final Button btnContinueWithAds;

  private DialogDisableAdsBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnSignIn,
      @NonNull Button btnDisableAds, @NonNull Button btnContinueWithAds) {
    this.rootView = rootView;
    this.btnSignIn = btnSignIn;
    this.btnDisableAds = btnDisableAds;
    this.btnContinueWithAds = btnContinueWithAds;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDisableAdsBinding bind(@NonNull View rootView) {
    int[] ids = {R.id.btn_sign_in, R.id.btn_disable_ads, R.id.btn_continue_with_ads};
    // findChildViewById is generic, so each result is cast to Button when it is stored. A
    // non-Button view under one of these ids throws ClassCastException.
    Button[] views = new Button[ids.length];
    for (int i = 0; i < ids.length; i++) {
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      if (views[i] == null) {
        throw new NullPointerException("Missing required view with ID: "
            + rootView.getResources().getResourceName(ids[i]));
      }
    }
    // Indexes follow ids: 0 sign-in, 1 disable ads, 2 continue with ads.
    return new DialogDisableAdsBinding((ConstraintLayout) rootView, views[0], views[1], views[2]);
  }
}
