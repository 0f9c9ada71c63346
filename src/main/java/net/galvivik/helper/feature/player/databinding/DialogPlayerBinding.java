/*
 * Binds the player menu dialog: a LinearLayout root with the share and speed entries and a row
 * that holds a checkbox.
 */
package net.galvivik.helper.feature.player.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.example.savefromNew.R;

/**
 * Views of the player menu (layout dialog_player).
 */
public final class DialogPlayerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView tvSpeed;

  @NonNull
  public final LinearLayout llObsaTia;

  @NonNull
  public final CheckBox cbObsaTia;

  /**
   * All lookups happen here through findViewById on the root, and bind only forwards to this
   * constructor. The caller inflates dialog_player and passes its root, which must be a
   * LinearLayout.
   */
  private DialogPlayerBinding(@NonNull View root) {
    this.rootView = (LinearLayout) root;
    this.tvShare = root.findViewById(R.id.tv_share);
    this.tvSpeed = root.findViewById(R.id.tv_speed);
    this.llObsaTia = root.findViewById(R.id.ll_obsa_tia);
    this.cbObsaTia = root.findViewById(R.id.cb_obsa_tia);
  }

  @NonNull
  public static DialogPlayerBinding bind(@NonNull View rootView) {
    return new DialogPlayerBinding(rootView);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
