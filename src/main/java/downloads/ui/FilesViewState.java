/*
 * Moxy view state for the downloads screen. Each DownloadsView call is wrapped in a command,
 * recorded, forwarded to every attached view and replayed to views that attach later according to
 * the command's strategy. AddToEndSingleStrategy commands (layout type, item list, empty
 * visibility) keep only the latest instance per tag. OneExecutionStateStrategy commands (menus,
 * image viewer, events) are delivered once and then dropped.
 */
package downloads.ui;

import java.util.List;

import download.DownloadStatus;
import app.layoutsort.LayoutType;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public final class FilesViewState extends MvpViewState<DownloadsView> implements DownloadsView {

  /**
   * Tagged showDownloadMenu but applied through showDownloadDialog. It runs once, so the dialog is
   * not reopened when a view reattaches after delivery.
   */
  public final class ShowDownloadMenuCommand extends ViewCommand<DownloadsView> {

    public final DownloadStatus downloadInfo;
    public final long downloadId;

    public ShowDownloadMenuCommand(long downloadId, DownloadStatus downloadInfo) {
      super("showDownloadMenu", OneExecutionStateStrategy.class);
      this.downloadId = downloadId;
      this.downloadInfo = downloadInfo;
    }

    @Override
    public void apply(DownloadsView mvpView) {
      mvpView.showDownloadDialog(downloadId, downloadInfo);
    }
  }

  public final class ShowFileMenuCommand extends ViewCommand<DownloadsView> {

    public final String title;
    public final String mimeType;
    public final String fileName;
    public final int pos;

    /**
     * Parameters arrive as title, fileName, mimeType, pos, while apply passes them to
     * showRenameDialog as pos, title, fileName, mimeType; keep both orders in step when changing
     * either.
     */
    public ShowFileMenuCommand(String title, String fileName, String mimeType, int pos) {
      super("showFileMenu", OneExecutionStateStrategy.class);
      this.title = title;
      this.mimeType = mimeType;
      this.fileName = fileName;
      this.pos = pos;
    }

    @Override
    public void apply(DownloadsView mvpView) {
      mvpView.showRenameDialog(pos, title, fileName, mimeType);
    }
  }

  /**
   * One-shot command that opens the image at the given list position in each view.
   */
  public final class OpenImageViewerCommand extends ViewCommand<DownloadsView> {
    public final int position;

    public OpenImageViewerCommand(int position) {
      super("openImageViewer", OneExecutionStateStrategy.class);
      this.position = position;
    }

    @Override
    public void apply(DownloadsView mvpView) {
      mvpView.openImage(position);
    }
  }

  /**
   * Kept as the single latest layout choice, so a recreated view is restored to the last layout
   * type.
   */
  public final class SetLayoutManagerCommand extends ViewCommand<DownloadsView> {
    public final LayoutType layoutManager;

    public SetLayoutManagerCommand(LayoutType layoutManager) {
      super("setLayoutManager", AddToEndSingleStrategy.class);
      this.layoutManager = layoutManager;
    }

    @Override
    public void apply(DownloadsView mvpView) {
      mvpView.setLayoutType(layoutManager);
    }
  }

  public final class UpdateItemsCommand extends ViewCommand<DownloadsView> {
    public final List<?> newItems;
    public final List<?> oldItems;

    public UpdateItemsCommand(List<?> oldItems, List<?> newItems) {
      // Only the latest update is kept and replayed to a newly attached view.
      super("updateItems", AddToEndSingleStrategy.class);
      this.oldItems = oldItems;
      this.newItems = newItems;
    }

    @Override
    public void apply(DownloadsView mvpView) {
      mvpView.showItems(oldItems, newItems);
    }
  }

  /**
   * Keeps only the latest empty-state visibility; an older true or false is replaced, so a
   * reattached view shows the current state.
   */
  public final class SetVisibleEmptyCommand extends ViewCommand<DownloadsView> {

    public final boolean visible;

    public SetVisibleEmptyCommand(boolean visible) {
      super("setVisibleEmpty", AddToEndSingleStrategy.class);
      this.visible = visible;
    }

    @Override
    public void apply(DownloadsView mvpView) {
      mvpView.setEmptyVisible(visible);
    }
  }

  /**
   * Passes an arbitrary event object through unchanged and fires it once.
   */
  public final class SendEventCommand extends ViewCommand<DownloadsView> {
    public final Object event;

    public SendEventCommand(Object event) {
      super("sendEvent", OneExecutionStateStrategy.class);
      this.event = event;
    }

    @Override
    public void apply(DownloadsView mvpView) {
      mvpView.sendEvent(event);
    }
  }

  @Override
  public void showItems(List<?> oldItems, List<?> newItems) {
    UpdateItemsCommand command = new UpdateItemsCommand(oldItems, newItems);

    // Recording happens before the view check, so the command survives when no view is attached
    // and is replayed on attach.
    viewCommands.beforeApply(command);

    // Returning here skips afterApply, so a one-shot command stays queued until a view can receive
    // it.
    if (hasNotView()) {
      return;
    }

    for (var view : views) {
      view.showItems(oldItems, newItems);
    }

    // Lets the strategy drop a delivered one-shot command; AddToEndSingle commands stay for
    // replay.
    viewCommands.afterApply(command);
  }

  @Override
  public void showDownloadDialog(long downloadId, DownloadStatus downloadInfo) {
    ShowDownloadMenuCommand command = new ShowDownloadMenuCommand(downloadId, downloadInfo);

    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for (var view : views) {
      view.showDownloadDialog(downloadId, downloadInfo);
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void showRenameDialog(int pos, String title, String fileName, String mimeType) {
    // Arguments are rearranged to match ShowFileMenuCommand's constructor order.
    ShowFileMenuCommand command = new ShowFileMenuCommand(title, fileName, mimeType, pos);

    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for (var view : views) {
      view.showRenameDialog(pos, title, fileName, mimeType);
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void setEmptyVisible(boolean visible) {
    SetVisibleEmptyCommand command = new SetVisibleEmptyCommand(visible);

    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for (var view : views) {
      view.setEmptyVisible(visible);
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void openImage(int position) {
    OpenImageViewerCommand command = new OpenImageViewerCommand(position);

    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for (var view : views) {
      view.openImage(position);
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void setLayoutType(LayoutType layoutType) {
    SetLayoutManagerCommand command = new SetLayoutManagerCommand(layoutType);

    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for (var view : views) {
      view.setLayoutType(layoutType);
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void sendEvent(Object event) {
    SendEventCommand command = new SendEventCommand(event);

    viewCommands.beforeApply(command);

    // An event sent while no view is attached is held and delivered on attach rather than lost.
    if (hasNotView()) {
      return;
    }

    for (var view : views) {
      view.sendEvent(event);
    }

    viewCommands.afterApply(command);
  }
}
