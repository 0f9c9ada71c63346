/*
 * Finds and holds the trial paywall's close icon, trial text, agreement checkbox, start button and
 * rewarded text. bind walks an id array in one loop and throws at the first absent view.
 * EvraLinDialog inflates the layout itself and gets this binding through a view binding delegate.
 */
package ui.robokassa;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.savefromNew.R;

/**
 * Holds the views of the trial paywall dialog (dialog_trial_paywall).
 */
public final class DialogTrialPaywallBinding implements ViewBinding {
  @NonNull public final View rootView;
  @NonNull public final ImageView ivClose;
  @NonNull public final TextView tvTrialInfo;
  @NonNull public final CheckBox cbAgreement;
  @NonNull public final Button btnStartTrial;
  @NonNull public final TextView tvRewarded;

  private DialogTrialPaywallBinding(@NonNull View rootView, @NonNull ImageView ivClose,
      @NonNull TextView tvTrialInfo, @NonNull CheckBox cbAgreement, @NonNull Button btnStartTrial,
      @NonNull TextView tvRewarded) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvTrialInfo = tvTrialInfo;
    this.cbAgreement = cbAgreement;
    this.btnStartTrial = btnStartTrial;
    this.tvRewarded = tvRewarded;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTrialPaywallBinding bind(@NonNull View rootView) {
    // The order of the ids fixes the indexes used below, from iv_close at 0 to tv_rewarded at 4.
    // Adding or moving an id means changing the casts to match.
    int[] ids = {R.id.iv_close, R.id.tv_trial_info, R.id.cb_agreement, R.id.btn_start_trial, R.id.tv_rewarded};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      if (views[i] == null) {
        throw new NullPointerException("Missing required view with ID: "
            + rootView.getResources().getResourceName(ids[i]));
      }
    }
    // Each cast expects the layout's view type at that id, and a mismatch throws
    // ClassCastException rather than the missing-view error.
    return new DialogTrialPaywallBinding(rootView, (ImageView) views[0], (TextView) views[1],
        (CheckBox) views[2], (Button) views[3], (TextView) views[4]);
  }
}
