/*
 * Looks up the paywall's views once and keeps them as typed fields. The constructor is private, so
 * bind is the only way to build one. bind finds each id below the given root and throws with the
 * resource name of the first id it cannot find. It then casts the views into the constructor's
 * typed parameters, and getRoot returns the root LinearLayout.
 */
package app.paywall;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.savefromNew.R;

/**
 * Holds the views of the paywall (dialog_subscription_prices). Every field is non-null once bind
 * returns.
 */
public final class DialogSubscriptionPricesBinding implements ViewBinding {
  @NonNull public final LinearLayout rootView;
  @NonNull public final ImageView ivClose;
  @NonNull public final WebView wvPaywall;
  @NonNull public final LinearLayout llDefaultPaywall;
  @NonNull public final TextView tvFirstPrice;
  @NonNull public final TextView tvSecondPrice;
  @NonNull public final CheckBox cbAgreement;
  @NonNull public final Button btnContinue;
  @NonNull public final Button btnWatchAds;
  @NonNull public final TextView tvRewarded;
  @NonNull public final TextView tvCancelAnytime;
  @NonNull public final TextView tvRestore;
  @NonNull public final TextView tvContinueWithRegularVersion;

  private DialogSubscriptionPricesBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull WebView wvPaywall, @NonNull LinearLayout llDefaultPaywall, @NonNull TextView tvFirstPrice,
      @NonNull TextView tvSecondPrice, @NonNull CheckBox cbAgreement, @NonNull Button btnContinue,
      @NonNull Button btnWatchAds, @NonNull TextView tvRewarded, @NonNull TextView tvCancelAnytime,
      @NonNull TextView tvRestore, @NonNull TextView tvContinueWithRegularVersion) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.wvPaywall = wvPaywall;
    this.llDefaultPaywall = llDefaultPaywall;
    this.tvFirstPrice = tvFirstPrice;
    this.tvSecondPrice = tvSecondPrice;
    this.cbAgreement = cbAgreement;
    this.btnContinue = btnContinue;
    this.btnWatchAds = btnWatchAds;
    this.tvRewarded = tvRewarded;
    this.tvCancelAnytime = tvCancelAnytime;
    this.tvRestore = tvRestore;
    this.tvContinueWithRegularVersion = tvContinueWithRegularVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSubscriptionPricesBinding bind(@NonNull View rootView) {
    // This order is fixed: views[i] later holds the view for ids[i], and the casts below read them
    // by those indexes. A new view must therefore be added at the same position in both places.
    int[] ids = {R.id.iv_close, R.id.wv_paywall, R.id.ll_default_paywall, R.id.tv_first_price,
        R.id.tv_second_price, R.id.cb_agreement, R.id.btn_continue, R.id.btn_watch_ads, R.id.tv_rewarded,
        R.id.tv_cancel_anytime, R.id.tv_restore, R.id.tv_continue_with_regular_version};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      // findChildViewById searches the root's children and their descendants, not the root itself.
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      if (views[i] == null) {
        // getResourceName turns the id into its package:type/name form, so the message names the
        // missing view.
        throw new NullPointerException("Missing required view with ID: "
            + rootView.getResources().getResourceName(ids[i]));
      }
    }
    // A root that is not a LinearLayout, or a view of another type under one of these ids, ends in
    // a ClassCastException. For example, views[6] comes from btn_continue and must be a Button.
    return new DialogSubscriptionPricesBinding((LinearLayout) rootView, (ImageView) views[0],
        (WebView) views[1], (LinearLayout) views[2], (TextView) views[3], (TextView) views[4],
        (CheckBox) views[5], (Button) views[6], (Button) views[7], (TextView) views[8],
        (TextView) views[9], (TextView) views[10], (TextView) views[11]);
  }
}
