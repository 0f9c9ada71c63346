/*
 * Binds the media player fragment layout. Its CoordinatorLayout root has child groups for a
 * fullscreen player, a collapsed mini player, a next-track zone and a video top bar, plus the
 * PlayerView and seek controls. The fragment passes its already inflated view to bind, which only
 * calls the constructor. Every view is looked up once there, so callers keep one binding per view
 * instead of searching again.
 */
package net.galvivik.helper.feature.player.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import com.example.savefromNew.R;
import com.google.android.exoplayer2.ui.PlayerView;

/**
 * Views of the media player screen (layout fragment_media_player), looked up in the fragment's view.
 */
public final class FragmentMediaPlayerBinding implements ViewBinding {
  /**
   * Public, unlike the private root of the files bindings, so callers can read it directly as well
   * as through getRoot.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  /**
   * cl_behavior_root is also an id in fragment_play_list. Each binding resolves it only within its
   * own root, so the two never share a view.
   */
  @NonNull
  public final ConstraintLayout clBehaviorRoot;

  @NonNull
  public final ConstraintLayout clFullscreenPlayer;

  @NonNull
  public final ConstraintLayout clNextTrackZone;

  @NonNull
  public final ConstraintLayout clCollapsePlayer;

  @NonNull
  public final ConstraintLayout clVideoTopBar;

  @NonNull
  public final ImageView ivCollapsePlayerResume;

  @NonNull
  public final ImageView ivCollapsePlayerPause;

  @NonNull
  public final ImageView ivCollapsePlayerArt;

  @NonNull
  public final ImageView ivCollapsePlayerClose;

  @NonNull
  public final ImageView ibCollapsePlayerNext;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final TextView tvVideoTitle;

  @NonNull
  public final TextView tvCollapsePlayerArtistName;

  @NonNull
  public final TextView tvCollapsePlayerTitle;

  @NonNull
  public final ImageView ivCollapsePlayer;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llFullscreenPlayerSeekZone;

  @NonNull
  public final TextView tvNextTrackTitle;

  @NonNull
  public final ImageView ivAlbumImg;

  /**
   * vPlayerRwnd and vPlayerFfwd are plain Views, while ivRwnd and ivFfwd are ImageViews, so only
   * the latter accept an image without a cast.
   */
  @NonNull
  public final View vPlayerRwnd;

  @NonNull
  public final View vPlayerFfwd;

  @NonNull
  public final ImageView ivRwnd;

  @NonNull
  public final ImageView ivFfwd;

  /**
   * A root that is not a CoordinatorLayout fails the cast on the first line, before any lookup
   * runs.
   */
  private FragmentMediaPlayerBinding(@NonNull View root) {
    this.rootView = (CoordinatorLayout) root;
    this.clBehaviorRoot = root.findViewById(R.id.cl_behavior_root);
    this.clFullscreenPlayer = root.findViewById(R.id.cl_fullscreen_player);
    this.clNextTrackZone = root.findViewById(R.id.cl_next_track_zone);
    this.clCollapsePlayer = root.findViewById(R.id.cl_collapse_player);
    this.clVideoTopBar = root.findViewById(R.id.cl_video_top_bar);
    this.ivCollapsePlayerResume = root.findViewById(R.id.iv_collapse_player_resume);
    this.ivCollapsePlayerPause = root.findViewById(R.id.iv_collapse_player_pause);
    this.ivCollapsePlayerArt = root.findViewById(R.id.iv_collapse_player_art);
    this.ivCollapsePlayerClose = root.findViewById(R.id.iv_collapse_player_close);
    this.ibCollapsePlayerNext = root.findViewById(R.id.ib_collapse_player_next);
    // Typed as ExoPlayer's PlayerView, so that library's player and controller settings are
    // reachable without a cast.
    this.playerView = root.findViewById(R.id.player_view);
    this.tvVideoTitle = root.findViewById(R.id.tv_video_title);
    this.tvCollapsePlayerArtistName = root.findViewById(R.id.tv_collapse_player_artist_name);
    this.tvCollapsePlayerTitle = root.findViewById(R.id.tv_collapse_player_title);
    this.ivCollapsePlayer = root.findViewById(R.id.iv_collapse_player);
    this.ivClose = root.findViewById(R.id.iv_close);
    this.llFullscreenPlayerSeekZone = root.findViewById(R.id.ll_fullscreen_player_seek_zone);
    this.tvNextTrackTitle = root.findViewById(R.id.tv_next_track_title);
    this.ivAlbumImg = root.findViewById(R.id.iv_album_img);
    this.vPlayerRwnd = root.findViewById(R.id.v_player_rwnd);
    this.vPlayerFfwd = root.findViewById(R.id.v_player_ffwd);
    this.ivRwnd = root.findViewById(R.id.iv_rwnd);
    this.ivFfwd = root.findViewById(R.id.iv_ffwd);
  }

  @NonNull
  public static FragmentMediaPlayerBinding bind(@NonNull View rootView) {
    return new FragmentMediaPlayerBinding(rootView);
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }
}
