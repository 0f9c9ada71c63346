/*
 * Wraps the tooltip dialog: bind casts the root to FrameLayout and looks up the player tooltip
 * container once.
 */
package net.galvivik.helper.feature.tooltips.databinding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.example.savefromNew.R;

/**
 * Views of the tooltip dialog (layout dialog_tooltip).
 */
public final class DialogTooltipBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout clPlayerTooltip;

  private DialogTooltipBinding(@NonNull View root) {
    // Any root other than a FrameLayout throws ClassCastException here.
    this.rootView = (FrameLayout) root;
    this.clPlayerTooltip = root.findViewById(R.id.cl_player_tooltip);
  }

  @NonNull
  public static DialogTooltipBinding bind(@NonNull View rootView) {
    return new DialogTooltipBinding(rootView);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
