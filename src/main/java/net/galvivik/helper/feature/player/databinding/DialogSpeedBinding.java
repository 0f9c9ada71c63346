/*
 * Binds the playback speed dialog. Its fields come in seven pairs, one TextView and one ImageView
 * each, matched by a shared id suffix such as tv_speed_125 and iv_speed_125.
 */
package net.galvivik.helper.feature.player.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.example.savefromNew.R;

/**
 * Views of the playback speed dialog (layout dialog_speed).
 */
public final class DialogSpeedBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvSpeed025;

  @NonNull
  public final TextView tvSpeed05;

  @NonNull
  public final TextView tvSpeed075;

  @NonNull
  public final TextView tvSpeed1;

  @NonNull
  public final TextView tvSpeed125;

  @NonNull
  public final TextView tvSpeed15;

  @NonNull
  public final TextView tvSpeed2;

  @NonNull
  public final ImageView ivSpeed025;

  @NonNull
  public final ImageView ivSpeed05;

  @NonNull
  public final ImageView ivSpeed075;

  @NonNull
  public final ImageView ivSpeed1;

  @NonNull
  public final ImageView ivSpeed125;

  @NonNull
  public final ImageView ivSpeed15;

  @NonNull
  public final ImageView ivSpeed2;

  /**
   * Text views are looked up first, then image views, each in the suffix order 025, 05, 075, 1,
   * 125, 15, 2. Every lookup is independent, so the order does not affect the result.
   */
  private DialogSpeedBinding(@NonNull View root) {
    this.rootView = (LinearLayout) root;
    this.tvSpeed025 = root.findViewById(R.id.tv_speed_025);
    this.tvSpeed05 = root.findViewById(R.id.tv_speed_05);
    this.tvSpeed075 = root.findViewById(R.id.tv_speed_075);
    this.tvSpeed1 = root.findViewById(R.id.tv_speed_1);
    this.tvSpeed125 = root.findViewById(R.id.tv_speed_125);
    this.tvSpeed15 = root.findViewById(R.id.tv_speed_15);
    this.tvSpeed2 = root.findViewById(R.id.tv_speed_2);
    this.ivSpeed025 = root.findViewById(R.id.iv_speed_025);
    this.ivSpeed05 = root.findViewById(R.id.iv_speed_05);
    this.ivSpeed075 = root.findViewById(R.id.iv_speed_075);
    this.ivSpeed1 = root.findViewById(R.id.iv_speed_1);
    this.ivSpeed125 = root.findViewById(R.id.iv_speed_125);
    this.ivSpeed15 = root.findViewById(R.id.iv_speed_15);
    this.ivSpeed2 = root.findViewById(R.id.iv_speed_2);
  }

  /**
   * Does no inflation. The caller passes the dialog's inflated root, which must be a LinearLayout
   * for the cast in the constructor.
   */
  @NonNull
  public static DialogSpeedBinding bind(@NonNull View rootView) {
    return new DialogSpeedBinding(rootView);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
