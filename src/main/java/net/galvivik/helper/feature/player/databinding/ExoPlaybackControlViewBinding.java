/*
 * Binds the controller views inside the player view. The root is kept as a plain View, so any
 * layout type can serve as root. Only exoPrev and exoNext are declared non-null, so one binding
 * covers layouts that contain only some of the portrait, landscape and audio controls. bind does
 * no checking and only wraps the constructor.
 */
package net.galvivik.helper.feature.player.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.example.savefromNew.R;

/**
 * Views of the player's controller inside the player view; the ones a layout may lack are nullable. The controller is ExoPlayer's own (exo_player_control_view), which has the previous and next buttons.
 */
public final class ExoPlaybackControlViewBinding implements ViewBinding {
  /**
   * Stored as the view passed to bind with no narrower type required, so getRoot returns that same
   * object.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final View exoPrev;

  @NonNull
  public final View exoNext;

  /**
   * Callers must null-check this and every other nullable field before use, because findViewById
   * finds nothing for ids that a given controller layout does not contain.
   */
  @Nullable
  public final View clProgressZone;

  @Nullable
  public final FrameLayout flBannerContainer;

  @Nullable
  public final ImageView ibPlayerNextLand;

  @Nullable
  public final View ibPlayerPauseLand;

  @Nullable
  public final View ibPlayerPlayLand;

  @Nullable
  public final ImageView ibPlayerPreviousLand;

  @Nullable
  public final View ibVideoMenuPortrait;

  @Nullable
  public final View ivAudioMenu;

  @Nullable
  public final View ivVideoMenuLand;

  @Nullable
  public final TextView tvAudioArtist;

  @Nullable
  public final TextView tvAudioTitle;

  @Nullable
  public final TextView tvVideoSpeedRateLand;

  @Nullable
  public final TextView tvVideoSpeedRatePortrait;

  @Nullable
  public final View vPlayerFfwdController;

  @Nullable
  public final View vPlayerRwndController;

  @Nullable
  public final View groupAudioInfo;

  @Nullable
  public final View llLandscapeController;

  @Nullable
  public final View llPortraitController;

  @Nullable
  public final View vBackgroundPortraitVideoControls;

  /**
   * All twenty-one lookups search the whole tree below root, so the ids are found wherever they
   * sit among the nested groups of the controller layout.
   */
  private ExoPlaybackControlViewBinding(@NonNull View root) {
    this.rootView = (View) root;
    this.exoPrev = root.findViewById(R.id.exo_prev);
    this.exoNext = root.findViewById(R.id.exo_next);
    this.clProgressZone = root.findViewById(R.id.cl_progress_zone);
    this.flBannerContainer = root.findViewById(R.id.fl_banner_container);
    // The landscape next and previous buttons are typed ImageView, while pause and play stay plain
    // View. Only the former two can be given an image without a cast.
    this.ibPlayerNextLand = root.findViewById(R.id.ib_player_next_land);
    this.ibPlayerPauseLand = root.findViewById(R.id.ib_player_pause_land);
    this.ibPlayerPlayLand = root.findViewById(R.id.ib_player_play_land);
    this.ibPlayerPreviousLand = root.findViewById(R.id.ib_player_previous_land);
    this.ibVideoMenuPortrait = root.findViewById(R.id.ib_video_menu_portrait);
    this.ivAudioMenu = root.findViewById(R.id.iv_audio_menu);
    this.ivVideoMenuLand = root.findViewById(R.id.iv_video_menu_land);
    this.tvAudioArtist = root.findViewById(R.id.tv_audio_artist);
    this.tvAudioTitle = root.findViewById(R.id.tv_audio_title);
    this.tvVideoSpeedRateLand = root.findViewById(R.id.tv_video_speed_rate_land);
    this.tvVideoSpeedRatePortrait = root.findViewById(R.id.tv_video_speed_rate_portrait);
    this.vPlayerFfwdController = root.findViewById(R.id.v_player_ffwd_controller);
    this.vPlayerRwndController = root.findViewById(R.id.v_player_rwnd_controller);
    this.groupAudioInfo = root.findViewById(R.id.group_audio_info);
    this.llLandscapeController = root.findViewById(R.id.ll_landscape_controller);
    this.llPortraitController = root.findViewById(R.id.ll_portrait_controller);
    this.vBackgroundPortraitVideoControls = root.findViewById(R.id.v_background_portrait_video_controls);
  }

  @NonNull
  public static ExoPlaybackControlViewBinding bind(@NonNull View rootView) {
    return new ExoPlaybackControlViewBinding(rootView);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
