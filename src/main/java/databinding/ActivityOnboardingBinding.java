/*
 * Ties the onboarding layout's views to typed fields: inflate builds the layout and hands it to
 * bind, and bind finds each child by id and passes them all to the constructor. Views are found
 * once, so later code reads fields instead of searching the tree again.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.savefromNew.R;

/**
 * Holds the views of the onboarding screen. Every field is non-null once bind returns.
 */
public final class ActivityOnboardingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final ImageView ivFirstDot;

  @NonNull
  public final ImageView ivFourthDot;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ImageView ivSecondDot;

  @NonNull
  public final ImageView ivThirdDot;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  public ActivityOnboardingBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final Button btnNext, @NonNull final ImageView ivFirstDot,
      @NonNull final ImageView ivFourthDot, @NonNull final ImageView ivImage,
      @NonNull final ImageView ivSecondDot, @NonNull final ImageView ivThirdDot,
      @NonNull final TextView tvSubtitle, @NonNull final TextView tvTitle) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.ivFirstDot = ivFirstDot;
    this.ivFourthDot = ivFourthDot;
    this.ivImage = ivImage;
    this.ivSecondDot = ivSecondDot;
    this.ivThirdDot = ivThirdDot;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOnboardingBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Inflated without attaching so the parent only supplies layout params; attaching is done
    // below, and only when asked, so parent must be non-null when attachToParent is true.
    final View root = inflater.inflate(R.layout.activity_onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the new root whether or not it was added to parent.
    return bind(root);
  }

  /**
   * Looks up every required child of activity_onboarding; the first one missing is named in the
   * error.
   */
  @NonNull
  public static ActivityOnboardingBinding bind(@NonNull final View root) {
    int id;
    // Each step sets id before the lookup, so a break leaves id holding the view that was not
    // found; with no iv_image, btn_next and the first and fourth dots pass and the error names
    // iv_image.
    missingId: {
      id = R.id.btn_next;
      // findChildViewById looks only inside root's children, so a root that is not a ViewGroup
      // fails at this first lookup with btn_next named.
      final Button btnNext = ViewBindings.findChildViewById(root, id);
      if (btnNext == null) {
        break missingId;
      }
      id = R.id.iv_first_dot;
      final ImageView ivFirstDot = ViewBindings.findChildViewById(root, id);
      if (ivFirstDot == null) {
        break missingId;
      }
      id = R.id.iv_fourth_dot;
      final ImageView ivFourthDot = ViewBindings.findChildViewById(root, id);
      if (ivFourthDot == null) {
        break missingId;
      }
      id = R.id.iv_image;
      final ImageView ivImage = ViewBindings.findChildViewById(root, id);
      if (ivImage == null) {
        break missingId;
      }
      id = R.id.iv_second_dot;
      final ImageView ivSecondDot = ViewBindings.findChildViewById(root, id);
      if (ivSecondDot == null) {
        break missingId;
      }
      id = R.id.iv_third_dot;
      final ImageView ivThirdDot = ViewBindings.findChildViewById(root, id);
      if (ivThirdDot == null) {
        break missingId;
      }
      id = R.id.tv_subtitle;
      final TextView tvSubtitle = ViewBindings.findChildViewById(root, id);
      if (tvSubtitle == null) {
        break missingId;
      }
      id = R.id.tv_title;
      final TextView tvTitle = ViewBindings.findChildViewById(root, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; root itself must be a ConstraintLayout or
      // the cast throws.
      return new ActivityOnboardingBinding((ConstraintLayout) root, btnNext, ivFirstDot,
          ivFourthDot, ivImage, ivSecondDot, ivThirdDot, tvSubtitle, tvTitle);
    }
    // getResourceName turns the saved int id into the resource's full name for the message.
    final String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
