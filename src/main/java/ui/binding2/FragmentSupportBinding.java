/*
 * Holds the support screen's toolbar, purchase description block, copy icon and mail text. The
 * constructor only stores what it is given and getRoot returns rootView, so whichever code finds
 * these views must take them from one inflated layout.
 */
package ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.example.savefromNew.R;

/**
 * Holds the views of the support screen; SupportFragmentBinder looks them up.
 */
public final class FragmentSupportBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clPurchaseDescription;

  @NonNull
  public final ImageView ivCopy;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvMail;

  /**
   * The fields are public and final: callers read the views directly, and a binding never changes
   * which views it holds.
   */
  public FragmentSupportBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final ConstraintLayout clPurchaseDescription,
      @NonNull final ImageView ivCopy,
      @NonNull final Toolbar toolbar,
      @NonNull final TextView tvMail) {
    this.rootView = rootView;
    this.clPurchaseDescription = clPurchaseDescription;
    this.ivCopy = ivCopy;
    this.toolbar = toolbar;
    this.tvMail = tvMail;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
