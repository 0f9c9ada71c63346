/*
 * Routes every PlayListView call through Moxy's command queue. Each method wraps its arguments in
 * a command and lets the command's strategy update the queue. If views are attached, it then calls
 * each of them and lets the strategy clean up. A view that attaches later receives the queued
 * commands, so the strategy chosen in each command's constructor decides what survives a detach.
 */
package app.player.playlist;

import app.playlist.PlayListViewObject;
import java.util.List;
import moxy.MvpView;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * The playlist's view state: the latest list, progress, next track and result are kept for a
 * reattached view; the track menu and close run once.
 */
public final class PlayListViewState extends MvpViewState<PlayListView> implements PlayListView {
   @Override
   public void showProgress(boolean visible) {
      ShowProgressCommand command = new ShowProgressCommand(visible);
      // AddToEndSingle drops an earlier command of the same kind and appends this one, while
      // OneExecution just appends.
      viewCommands.beforeApply(command);
      // With no view attached, the command stays queued and is applied when a view attaches.
      if (hasNotView()) return;
      // Every attached view gets the call, not just the last one.
      for (PlayListView view : views) view.showProgress(visible);
      // For OneExecution this removes the command, so it is not replayed, while AddToEndSingle
      // commands stay for the next view.
      viewCommands.afterApply(command);
   }

   @Override
   public void showNextTrack(String nextTrackName) {
      ShowNextTrackCommand command = new ShowNextTrackCommand(nextTrackName);
      viewCommands.beforeApply(command);
      if (hasNotView()) return;
      for (PlayListView view : views) view.showNextTrack(nextTrackName);
      viewCommands.afterApply(command);
   }

   @Override
   public void showTrackMenu(int position, String path, boolean isCurrent) {
      // The track menu command is OneExecution: with no view it waits in the queue, and it is then
      // delivered once.
      ShowTrackMenuCommand command = new ShowTrackMenuCommand(position, path, isCurrent);
      viewCommands.beforeApply(command);
      if (hasNotView()) return;
      for (PlayListView view : views) view.showTrackMenu(position, path, isCurrent);
      viewCommands.afterApply(command);
   }

   @Override
   public void close() {
      // Close also runs only once, so a reattached view is not closed again after one close has
      // been delivered.
      CloseCommand command = new CloseCommand();
      viewCommands.beforeApply(command);
      if (hasNotView()) return;
      for (PlayListView view : views) view.close();
      viewCommands.afterApply(command);
   }

   @Override
   public void sendResult(String resultKey) {
      // Kept after delivery, so every reattached view receives the same result key again.
      SendResultCommand command = new SendResultCommand(resultKey);
      viewCommands.beforeApply(command);
      if (hasNotView()) return;
      for (PlayListView view : views) view.sendResult(resultKey);
      viewCommands.afterApply(command);
   }

   @Override
   public void showItems(int position, List<PlayListViewObject> items) {
      // The command keeps the list reference it was given, so a later change to that list shows up
      // in a replay.
      ShowItemsCommand command = new ShowItemsCommand(position, items);
      viewCommands.beforeApply(command);
      if (hasNotView()) return;
      for (PlayListView view : views) view.showItems(position, items);
      viewCommands.afterApply(command);
   }

   public final class ShowProgressCommand extends ViewCommand<PlayListView> {
      public final boolean visible;

      ShowProgressCommand(boolean visible) {
         // The tag is the method name, and the strategy class decides whether the command is
         // replaced, kept or removed after use.
         super("showProgress", AddToEndSingleStrategy.class);
         this.visible = visible;
      }

      @Override
      public void apply(PlayListView view) {
         view.showProgress(visible);
      }
   }

   public final class ShowNextTrackCommand extends ViewCommand<PlayListView> {
      public final String nextTrackName;

      ShowNextTrackCommand(String nextTrackName) {
         super("showNextTrack", AddToEndSingleStrategy.class);
         this.nextTrackName = nextTrackName;
      }

      @Override
      public void apply(PlayListView view) {
         view.showNextTrack(nextTrackName);
      }
   }

   public final class ShowTrackMenuCommand extends ViewCommand<PlayListView> {
      public final int position;
      public final String path;
      public final boolean isCurrent;

      ShowTrackMenuCommand(int position, String path, boolean isCurrent) {
         super("showTrackMenu", OneExecutionStateStrategy.class);
         this.position = position;
         this.path = path;
         this.isCurrent = isCurrent;
      }

      @Override
      public void apply(PlayListView view) {
         view.showTrackMenu(position, path, isCurrent);
      }
   }

   public final class CloseCommand extends ViewCommand<PlayListView> {

      CloseCommand() {
         super("close", OneExecutionStateStrategy.class);
      }

      @Override
      public void apply(PlayListView view) {
         view.close();
      }
   }

   public final class SendResultCommand extends ViewCommand<PlayListView> {
      public final String resultKey;

      SendResultCommand(String resultKey) {
         super("sendResult", AddToEndSingleStrategy.class);
         this.resultKey = resultKey;
      }

      @Override
      public void apply(PlayListView view) {
         view.sendResult(resultKey);
      }
   }

   public final class ShowItemsCommand extends ViewCommand<PlayListView> {
      public final int position;
      public final List<PlayListViewObject> items;

      ShowItemsCommand(int position, List<PlayListViewObject> items) {
         super("showItems", AddToEndSingleStrategy.class);
         this.position = position;
         this.items = items;
      }

      @Override
      public void apply(PlayListView view) {
         view.showItems(position, items);
      }
   }

}
