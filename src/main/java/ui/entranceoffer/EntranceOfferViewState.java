/*
 * Moxy view state for the entrance offer screen: dispatchAction and close each create a command,
 * put it in viewCommands and pass the call to every attached view. Both commands use the
 * one-execution strategy, so they are replayed only if they were issued while no view was
 * attached.
 */
package ui.entranceoffer;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Records every view call as a command so views attached later get replayed the state they missed.
 */
public final class EntranceOfferViewState extends MvpViewState<EntranceOfferView> implements
        EntranceOfferView {
  @Override
  public final void dispatchAction() {
    ViewCommand<EntranceOfferView> dispatchActionCommand = new DispatchActionCommand();
    this.viewCommands.beforeApply(dispatchActionCommand);
    // The body runs only when at least one view is attached; otherwise the command stays queued
    // for the next attach.
    if (!hasNotView()) {
      for (EntranceOfferView viewImpl : this.views) {
        viewImpl.dispatchAction();
      }
      // Called only after the views ran the command, which lets the strategy drop it.
      this.viewCommands.afterApply(dispatchActionCommand);
    }
  }

  @Override
  public final void close() {
    ViewCommand<EntranceOfferView> closeCommand = new CloseCommand();
    this.viewCommands.beforeApply(closeCommand);
    if (!hasNotView()) {
      for (EntranceOfferView viewImpl : this.views) {
        viewImpl.close();
      }
      this.viewCommands.afterApply(closeCommand);
    }
  }

  public final class DispatchActionCommand extends ViewCommand<EntranceOfferView> {
    public DispatchActionCommand() {
      super("dispatchAction", OneExecutionStateStrategy.class);
    }

    @Override
    public final void apply(EntranceOfferView mvpView) {
      ((EntranceOfferView) mvpView).dispatchAction();
    }
  }

  public final class CloseCommand extends ViewCommand<EntranceOfferView> {
    public CloseCommand() {
      super("close", OneExecutionStateStrategy.class);
    }

    @Override
    public final void apply(EntranceOfferView mvpView) {
      ((EntranceOfferView) mvpView).close();
    }
  }
}
