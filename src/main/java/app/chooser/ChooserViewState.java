/*
 * Keeps a queue of ChooserView commands and forwards each call to every attached view. Every
 * public method builds its command, hands it to viewCommands.beforeApply, calls the views, then
 * calls afterApply. Commands tagged with AddToEndSingleStrategy keep only their latest call per
 * tag, and OneExecutionStateStrategy ones leave the queue after one run.
 */
package app.chooser;

import java.util.List;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import net.galvivik.helper.lib.content.entities.Content;

/**
 * Records each ChooserView call as a command (hand-written like the generated view states): the
 * list, labels and checks are kept for a view that attaches later, closing and details are not.
 */
public final class ChooserViewState extends MvpViewState<ChooserView> implements ChooserView {

  /**
   * Only the newest check state survives in the queue: an earlier command with tag
   * "setSelectAllChecked" is replaced, so a view attaching later sees just the latest value.
   */
  public final class SetSelectAllCheckedCommand extends ViewCommand<ChooserView> {
    public final boolean checked;

    SetSelectAllCheckedCommand(boolean checked) {
      super("setSelectAllChecked", AddToEndSingleStrategy.class);
      this.checked = checked;
    }

    @Override
    public void apply(ChooserView mvpView) {
      mvpView.setSelectAllChecked(checked);
    }
  }

  public final class SetSelectAllLabelCommand extends ViewCommand<ChooserView> {
    public final int label;

    SetSelectAllLabelCommand(int label) {
      super("setSelectAllLabel", AddToEndSingleStrategy.class);
      this.label = label;
    }

    @Override
    public void apply(ChooserView mvpView) {
      mvpView.setSelectAllLabel(label);
    }
  }

  /**
   * Stays queued while no view is attached, so a view attaching later still closes once;
   * afterApply then drops it.
   */
  public final class CloseCommand extends ViewCommand<ChooserView> {
    CloseCommand() {
      super("close", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(ChooserView mvpView) {
      mvpView.close();
    }
  }

  public final class SetDownloadButtonTextCommand extends ViewCommand<ChooserView> {
    public final String textDownloadButton;

    SetDownloadButtonTextCommand(String textDownloadButton) {
      super("setDownloadButtonText", AddToEndSingleStrategy.class);
      this.textDownloadButton = textDownloadButton;
    }

    @Override
    public void apply(ChooserView mvpView) {
      mvpView.setDownloadButtonText(textDownloadButton);
    }
  }

  /**
   * Holds the caller's list itself, so a replay shows the list as it is at replay time.
   */
  public final class ShowVariantsCommand extends ViewCommand<ChooserView> {
    public final List<?> variants;

    ShowVariantsCommand(List<?> variants) {
      super("showVariants", AddToEndSingleStrategy.class);
      this.variants = variants;
    }

    @Override
    public void apply(ChooserView mvpView) {
      mvpView.showVariants(variants);
    }
  }

  /**
   * One-shot like close: details open once and are not shown again after a later reattach.
   */
  public final class ShowDetailsCommand extends ViewCommand<ChooserView> {
    public final Content content;

    ShowDetailsCommand(Content content) {
      super("showDetails", OneExecutionStateStrategy.class);
      this.content = content;
    }

    @Override
    public void apply(ChooserView mvpView) {
      mvpView.showDetails(content);
    }
  }

  @Override
  public void setSelectAllChecked(boolean checked) {
    // Queued before the views are called, so the command is recorded even when no view is
    // attached.
    SetSelectAllCheckedCommand command = new SetSelectAllCheckedCommand(checked);
    viewCommands.beforeApply(command);
    // With no views, returning here also skips afterApply; for the one-shot commands below, that
    // is what keeps them waiting for a view.
    if (hasNotView()) {
      return;
    }
    // Calls each attached view directly, with the same arguments the command would replay.
    for (ChooserView view : views) {
      view.setSelectAllChecked(checked);
    }
    viewCommands.afterApply(command);
  }

  @Override
  public void setSelectAllLabel(int label) {
    SetSelectAllLabelCommand command = new SetSelectAllLabelCommand(label);
    viewCommands.beforeApply(command);
    if (hasNotView()) {
      return;
    }
    for (ChooserView view : views) {
      view.setSelectAllLabel(label);
    }
    viewCommands.afterApply(command);
  }

  @Override
  public void close() {
    CloseCommand command = new CloseCommand();
    viewCommands.beforeApply(command);
    if (hasNotView()) {
      return;
    }
    for (ChooserView view : views) {
      view.close();
    }
    viewCommands.afterApply(command);
  }

  @Override
  public void setDownloadButtonText(String textDownloadButton) {
    SetDownloadButtonTextCommand command = new SetDownloadButtonTextCommand(textDownloadButton);
    viewCommands.beforeApply(command);
    if (hasNotView()) {
      return;
    }
    for (ChooserView view : views) {
      view.setDownloadButtonText(textDownloadButton);
    }
    viewCommands.afterApply(command);
  }

  @Override
  public void showVariants(List<?> variants) {
    ShowVariantsCommand command = new ShowVariantsCommand(variants);
    viewCommands.beforeApply(command);
    if (hasNotView()) {
      return;
    }
    for (ChooserView view : views) {
      view.showVariants(variants);
    }
    viewCommands.afterApply(command);
  }

  /**
   * Example: called while the fragment is detached, the command stays queued; on attach it runs
   * once and afterApply removes it.
   */
  @Override
  public void showDetails(Content content) {
    ShowDetailsCommand command = new ShowDetailsCommand(content);
    viewCommands.beforeApply(command);
    if (hasNotView()) {
      return;
    }
    for (ChooserView view : views) {
      view.showDetails(content);
    }
    viewCommands.afterApply(command);
  }
}
