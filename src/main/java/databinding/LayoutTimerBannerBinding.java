package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.savefromNew.R;

/**
 * Holds the views of the home page's timer banner (layout_timer_banner).
 */
public final class LayoutTimerBannerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvTimer;

  public LayoutTimerBannerBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final TextView tvTimer) {
    this.rootView = rootView;
    this.tvTimer = tvTimer;
  }

  @Override
  @NonNull
  public final ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTimerBannerBinding bind(@NonNull final View root) {
    final int id = R.id.tv_timer;
    final TextView tvTimer = ViewBindings.findChildViewById(root, id);
    if (tvTimer == null) {
      final String missingId = root.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new LayoutTimerBannerBinding((ConstraintLayout) root, tvTimer);
  }
}
