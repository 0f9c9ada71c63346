/*
 * Binds the playlist layout: a CoordinatorLayout root with a progress bar, the next-track title,
 * the list of tracks and a close icon. bind wraps the constructor, which resolves each id once.
 */
package net.galvivik.helper.feature.player.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.example.savefromNew.R;

/**
 * Views of the player's playlist (layout fragment_play_list).
 */
public final class FragmentPlayListBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final ConstraintLayout clBehaviorRoot;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvNextTrackTitle;

  @NonNull
  public final RecyclerView rvPlayList;

  @NonNull
  public final ImageView ivClose;

  /**
   * cl_behavior_root, tv_next_track_title and iv_close also appear in fragment_media_player.
   * findViewById here searches only this root, so each binding gets its own instances.
   */
  private FragmentPlayListBinding(@NonNull View root) {
    this.rootView = (CoordinatorLayout) root;
    this.clBehaviorRoot = root.findViewById(R.id.cl_behavior_root);
    this.progressBar = root.findViewById(R.id.progress_bar);
    this.tvNextTrackTitle = root.findViewById(R.id.tv_next_track_title);
    this.rvPlayList = root.findViewById(R.id.rv_play_list);
    this.ivClose = root.findViewById(R.id.iv_close);
  }

  @NonNull
  public static FragmentPlayListBinding bind(@NonNull View rootView) {
    return new FragmentPlayListBinding(rootView);
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }
}
