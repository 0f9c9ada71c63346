/*
 * Wraps an item_yt_video view tree. inflate inflates the layout and passes the result to bind,
 * which hands it to the private constructor. The constructor casts the root and looks up the five
 * child views by id once. Callers then read the fields instead of searching the tree again.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.example.savefromNew.R;

/**
 * Views of one video of a collection (layout item_yt_video).
 */
public final class ItemYtVideoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivChannelIcon;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvDuration;

  private ItemYtVideoBinding(@NonNull View root) {
    // The layout root must be a LinearLayout; any other root throws ClassCastException at this
    // cast.
    this.rootView = (LinearLayout) root;
    // findViewById searches the whole tree below root, not only its direct children.
    this.ivBg = root.findViewById(R.id.iv_bg);
    this.ivChannelIcon = root.findViewById(R.id.iv_channel_icon);
    this.tvTitle = root.findViewById(R.id.tv_title);
    this.tvSubtitle = root.findViewById(R.id.tv_subtitle);
    this.tvDuration = root.findViewById(R.id.tv_duration);
  }

  @NonNull
  public static ItemYtVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    return bind(inflater.inflate(R.layout.item_yt_video, parent, attachToParent));
  }

  @NonNull
  public static ItemYtVideoBinding bind(@NonNull View rootView) {
    return new ItemYtVideoBinding(rootView);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
