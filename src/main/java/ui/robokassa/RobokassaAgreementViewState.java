/*
 * Moxy view state for EvraLinView that stores each call as a command and forwards it to every
 * attached view. Each method calls beforeApply; then, only when a view is attached, it calls the
 * method on each view and then afterApply. With no view attached, the command stays in
 * viewCommands for the next view. close and showError use OneExecutionStateStrategy and run once,
 * while showPlan, showProgress and showTerms use AddToEndSingleStrategy and keep their newest
 * value for replay.
 */
package ui.robokassa;

import android.text.Spanned;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public final class RobokassaAgreementViewState extends MvpViewState<EvraLinView> implements
        EvraLinView {
  @Override
  public final void close() {
    // One-execution, so a recreated view is not closed a second time once the close has been
    // delivered.
    ViewCommand<EvraLinView> closeRobokassaAgreementDialogCommand = new CloseRobokassaAgreementDialogCommand();
    this.viewCommands.beforeApply(closeRobokassaAgreementDialogCommand);
    // afterApply sits inside this check, so a one-execution command is dropped only after a view
    // has received it; with no view it stays queued.
    if (!hasNotView()) {
      for (EvraLinView viewImpl : this.views) {
        viewImpl.close();
      }
      this.viewCommands.afterApply(closeRobokassaAgreementDialogCommand);
    }
  }

  @Override
  public final void showError(String price) {
    // The price argument is stored in the command's message field and replayed through showError.
    ViewCommand<EvraLinView> updatePriceCommand = new UpdatePriceCommand(price);
    this.viewCommands.beforeApply(updatePriceCommand);
    if (!hasNotView()) {
      for (EvraLinView viewImpl : this.views) {
        viewImpl.showError(price);
      }
      this.viewCommands.afterApply(updatePriceCommand);
    }
  }

  @Override
  public final void showPlan(String price, String priceWithoutDiscount, boolean isTitleVisible) {
    // The constructor takes the flag first: showPlan("a", "b", true) builds the command with
    // isTitleVisible=true, totalPriceWithoutDiscount="a" and priceWithoutDiscount="b", and apply
    // replays showPlan("a", "b", true).
    ViewCommand<EvraLinView> setRewardedGroupVisibilityAndTextCommand = new SetRewardedGroupVisibilityAndTextCommand(isTitleVisible, price, priceWithoutDiscount);
    this.viewCommands.beforeApply(setRewardedGroupVisibilityAndTextCommand);
    if (!hasNotView()) {
      for (EvraLinView viewImpl : this.views) {
        viewImpl.showPlan(price, priceWithoutDiscount, isTitleVisible);
      }
      this.viewCommands.afterApply(setRewardedGroupVisibilityAndTextCommand);
    }
  }

  @Override
  public final void showProgress(int toastTextColor, boolean isButtonVisible) {
    // The constructor takes the flag before the color, so showProgress(5, true) stores
    // isButtonVisible=true and toastTextColor=5, and apply restores the order as showProgress(5,
    // true).
    ViewCommand<EvraLinView> setButtonEnabledAndColorsCommand = new SetButtonEnabledAndColorsCommand(isButtonVisible, toastTextColor);
    this.viewCommands.beforeApply(setButtonEnabledAndColorsCommand);
    if (!hasNotView()) {
      for (EvraLinView viewImpl : this.views) {
        viewImpl.showProgress(toastTextColor, isButtonVisible);
      }
      this.viewCommands.afterApply(setButtonEnabledAndColorsCommand);
    }
  }

  @Override
  public final void showTerms(boolean isRobokassaAgreementVisible, Spanned robokassaAgreement, String robokassaPrice) {
    // The Spanned text is held by reference in the command and replayed with the flag and price on
    // each reattach.
    ViewCommand<EvraLinView> setRobokassaAgreementVisibilityAndTextCommand = new SetRobokassaAgreementVisibilityAndTextCommand(isRobokassaAgreementVisible, robokassaAgreement, robokassaPrice);
    this.viewCommands.beforeApply(setRobokassaAgreementVisibilityAndTextCommand);
    if (!hasNotView()) {
      for (EvraLinView viewImpl : this.views) {
        viewImpl.showTerms(isRobokassaAgreementVisible, robokassaAgreement, robokassaPrice);
      }
      this.viewCommands.afterApply(setRobokassaAgreementVisibilityAndTextCommand);
    }
  }

  /**
   * No-argument one-shot command that replays close().
   */
  public final class CloseRobokassaAgreementDialogCommand extends ViewCommand<EvraLinView> {
    public CloseRobokassaAgreementDialogCommand() {
      super("closeRobokassaAgreementDialog", OneExecutionStateStrategy.class);
    }

    @Override
    public final void apply(EvraLinView mvpView) {
      ((EvraLinView) mvpView).close();
    }
  }

  public final class UpdatePriceCommand extends ViewCommand<EvraLinView> {
    /**
     * Holds the value that showError received and passes it back unchanged.
     */
    public final String message;
    public UpdatePriceCommand(String message) {
      super("updatePrice", OneExecutionStateStrategy.class);
      this.message = message;
    }

    @Override
    public final void apply(EvraLinView mvpView) {
      ((EvraLinView) mvpView).showError(this.message);
    }
  }

  /**
   * Only the newest plan command is kept under its tag, so a reattached view sees the last plan
   * shown.
   */
  public final class SetRewardedGroupVisibilityAndTextCommand extends ViewCommand<EvraLinView> {
    public final boolean isTitleVisible;
    public final String priceWithoutDiscount;
    /**
     * Holds the first showPlan argument, while priceWithoutDiscount holds the second; apply passes
     * them back in that order.
     */
    public final String totalPriceWithoutDiscount;
    public SetRewardedGroupVisibilityAndTextCommand(boolean isTitleVisible, String price, String priceWithoutDiscount) {
      super("setRewardedGroupVisibilityAndText", AddToEndSingleStrategy.class);
      this.isTitleVisible = isTitleVisible;
      this.totalPriceWithoutDiscount = price;
      this.priceWithoutDiscount = priceWithoutDiscount;
    }

    @Override
    public final void apply(EvraLinView mvpView) {
      ((EvraLinView) mvpView).showPlan(this.totalPriceWithoutDiscount, this.priceWithoutDiscount, this.isTitleVisible);
    }
  }

  /**
   * Only the newest color and flag pair is kept, so the replay reflects the last showProgress
   * call.
   */
  public final class SetButtonEnabledAndColorsCommand extends ViewCommand<EvraLinView> {
    public final boolean isButtonVisible;
    public final int toastTextColor;
    public SetButtonEnabledAndColorsCommand(boolean isButtonVisible, int toastTextColor) {
      super("setButtonEnabledAndColors", AddToEndSingleStrategy.class);
      this.isButtonVisible = isButtonVisible;
      this.toastTextColor = toastTextColor;
    }

    @Override
    public final void apply(EvraLinView mvpView) {
      ((EvraLinView) mvpView).showProgress(this.toastTextColor, this.isButtonVisible);
    }
  }

  /**
   * Only the newest agreement visibility, text and price are kept and replayed together.
   */
  public final class SetRobokassaAgreementVisibilityAndTextCommand extends ViewCommand<EvraLinView> {
    public final boolean isRobokassaAgreementVisible;
    public final String robokassaPrice;
    public final Spanned robokassaAgreement;
    /**
     * The text parameter is stored as robokassaAgreement; apply passes it back as the second
     * argument between the flag and the price.
     */
    public SetRobokassaAgreementVisibilityAndTextCommand(boolean isRobokassaAgreementVisible, Spanned text, String robokassaPrice) {
      super("setRobokassaAgreementVisibilityAndText", AddToEndSingleStrategy.class);
      this.isRobokassaAgreementVisible = isRobokassaAgreementVisible;
      this.robokassaAgreement = text;
      this.robokassaPrice = robokassaPrice;
    }

    @Override
    public final void apply(EvraLinView mvpView) {
      ((EvraLinView) mvpView).showTerms(this.isRobokassaAgreementVisible, this.robokassaAgreement, this.robokassaPrice);
    }
  }
}
