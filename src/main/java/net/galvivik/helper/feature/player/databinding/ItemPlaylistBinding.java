/*
 * Binds one playlist row: a LinearLayout root with an equalizer view, a title, a description, an
 * artist name, a type icon and a menu icon. Unlike the other inflate methods here, this one passes
 * attachToParent straight to the inflater.
 */
package net.galvivik.helper.feature.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import app.playlist.EqualizerView;
import com.example.savefromNew.R;

/**
 * Views of one playlist row (layout item_playlist).
 */
public final class ItemPlaylistBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EqualizerView equalizer;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvArtistName;

  @NonNull
  public final ImageView ivType;

  @NonNull
  public final ImageView ivMenu;

  private ItemPlaylistBinding(@NonNull View root) {
    this.rootView = (LinearLayout) root;
    this.equalizer = root.findViewById(R.id.equalizer);
    this.tvTitle = root.findViewById(R.id.tv_title);
    this.tvDescription = root.findViewById(R.id.tv_description);
    this.tvArtistName = root.findViewById(R.id.tv_artist_name);
    this.ivType = root.findViewById(R.id.iv_type);
    this.ivMenu = root.findViewById(R.id.iv_menu);
  }

  @NonNull
  public static ItemPlaylistBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the inflater returns parent instead of the row, so bind would cast
    // and search the parent. Callers must pass false to get the row itself as root, as is usual
    // when creating a RecyclerView holder.
    return bind(inflater.inflate(R.layout.item_playlist, parent, attachToParent));
  }

  @NonNull
  public static ItemPlaylistBinding bind(@NonNull View rootView) {
    return new ItemPlaylistBinding(rootView);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
