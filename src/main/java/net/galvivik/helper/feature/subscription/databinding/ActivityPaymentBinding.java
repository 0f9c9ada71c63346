/*
 * Binds the payment screen's root to a toolbar, a checkout WebView, a completing panel and a
 * loading bar. bind looks up all four ids in a loop and throws, naming the id, at the first one
 * that is absent. It then casts each found view by its position in the id array and passes it to
 * the constructor.
 */
package net.galvivik.helper.feature.subscription.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.savefromNew.R;

/**
 * Holds the views of the payment screen (activity_payment).
 */
public final class ActivityPaymentBinding implements ViewBinding {
  @NonNull public final View rootView;
  @NonNull public final Toolbar toolbar;
  @NonNull public final WebView wvCheckout;
  @NonNull public final View llPaymentCompleting;
  @NonNull public final ProgressBar pbLoading;

  private ActivityPaymentBinding(@NonNull View rootView, @NonNull Toolbar toolbar,
      @NonNull WebView wvCheckout, @NonNull View llPaymentCompleting, @NonNull ProgressBar pbLoading) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.wvCheckout = wvCheckout;
    this.llPaymentCompleting = llPaymentCompleting;
    this.pbLoading = pbLoading;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaymentBinding bind(@NonNull View rootView) {
    // The order of these ids fixes the index each view is read back from below. Reordering one
    // list without the other mixes up the casts.
    int[] ids = {R.id.toolbar, R.id.wv_checkout, R.id.ll_payment_completing, R.id.pb_loading};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      if (views[i] == null) {
        throw new NullPointerException("Missing required view with ID: "
            + rootView.getResources().getResourceName(ids[i]));
      }
    }
    // llPaymentCompleting stays a plain View, so any view type is accepted for it; the other three
    // throw ClassCastException if their types do not match.
    return new ActivityPaymentBinding(rootView, (Toolbar) views[0], (WebView) views[1], views[2],
        (ProgressBar) views[3]);
  }
}
