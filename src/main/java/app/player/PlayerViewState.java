/*
 * Records each call made on the player view as a Moxy command and forwards it to every attached
 * MediaPlayerView, so that a view attaching later is brought back to the current state. Every
 * interface method follows the same steps. It builds a command object holding its arguments and
 * passes it to viewCommands.beforeApply so the command's strategy can queue it. It then returns
 * early if no view is attached, and otherwise calls the same method on each view before calling
 * afterApply. Each nested command class replays one call through apply; AddToEndSingleStrategy
 * keeps only the newest command of a class, while OneExecutionStateStrategy drops a command once
 * it has run.
 */
package app.player;

import com.google.android.exoplayer2.ExoPlayer;
import moxy.MvpView;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public final class PlayerViewState extends MvpViewState<MediaPlayerView> implements MediaPlayerView {
   /**
    * The order of steps matters: beforeApply runs before the view check, so the command is queued
    * even when nothing is attached. The early return then skips afterApply, leaving the command
    * waiting until a view attaches. For example, calls with (true, false) and then (false, true)
    * while detached leave only the second UpdateOrientationCommand, so the attaching view gets
    * setControlsVisible(false, true) once.
    */
   @Override
   public final void setControlsVisible(boolean landscape, boolean fullScreen) {
      UpdateOrientationCommand command = new UpdateOrientationCommand(landscape, fullScreen);
      viewCommands.beforeApply(command);
      // hasNotView is true when the views set is empty; returning here leaves the queued command
      // untouched.
      if (hasNotView()) return;
      for (MediaPlayerView view : views) view.setControlsVisible(landscape, fullScreen);
      // afterApply is where a strategy may drop a delivered command. AddToEndSingleStrategy keeps
      // this one queued, so a view attaching later still receives the latest orientation flags.
      viewCommands.afterApply(command);
   }

   /**
    * Only the latest value survives in the queue. For example, setNextEnabled(true) followed by
    * setNextEnabled(false) replays just false to a newly attached view.
    */
   @Override
   public final void setNextEnabled(boolean visible) {
      UpdateLandPlayerNextButtonCommand command = new UpdateLandPlayerNextButtonCommand(visible);
      viewCommands.beforeApply(command);
      if (hasNotView()) return;
      for (MediaPlayerView view : views) view.setNextEnabled(visible);
      viewCommands.afterApply(command);
   }

   /**
    * ShowSpeedRateDialogCommand is one-shot. If no view is attached, it waits and is delivered to
    * the next view that attaches, then removed, so resetPlayback is not repeated on later
    * attaches.
    */
   @Override
   public final void resetPlayback() {
      ShowSpeedRateDialogCommand command = new ShowSpeedRateDialogCommand();
      viewCommands.beforeApply(command);
      if (hasNotView()) return;
      for (MediaPlayerView view : views) view.resetPlayback();
      viewCommands.afterApply(command);
   }

   /**
    * Works the same way as setNextEnabled, but through its own command class, so the previous and
    * next flags are queued independently and both are replayed.
    */
   @Override
   public final void setPreviousEnabled(boolean visible) {
      UpdateLandPlayerPrevButtonCommand command = new UpdateLandPlayerPrevButtonCommand(visible);
      viewCommands.beforeApply(command);
      if (hasNotView()) return;
      for (MediaPlayerView view : views) view.setPreviousEnabled(visible);
      viewCommands.afterApply(command);
   }

   /**
    * Both strings are kept in the command and passed through unchanged. A newer call replaces any
    * queued one, so only the latest name and URL pair is replayed.
    */
   @Override
   public final void showTrackInfo(String trackName, String trackUrl) {
      FullScreenSetTitleCommand command = new FullScreenSetTitleCommand(trackName, trackUrl);
      viewCommands.beforeApply(command);
      if (hasNotView()) return;
      for (MediaPlayerView view : views) view.showTrackInfo(trackName, trackUrl);
      viewCommands.afterApply(command);
   }

   /**
    * The three flags are stored by position as showProgress, showSpeedButton and showSpeedRate,
    * and apply passes them back in the same order.
    */
   @Override
   public final void setPlaybackFlags(boolean visible, boolean seekVisible, boolean speedVisible) {
      SetFullScreenVisibilityCommand command = new SetFullScreenVisibilityCommand(visible, seekVisible, speedVisible);
      viewCommands.beforeApply(command);
      if (hasNotView()) return;
      for (MediaPlayerView view : views) view.setPlaybackFlags(visible, seekVisible, speedVisible);
      viewCommands.afterApply(command);
   }

   /**
    * SendDeleteSuccessDownloadedCommand is one-shot and is not deduplicated. Two calls with
    * different paths while detached are both queued, and the attaching view receives showMediaPath
    * for each path, in call order.
    */
   @Override
   public final void showMediaPath(String filePath) {
      SendDeleteSuccessDownloadedCommand command = new SendDeleteSuccessDownloadedCommand(filePath);
      viewCommands.beforeApply(command);
      if (hasNotView()) return;
      for (MediaPlayerView view : views) view.showMediaPath(filePath);
      viewCommands.afterApply(command);
   }

   /**
    * This call carries no data and uses a one-shot strategy, so it reaches views at most once per
    * queued call and is not replayed after that.
    */
   @Override
   public final void hideLoader() {
      ShowPlayListCommand command = new ShowPlayListCommand();
      viewCommands.beforeApply(command);
      if (hasNotView()) return;
      for (MediaPlayerView view : views) view.hideLoader();
      viewCommands.afterApply(command);
   }

   /**
    * The label string is stored as name in UpdateDisplayingSpeedRateCommand, and only the newest
    * label is kept for replay.
    */
   @Override
   public final void setPlaybackSpeedText(String label) {
      UpdateDisplayingSpeedRateCommand command = new UpdateDisplayingSpeedRateCommand(label);
      viewCommands.beforeApply(command);
      if (hasNotView()) return;
      for (MediaPlayerView view : views) view.setPlaybackSpeedText(label);
      viewCommands.afterApply(command);
   }

   /**
    * The flag is stored as show in DisplayFullScreenPlayerAudioImageCommand, and that value is
    * replayed into setShuffleEnabled.
    */
   @Override
   public final void setShuffleEnabled(boolean visible) {
      DisplayFullScreenPlayerAudioImageCommand command = new DisplayFullScreenPlayerAudioImageCommand(visible);
      viewCommands.beforeApply(command);
      if (hasNotView()) return;
      for (MediaPlayerView view : views) view.setShuffleEnabled(visible);
      viewCommands.afterApply(command);
   }

   /**
    * The animated flag is replayed as originally given, so a view attaching later repeats the call
    * with the same animation choice.
    */
   @Override
   public final void setNavigationEnabled(boolean visible, boolean animated) {
      SetBarsVisibilityCommand command = new SetBarsVisibilityCommand(visible, animated);
      viewCommands.beforeApply(command);
      if (hasNotView()) return;
      for (MediaPlayerView view : views) view.setNavigationEnabled(visible, animated);
      viewCommands.afterApply(command);
   }

   /**
    * The favorite flag is stored in the command field named draggable and is handed back unchanged
    * to setFavoriteState.
    */
   @Override
   public final void setFavoriteState(boolean favorite) {
      UpdateBehaviorDraggableCommand command = new UpdateBehaviorDraggableCommand(favorite);
      viewCommands.beforeApply(command);
      if (hasNotView()) return;
      for (MediaPlayerView view : views) view.setFavoriteState(favorite);
      viewCommands.afterApply(command);
   }

   /**
    * ExitCommand uses OneExecutionStateStrategy, which appends without removing earlier copies.
    * Calling showBuffering twice while detached therefore makes the attaching view receive it
    * twice.
    */
   @Override
   public final void showBuffering() {
      ExitCommand command = new ExitCommand();
      viewCommands.beforeApply(command);
      if (hasNotView()) return;
      for (MediaPlayerView view : views) view.showBuffering();
      viewCommands.afterApply(command);
   }

   /**
    * hasMedia is stored as isAudioFile and favoriteChecked as isFavoriteListNowOpen, in that
    * order, for replay.
    */
   @Override
   public final void setControlsState(boolean hasMedia, boolean favoriteChecked) {
      ChangeUiByOrientationAndFileTypeCommand command = new ChangeUiByOrientationAndFileTypeCommand(hasMedia, favoriteChecked);
      viewCommands.beforeApply(command);
      if (hasNotView()) return;
      for (MediaPlayerView view : views) view.setControlsState(hasMedia, favoriteChecked);
      viewCommands.afterApply(command);
   }

   /**
    * The command carries no data, so at most one is queued. updateQueue is replayed once on each
    * attach.
    */
   @Override
   public final void updateQueue() {
      DisplayCollapseImageCommand command = new DisplayCollapseImageCommand();
      viewCommands.beforeApply(command);
      if (hasNotView()) return;
      for (MediaPlayerView view : views) view.updateQueue();
      viewCommands.afterApply(command);
   }

   /**
    * The queued command holds the ExoPlayer reference. The player stays reachable while the
    * command is queued, and a view that attaches again receives that same instance.
    */
   @Override
   public final void bindPlayer(ExoPlayer item) {
      InitFullScreenPlayerCommand command = new InitFullScreenPlayerCommand(item);
      viewCommands.beforeApply(command);
      if (hasNotView()) return;
      for (MediaPlayerView view : views) view.bindPlayer(item);
      viewCommands.afterApply(command);
   }

   /**
    * InitCollapsePlayerCommand is not one-shot, so hideMenu is replayed on every attach until a
    * newer call of the same kind replaces it.
    */
   @Override
   public final void hideMenu() {
      InitCollapsePlayerCommand command = new InitCollapsePlayerCommand();
      viewCommands.beforeApply(command);
      if (hasNotView()) return;
      for (MediaPlayerView view : views) view.hideMenu();
      viewCommands.afterApply(command);
   }

   /**
    * CollapseSetTitleCommand is a separate class from FullScreenSetTitleCommand, so both title
    * pairs stay queued side by side and are both replayed.
    */
   @Override
   public final void showMessage(String trackName, String trackUrl) {
      CollapseSetTitleCommand command = new CollapseSetTitleCommand(trackName, trackUrl);
      viewCommands.beforeApply(command);
      if (hasNotView()) return;
      for (MediaPlayerView view : views) view.showMessage(trackName, trackUrl);
      viewCommands.afterApply(command);
   }

   /**
    * The enabled flag is stored as repeatOne in FullScreenRestoreCommand and passed back
    * unchanged.
    */
   @Override
   public final void setLoopEnabled(boolean enabled) {
      FullScreenRestoreCommand command = new FullScreenRestoreCommand(enabled);
      viewCommands.beforeApply(command);
      if (hasNotView()) return;
      for (MediaPlayerView view : views) view.setLoopEnabled(enabled);
      viewCommands.afterApply(command);
   }

   /**
    * The command carries no arguments and is kept for replay by AddToEndSingleStrategy.
    */
   @Override
   public final void clearSelection() {
      CollapsePlayerCommand command = new CollapsePlayerCommand();
      viewCommands.beforeApply(command);
      if (hasNotView()) return;
      for (MediaPlayerView view : views) view.clearSelection();
      viewCommands.afterApply(command);
   }

   /**
    * The enable flag is stored as show in SetBannerVisibilityCommand, and the newest value wins on
    * replay.
    */
   @Override
   public final void setSeekEnabled(boolean enable) {
      SetBannerVisibilityCommand command = new SetBannerVisibilityCommand(enable);
      viewCommands.beforeApply(command);
      if (hasNotView()) return;
      for (MediaPlayerView view : views) view.setSeekEnabled(enable);
      viewCommands.afterApply(command);
   }

   /**
    * showPlaying and showPaused use different command classes, so neither replaces the other.
    * Replay order follows queue order.
    */
   @Override
   public final void showPlaying() {
      CollapsePlayClickedCommand command = new CollapsePlayClickedCommand();
      viewCommands.beforeApply(command);
      if (hasNotView()) return;
      for (MediaPlayerView view : views) view.showPlaying();
      viewCommands.afterApply(command);
   }

   /**
    * repeatMode is stored and forwarded as a plain int, with no range check here.
    */
   @Override
   public final void setRepeatMode(int repeatMode, boolean visible, boolean animated) {
      SetFullScreenTopBarVisibilityCommand command = new SetFullScreenTopBarVisibilityCommand(repeatMode, visible, animated);
      viewCommands.beforeApply(command);
      if (hasNotView()) return;
      for (MediaPlayerView view : views) view.setRepeatMode(repeatMode, visible, animated);
      viewCommands.afterApply(command);
   }

   /**
    * The title is stored as nextTitle, and only the latest one is replayed.
    */
   @Override
   public final void setTitle(String title) {
      DisplayNextTrackTitleCommand command = new DisplayNextTrackTitleCommand(title);
      viewCommands.beforeApply(command);
      if (hasNotView()) return;
      for (MediaPlayerView view : views) view.setTitle(title);
      viewCommands.afterApply(command);
   }

   /**
    * ShowPlayerMenuCommand is one-shot: each call while detached is queued, then delivered once
    * and removed.
    */
   @Override
   public final void showError(String trackName) {
      ShowPlayerMenuCommand command = new ShowPlayerMenuCommand(trackName);
      viewCommands.beforeApply(command);
      if (hasNotView()) return;
      for (MediaPlayerView view : views) view.showError(trackName);
      viewCommands.afterApply(command);
   }

   /**
    * visible is stored as showProgress and play as showSpeedControls, and both are passed back in
    * that order.
    */
   @Override
   public final void setSpeedEnabled(boolean visible, boolean play) {
      SetCollapseVisibilityCommand command = new SetCollapseVisibilityCommand(visible, play);
      viewCommands.beforeApply(command);
      if (hasNotView()) return;
      for (MediaPlayerView view : views) view.setSpeedEnabled(visible, play);
      viewCommands.afterApply(command);
   }

   /**
    * The flag passed to setMuted is stored in a field named playing and forwarded unchanged.
    */
   @Override
   public final void setMuted(boolean playing) {
      UpdateLandPlayerPlayPauseButtonsCommand command = new UpdateLandPlayerPlayPauseButtonsCommand(playing);
      viewCommands.beforeApply(command);
      if (hasNotView()) return;
      for (MediaPlayerView view : views) view.setMuted(playing);
      viewCommands.afterApply(command);
   }

   /**
    * AddToEndSingleStrategy removes the older command of the same class and appends the new one.
    * For example, showPlaying, showPaused, showPlaying while detached leaves the queue as
    * showPaused then showPlaying, so the view ends in the playing state.
    */
   @Override
   public final void showPaused() {
      CollapsePauseClickedCommand command = new CollapsePauseClickedCommand();
      viewCommands.beforeApply(command);
      if (hasNotView()) return;
      for (MediaPlayerView view : views) view.showPaused();
      viewCommands.afterApply(command);
   }

   /**
    * ShowOnboardingCommand is one-shot, so finishPlayback reaches a view once per call and is then
    * dropped from the queue.
    */
   @Override
   public final void finishPlayback() {
      ShowOnboardingCommand command = new ShowOnboardingCommand();
      viewCommands.beforeApply(command);
      if (hasNotView()) return;
      for (MediaPlayerView view : views) view.finishPlayback();
      viewCommands.afterApply(command);
   }

   /**
    * The string passed to super is the command's tag. apply casts the MvpView to MediaPlayerView,
    * matching the view type this state is declared for, and calls setControlsVisible with the
    * stored flags.
    */
   public final class UpdateOrientationCommand extends ViewCommand {
      public final boolean portraitVisible;
      public final boolean gesturesEnabled;

      public UpdateOrientationCommand(boolean portraitVisible, boolean gesturesEnabled) {
         super("updateOrientation", AddToEndSingleStrategy.class);
         this.portraitVisible = portraitVisible;
         this.gesturesEnabled = gesturesEnabled;
      }

      @Override
      public final void apply(MvpView v) {((MediaPlayerView)v).setControlsVisible(portraitVisible, gesturesEnabled); }
   }
   public final class UpdateLandPlayerNextButtonCommand extends ViewCommand {
      public final boolean visible;

      public UpdateLandPlayerNextButtonCommand(boolean visible) {
         super("updateLandPlayerNextButton", AddToEndSingleStrategy.class);
         this.visible = visible;
      }

      @Override
      public final void apply(MvpView v) {((MediaPlayerView)v).setNextEnabled(visible); }
   }
   /**
    * Holds no fields, because resetPlayback takes no arguments. The one-shot strategy set here is
    * what removes the command after its first delivery.
    */
   public final class ShowSpeedRateDialogCommand extends ViewCommand {
      public ShowSpeedRateDialogCommand() {
         super("showSpeedRateDialog", OneExecutionStateStrategy.class);
      }

      @Override
      public final void apply(MvpView v) {((MediaPlayerView)v).resetPlayback(); }
   }
   public final class UpdateLandPlayerPrevButtonCommand extends ViewCommand {
      public final boolean visible;

      public UpdateLandPlayerPrevButtonCommand(boolean visible) {
         super("updateLandPlayerPrevButton", AddToEndSingleStrategy.class);
         this.visible = visible;
      }

      @Override
      public final void apply(MvpView v) {((MediaPlayerView)v).setPreviousEnabled(visible); }
   }
   public final class FullScreenSetTitleCommand extends ViewCommand {
      public final String trackName;
      public final String trackUrl;

      public FullScreenSetTitleCommand(String trackName, String trackUrl) {
         super("fullScreenSetTitle", AddToEndSingleStrategy.class);
         this.trackName = trackName;
         this.trackUrl = trackUrl;
      }

      @Override
      public final void apply(MvpView v) {((MediaPlayerView)v).showTrackInfo(trackName, trackUrl); }
   }
   /**
    * Keeps three flags in the same order as the setPlaybackFlags parameters; apply must preserve
    * that order.
    */
   public final class SetFullScreenVisibilityCommand extends ViewCommand {
      public final boolean showProgress;
      public final boolean showSpeedButton;
      public final boolean showSpeedRate;

      public SetFullScreenVisibilityCommand(boolean showProgress, boolean showSpeedButton, boolean showSpeedRate) {
         super("setFullScreenVisibility", AddToEndSingleStrategy.class);
         this.showProgress = showProgress;
         this.showSpeedButton = showSpeedButton;
         this.showSpeedRate = showSpeedRate;
      }

      @Override
      public final void apply(MvpView v) {((MediaPlayerView)v).setPlaybackFlags(showProgress, showSpeedButton, showSpeedRate); }
   }
   public final class DisplayFullScreenPlayerAudioImageCommand extends ViewCommand {
      public final boolean show;

      public DisplayFullScreenPlayerAudioImageCommand(boolean show) {
         super("displayFullScreenPlayerAudioImage", AddToEndSingleStrategy.class);
         this.show = show;
      }

      @Override
      public final void apply(MvpView v) {((MediaPlayerView)v).setShuffleEnabled(show); }
   }
   public final class ShowPlayListCommand extends ViewCommand {
      public ShowPlayListCommand() {
         super("showPlayList", OneExecutionStateStrategy.class);
      }

      @Override
      public final void apply(MvpView v) {((MediaPlayerView)v).hideLoader(); }
   }
   /**
    * The player reference is held for as long as the command stays queued, and apply passes it to
    * bindPlayer.
    */
   public final class InitFullScreenPlayerCommand extends ViewCommand {
      public final ExoPlayer currentItem;

      public InitFullScreenPlayerCommand(ExoPlayer currentItem) {
         super("initFullScreenPlayer", AddToEndSingleStrategy.class);
         this.currentItem = currentItem;
      }

      @Override
      public final void apply(MvpView v) {((MediaPlayerView)v).bindPlayer(currentItem); }
   }
   public final class ShowOnboardingCommand extends ViewCommand {
      public ShowOnboardingCommand() {
         super("showOnboarding", OneExecutionStateStrategy.class);
      }

      @Override
      public final void apply(MvpView v) {((MediaPlayerView)v).finishPlayback(); }
   }
   /**
    * Uses OneExecutionStateStrategy, unlike most commands here, so the stored path is delivered
    * once.
    */
   public final class SendDeleteSuccessDownloadedCommand extends ViewCommand {
      public final String filePath;

      public SendDeleteSuccessDownloadedCommand(String filePath) {
         super("sendDeleteSuccessDownloaded", OneExecutionStateStrategy.class);
         this.filePath = filePath;
      }

      @Override
      public final void apply(MvpView v) {((MediaPlayerView)v).showMediaPath(filePath); }
   }
   public final class InitCollapsePlayerCommand extends ViewCommand {
      public InitCollapsePlayerCommand() {
         super("initCollapsePlayer", AddToEndSingleStrategy.class);
      }

      @Override
      public final void apply(MvpView v) {((MediaPlayerView)v).hideMenu(); }
   }
   public final class CollapsePauseClickedCommand extends ViewCommand {
      public CollapsePauseClickedCommand() {
         super("collapsePauseClicked", AddToEndSingleStrategy.class);
      }

      @Override
      public final void apply(MvpView v) {((MediaPlayerView)v).showPaused(); }
   }
   public final class SetBannerVisibilityCommand extends ViewCommand {
      public final boolean show;

      public SetBannerVisibilityCommand(boolean show) {
         super("setBannerVisibility", AddToEndSingleStrategy.class);
         this.show = show;
      }

      @Override
      public final void apply(MvpView v) {((MediaPlayerView)v).setSeekEnabled(show); }
   }
   public final class DisplayCollapseImageCommand extends ViewCommand {
      public DisplayCollapseImageCommand() {
         super("displayCollapseImage", AddToEndSingleStrategy.class);
      }

      @Override
      public final void apply(MvpView v) {((MediaPlayerView)v).updateQueue(); }
   }
   public final class CollapsePlayerCommand extends ViewCommand {
      public CollapsePlayerCommand() {
         super("collapsePlayer", AddToEndSingleStrategy.class);
      }

      @Override
      public final void apply(MvpView v) {((MediaPlayerView)v).clearSelection(); }
   }
   public final class DisplayNextTrackTitleCommand extends ViewCommand {
      public final String nextTitle;

      public DisplayNextTrackTitleCommand(String nextTitle) {
         super("displayNextTrackTitle", AddToEndSingleStrategy.class);
         this.nextTitle = nextTitle;
      }

      @Override
      public final void apply(MvpView v) {((MediaPlayerView)v).setTitle(nextTitle); }
   }
   public final class ChangeUiByOrientationAndFileTypeCommand extends ViewCommand {
      public final boolean isAudioFile;
      public final boolean isFavoriteListNowOpen;

      public ChangeUiByOrientationAndFileTypeCommand(boolean isAudioFile, boolean isFavoriteListNowOpen) {
         super("changeUiByOrientationAndFileType", AddToEndSingleStrategy.class);
         this.isAudioFile = isAudioFile;
         this.isFavoriteListNowOpen = isFavoriteListNowOpen;
      }

      @Override
      public final void apply(MvpView v) {((MediaPlayerView)v).setControlsState(isAudioFile, isFavoriteListNowOpen); }
   }
   public final class SetBarsVisibilityCommand extends ViewCommand {
      public final boolean visible;
      public final boolean animate;

      public SetBarsVisibilityCommand(boolean visible, boolean animate) {
         super("setBarsVisibility", AddToEndSingleStrategy.class);
         this.visible = visible;
         this.animate = animate;
      }

      @Override
      public final void apply(MvpView v) {((MediaPlayerView)v).setNavigationEnabled(visible, animate); }
   }
   public final class SetCollapseVisibilityCommand extends ViewCommand {
      public final boolean showProgress;
      public final boolean showSpeedControls;

      public SetCollapseVisibilityCommand(boolean showProgress, boolean showSpeedControls) {
         super("setCollapseVisibility", AddToEndSingleStrategy.class);
         this.showProgress = showProgress;
         this.showSpeedControls = showSpeedControls;
      }

      @Override
      public final void apply(MvpView v) {((MediaPlayerView)v).setSpeedEnabled(showProgress, showSpeedControls); }
   }
   /**
    * The one-shot strategy means apply runs for a queued ExitCommand only on its first delivery.
    */
   public final class ExitCommand extends ViewCommand {
      public ExitCommand() {
         super("exit", OneExecutionStateStrategy.class);
      }

      @Override
      public final void apply(MvpView v) {((MediaPlayerView)v).showBuffering(); }
   }
   /**
    * The field name follows the constructor parameter, and apply passes it to setMuted.
    */
   public final class UpdateLandPlayerPlayPauseButtonsCommand extends ViewCommand {
      public final boolean playing;

      public UpdateLandPlayerPlayPauseButtonsCommand(boolean playing) {
         super("updateLandPlayerPlayPauseButtons", AddToEndSingleStrategy.class);
         this.playing = playing;
      }

      @Override
      public final void apply(MvpView v) {((MediaPlayerView)v).setMuted(playing); }
   }
   public final class UpdateBehaviorDraggableCommand extends ViewCommand {
      public final boolean draggable;

      public UpdateBehaviorDraggableCommand(boolean draggable) {
         super("updateBehaviorDraggable", AddToEndSingleStrategy.class);
         this.draggable = draggable;
      }

      @Override
      public final void apply(MvpView v) {((MediaPlayerView)v).setFavoriteState(draggable); }
   }
   public final class CollapsePlayClickedCommand extends ViewCommand {
      public CollapsePlayClickedCommand() {
         super("collapsePlayClicked", AddToEndSingleStrategy.class);
      }

      @Override
      public final void apply(MvpView v) {((MediaPlayerView)v).showPlaying(); }
   }
   public final class CollapseSetTitleCommand extends ViewCommand {
      public final String trackName;
      public final String trackUrl;

      public CollapseSetTitleCommand(String trackName, String trackUrl) {
         super("collapseSetTitle", AddToEndSingleStrategy.class);
         this.trackName = trackName;
         this.trackUrl = trackUrl;
      }

      @Override
      public final void apply(MvpView v) {((MediaPlayerView)v).showMessage(trackName, trackUrl); }
   }
   /**
    * Carries an int and two flags. apply forwards them in constructor order to setRepeatMode.
    */
   public final class SetFullScreenTopBarVisibilityCommand extends ViewCommand {
      public final int repeatMode;
      public final boolean visible;
      public final boolean animate;

      public SetFullScreenTopBarVisibilityCommand(int repeatMode, boolean visible, boolean animate) {
         super("setFullScreenTopBarVisibility", AddToEndSingleStrategy.class);
         this.repeatMode = repeatMode;
         this.visible = visible;
         this.animate = animate;
      }

      @Override
      public final void apply(MvpView v) {((MediaPlayerView)v).setRepeatMode(repeatMode, visible, animate); }
   }
   /**
    * Stores the label shown for the playback speed, and apply forwards it to setPlaybackSpeedText.
    */
   public final class UpdateDisplayingSpeedRateCommand extends ViewCommand {
      public final String name;

      public UpdateDisplayingSpeedRateCommand(String name) {
         super("updateDisplayingSpeedRate", AddToEndSingleStrategy.class);
         this.name = name;
      }

      @Override
      public final void apply(MvpView v) {((MediaPlayerView)v).setPlaybackSpeedText(name); }
   }
   /**
    * A one-shot command that carries the string given to showError.
    */
   public final class ShowPlayerMenuCommand extends ViewCommand {
      public final String itemName;

      public ShowPlayerMenuCommand(String itemName) {
         super("showPlayerMenu", OneExecutionStateStrategy.class);
         this.itemName = itemName;
      }

      @Override
      public final void apply(MvpView v) {((MediaPlayerView)v).showError(itemName); }
   }
   /**
    * AddToEndSingleStrategy keeps only the latest repeatOne value for views that attach later.
    */
   public final class FullScreenRestoreCommand extends ViewCommand {
      public final boolean repeatOne;

      public FullScreenRestoreCommand(boolean repeatOne) {
         super("fullScreenRestore", AddToEndSingleStrategy.class);
         this.repeatOne = repeatOne;
      }

      @Override
      public final void apply(MvpView v) {((MediaPlayerView)v).setLoopEnabled(repeatOne); }
   }
}
