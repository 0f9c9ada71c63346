/*
 * Binds the login screen's back image and login WebView to fields. bind checks iv_back before
 * wv_login, returns a binding only when both exist under a ConstraintLayout root, and otherwise
 * throws naming the first absent one.
 */
package net.galvivik.helper.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.savefromNew.R;

/**
 * Holds the views of the login page (fragment_login). Every field is non-null once bind returns.
 */
public final class FragmentLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final WebView wvLogin;

  private FragmentLoginBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack, @NonNull WebView wvLogin) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.wvLogin = wvLogin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /** Looks up every required child of fragment_login; the first one missing is named in the error. */
  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With both views gone, only iv_back is reported, since the block is left at the first null.
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }
      id = R.id.wv_login;
      WebView wvLogin = ViewBindings.findChildViewById(rootView, id);
      if (wvLogin == null) {
        break missingId;
      }
      // The cast comes after both lookups; a root that holds both views but is not a
      // ConstraintLayout throws ClassCastException here.
      return new FragmentLoginBinding((ConstraintLayout) rootView, ivBack, wvLogin);
    }
    // id still holds the id whose lookup came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
