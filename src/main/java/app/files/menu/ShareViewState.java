/*
 * Moxy view state for the files menu that implements FilesMenuView itself, so view calls can be
 * made whether or not a real view is attached. Each method wraps its arguments in a ViewCommand
 * and hands it to viewCommands.beforeApply so the command's strategy can record it. Only if views
 * are attached does it forward the same call to each one and then call afterApply. Commands
 * recorded while no view is attached are replayed through apply when one attaches later.
 * AddToEndSingleStrategy keeps only the latest command of a kind for replay, while
 * OneExecutionStateStrategy drops a command once it has been applied.
 */
package app.files.menu;

import java.util.Iterator;
import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public final class ShareViewState extends MvpViewState<FilesMenuView> implements FilesMenuView {
  @Override
  public final void hideShareButton() {
    // The command uses a one-shot strategy, so a hide issued while no view is attached waits for
    // the next view and then runs only once.
    ShareViewState.HideSharingCommand command = new ShareViewState.HideSharingCommand();
    this.viewCommands.beforeApply(command);
    // hasNotView is true when no view is attached; the empty branch then leaves the command
    // recorded and applies nothing.
    if(this.hasNotView()) {
    } else {
      // Attached views get the call directly; the recorded command is used only for later replay.
      Iterator<FilesMenuView> i = this.views.iterator();
      while(i.hasNext()) {
        FilesMenuView view = i.next();
        view.hideShareButton();
      }

      // afterApply runs only after every attached view has been served; for one-shot commands this
      // is what removes the command so it is not replayed.
      this.viewCommands.afterApply(command);
    }
  }

  @Override
  public final void showFileInfoDialog(String fileName, String filesCount, String commonSize, String trackingLinkUrl, String cryptoKey, String reference, int fileSize) {
    // All seven arguments are captured in the command, so a view attaching later sees the same
    // dialog contents; being one-shot, the dialog is shown once.
    ShareViewState.ShowFileInfoDialogCommand command = new ShareViewState.ShowFileInfoDialogCommand(fileName, filesCount, commonSize, trackingLinkUrl, cryptoKey, reference, fileSize);
    this.viewCommands.beforeApply(command);
    if(this.hasNotView()) {
    } else {
      Iterator<FilesMenuView> i = this.views.iterator();
      while(i.hasNext()) {
        FilesMenuView view = i.next();
        view.showFileInfoDialog(fileName, filesCount, commonSize, trackingLinkUrl, cryptoKey, reference, fileSize);
      }

      this.viewCommands.afterApply(command);
    }
  }

  @Override
  public final void setConvertVisible(boolean setProgress) {
    // Only the newest visibility value is replayed; for example, calls with true and then false
    // leave just false for a view that attaches later.
    ShareViewState.DisplayConvertButtonCommand command = new ShareViewState.DisplayConvertButtonCommand(setProgress);
    this.viewCommands.beforeApply(command);
    if(this.hasNotView()) {
    } else {
      Iterator<FilesMenuView> i = this.views.iterator();
      while(i.hasNext()) {
        FilesMenuView view = i.next();
        view.setConvertVisible(setProgress);
      }

      this.viewCommands.afterApply(command);
    }
  }

  @Override
  public final void sendConvertModeRequest(int toMode, String filePath) {
    // The latest mode and path are kept and delivered again to any view that attaches later, since
    // this strategy does not drop a command after applying it.
    ShareViewState.ConvertCommand command = new ShareViewState.ConvertCommand(toMode, filePath);
    this.viewCommands.beforeApply(command);
    if(this.hasNotView()) {
    } else {
      Iterator<FilesMenuView> i = this.views.iterator();
      while(i.hasNext()) {
        FilesMenuView view = i.next();
        view.sendConvertModeRequest(toMode, filePath);
      }

      this.viewCommands.afterApply(command);
    }
  }

  @Override
  public final void close() {
    // One-shot: a close issued while detached reaches the next attached view once and is then
    // removed.
    ShareViewState.ExitCommand command = new ShareViewState.ExitCommand();
    this.viewCommands.beforeApply(command);
    if(this.hasNotView()) {
    } else {
      Iterator<FilesMenuView> i = this.views.iterator();
      while(i.hasNext()) {
        FilesMenuView view = i.next();
        view.close();
      }

      this.viewCommands.afterApply(command);
    }
  }

  @Override
  public final void sendPositionResult(int resultCode, String uriPath) {
    // Kept as a single latest entry, so a second call with a new result code replaces the first
    // for replay.
    ShareViewState.SendResultSelectCommand command = new ShareViewState.SendResultSelectCommand(resultCode, uriPath);
    this.viewCommands.beforeApply(command);
    if(this.hasNotView()) {
    } else {
      Iterator<FilesMenuView> i = this.views.iterator();
      while(i.hasNext()) {
        FilesMenuView view = i.next();
        view.sendPositionResult(resultCode, uriPath);
      }

      this.viewCommands.afterApply(command);
    }
  }

  @Override
  public final void showPathsDialog(String dialogTitle, List rootMenuItemMessages) {
    // The command constructor takes the list before the title, the reverse of this method; apply
    // passes them back in the method's order.
    ShareViewState.ShowDeleteDialogCommand command = new ShareViewState.ShowDeleteDialogCommand(rootMenuItemMessages, dialogTitle);
    this.viewCommands.beforeApply(command);
    if(this.hasNotView()) {
    } else {
      Iterator<FilesMenuView> i = this.views.iterator();
      while(i.hasNext()) {
        FilesMenuView view = i.next();
        view.showPathsDialog(dialogTitle, rootMenuItemMessages);
      }

      this.viewCommands.afterApply(command);
    }
  }

  @Override
  public final void showMoveDialog(String dialogTittle, List items) {
    // Recorded as ShowSharingDialogCommand under the tag showSharingDialog; its constructor
    // likewise takes the list first.
    ShareViewState.ShowSharingDialogCommand command = new ShareViewState.ShowSharingDialogCommand(items, dialogTittle);
    this.viewCommands.beforeApply(command);
    if(this.hasNotView()) {
    } else {
      Iterator<FilesMenuView> i = this.views.iterator();
      while(i.hasNext()) {
        FilesMenuView view = i.next();
        view.showMoveDialog(dialogTittle, items);
      }

      this.viewCommands.afterApply(command);
    }
  }

  @Override
  public final void showRenameDialog(int path, String name, String title, String font) {
    // Arguments are reordered to name, title, path, font for the command, and apply restores the
    // order path, name, title, font when replaying.
    ShareViewState.ShowRenameDialogCommand command = new ShareViewState.ShowRenameDialogCommand(name, title, path, font);
    this.viewCommands.beforeApply(command);
    if(this.hasNotView()) {
    } else {
      Iterator<FilesMenuView> i = this.views.iterator();
      while(i.hasNext()) {
        FilesMenuView view = i.next();
        view.showRenameDialog(path, name, title, font);
      }

      this.viewCommands.afterApply(command);
    }
  }

  /**
   * Each command's apply makes the same view call as its method, using the stored fields, so a
   * replay matches the live call.
   */
  public final class SendResultSelectCommand extends ViewCommand<FilesMenuView> {
    public final int resultCode;
    public final String uriPath;

    public SendResultSelectCommand(int resultCode, String uriPath) {
      // The first super argument is the command's tag and the second is the strategy class that
      // decides how it is kept or removed.
      super("sendResultSelect", AddToEndSingleStrategy.class);
      this.resultCode = resultCode;
      this.uriPath = uriPath;
    }

    @Override
    public final void apply(FilesMenuView view) {
      view.sendPositionResult(this.resultCode, this.uriPath);
    }
  }

  public final class ShowSharingDialogCommand extends ViewCommand<FilesMenuView> {
    public final List<String> items;
    public final String dialogTittle;

    public ShowSharingDialogCommand(List items, String dialogTittle) {
      super("showSharingDialog", OneExecutionStateStrategy.class);
      this.items = items;
      this.dialogTittle = dialogTittle;
    }

    @Override
    public final void apply(FilesMenuView view) {
      view.showMoveDialog(this.dialogTittle, this.items);
    }
  }

  public final class ShowRenameDialogCommand extends ViewCommand<FilesMenuView> {
    public final String oldName;
    public final String title;
    public final int path;
    public final String font;

    public ShowRenameDialogCommand(String oldName, String title, int path, String font) {
      super("showRenameDialog", OneExecutionStateStrategy.class);
      this.oldName = oldName;
      this.title = title;
      this.path = path;
      this.font = font;
    }

    @Override
    public final void apply(FilesMenuView view) {
      view.showRenameDialog(this.path, this.oldName, this.title, this.font);
    }
  }

  public final class ShowDeleteDialogCommand extends ViewCommand<FilesMenuView> {
    public final List<String> items;
    public final String dialogTitle;

    public ShowDeleteDialogCommand(List items, String dialogTitle) {
      super("showDeleteDialog", OneExecutionStateStrategy.class);
      this.items = items;
      this.dialogTitle = dialogTitle;
    }

    @Override
    public final void apply(FilesMenuView view) {
      view.showPathsDialog(this.dialogTitle, this.items);
    }
  }

  public final class ShowFileInfoDialogCommand extends ViewCommand<FilesMenuView> {
    public final String fileName;
    public final String filesCount;
    public final String commonSize;
    public final String trackingLinkUrl;
    public final String cryptoKey;
    public final String reference;
    public final int fileSize;

    public ShowFileInfoDialogCommand(String fileName, String filesCount, String commonSize, String trackingLinkUrl, String cryptoKey, String reference, int fileSize) {
      super("showFileInfoDialog", OneExecutionStateStrategy.class);
      this.fileName = fileName;
      this.filesCount = filesCount;
      this.commonSize = commonSize;
      this.trackingLinkUrl = trackingLinkUrl;
      this.cryptoKey = cryptoKey;
      this.reference = reference;
      this.fileSize = fileSize;
    }

    @Override
    public final void apply(FilesMenuView view) {
      view.showFileInfoDialog(this.fileName, this.filesCount, this.commonSize, this.trackingLinkUrl, this.cryptoKey, this.reference, this.fileSize);
    }
  }

  public final class DisplayConvertButtonCommand extends ViewCommand<FilesMenuView> {
    public final boolean setProgress;

    public DisplayConvertButtonCommand(boolean setProgress) {
      super("displayConvertButton", AddToEndSingleStrategy.class);
      this.setProgress = setProgress;
    }

    @Override
    public final void apply(FilesMenuView view) {
      view.setConvertVisible(this.setProgress);
    }
  }

  /**
   * On replay this calls sendConvertModeRequest with the stored mode and path, so a view attaching
   * later receives the same conversion request.
   */
  public final class ConvertCommand extends ViewCommand<FilesMenuView> {
    public final int toMode;
    public final String filePath;

    public ConvertCommand(int toMode, String filePath) {
      super("convert", AddToEndSingleStrategy.class);
      this.toMode = toMode;
      this.filePath = filePath;
    }

    @Override
    public final void apply(FilesMenuView view) {
      view.sendConvertModeRequest(this.toMode, this.filePath);
    }
  }

  public final class HideSharingCommand extends ViewCommand<FilesMenuView> {
    public HideSharingCommand() {
      super("hideSharing", OneExecutionStateStrategy.class);
    }

    @Override
    public final void apply(FilesMenuView view) {
      view.hideShareButton();
    }
  }

  public final class ExitCommand extends ViewCommand<FilesMenuView> {
    public ExitCommand() {
      super("exit", OneExecutionStateStrategy.class);
    }

    @Override
    public final void apply(FilesMenuView view) {
      view.close();
    }
  }
}
