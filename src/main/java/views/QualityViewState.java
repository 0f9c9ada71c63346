/*
 * Four command classes come first, then the four QualityView methods. Each method queues its
 * command in viewCommands and returns when no view is attached; otherwise it calls every attached
 * view, then afterApply. A one-off command issued while no dialog is attached waits in the queue
 * and is delivered on the next attach.
 */
package views;

import app.download.ui.QualityView;
import java.util.List;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Records each QualityView call as a command (hand-written like the generated view states): the
 * variants list is kept for a view that attaches later, the one-off actions are not.
 */
public final class QualityViewState extends MvpViewState<QualityView> implements QualityView {

  public final class ShowCellularWarningCommand extends ViewCommand<QualityView> {
    ShowCellularWarningCommand() {
      super("showCellularWarning", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(QualityView mvpView) {
      mvpView.showCellularWarning();
    }
  }

  public final class CloseDialogCommand extends ViewCommand<QualityView> {
    CloseDialogCommand() {
      super("closeDialog", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(QualityView mvpView) {
      mvpView.closeDialog();
    }
  }

  public final class RunScriptCommand extends ViewCommand<QualityView> {
    /**
     * The script text is stored as given and passed on unchanged.
     */
    public final String function;

    RunScriptCommand(String function) {
      super("runScript", OneExecutionStateStrategy.class);
      this.function = function;
    }

    @Override
    public void apply(QualityView mvpView) {
      mvpView.runScript(function);
    }
  }

  public final class ShowVariantsCommand extends ViewCommand<QualityView> {
    /**
     * The list is stored as passed, not copied, so a replay hands the view the same list instance,
     * including any later changes made to it.
     */
    public final List<?> variants;

    ShowVariantsCommand(List<?> variants) {
      // Keyed by the tag: showVariants(a) then showVariants(b) leaves only b queued, so a view
      // attaching after both calls gets b alone.
      super("showVariants", AddToEndSingleStrategy.class);
      this.variants = variants;
    }

    @Override
    public void apply(QualityView mvpView) {
      mvpView.showVariants(variants);
    }
  }

  @Override
  public void showCellularWarning() {
    ShowCellularWarningCommand command = new ShowCellularWarningCommand();
    viewCommands.beforeApply(command);
    // A warning raised while no dialog is attached stays queued and is shown once on the next
    // attach.
    if (hasNotView()) {
      return;
    }
    for (QualityView view : views) {
      view.showCellularWarning();
    }
    viewCommands.afterApply(command);
  }

  @Override
  public void closeDialog() {
    CloseDialogCommand command = new CloseDialogCommand();
    viewCommands.beforeApply(command);
    if (hasNotView()) {
      return;
    }
    for (QualityView view : views) {
      view.closeDialog();
    }
    viewCommands.afterApply(command);
  }

  @Override
  public void runScript(String function) {
    RunScriptCommand command = new RunScriptCommand(function);
    viewCommands.beforeApply(command);
    // Likewise, a script requested with no view attached runs on the next attach, once.
    if (hasNotView()) {
      return;
    }
    for (QualityView view : views) {
      view.runScript(function);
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
    for (QualityView view : views) {
      view.showVariants(variants);
    }
    viewCommands.afterApply(command);
  }
}
