/*
 * Records onboarding screen commands and forwards them to attached views through Moxy's view-state
 * mechanism. Each interface method wraps its call in a command object and passes it to
 * viewCommands.beforeApply, so the queue keeps it according to its strategy. It then delivers the
 * call to every attached view and calls afterApply. If no view is attached, the call is only
 * queued, and Moxy replays the queued commands when a view attaches, so a recreated view gets the
 * latest state back.
 */
package app.onboarding;

import android.content.Intent;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public final class OnboardingViewState extends MvpViewState<OnboardingView> implements OnboardingView {
  /**
   * Replays hideLoading on a view. Under AddToEndSingleStrategy a new instance replaces any
   * earlier one of this class in the queue, so only the latest call is restored.
   */
  public final class DisableDotsCommand extends ViewCommand<OnboardingView> {
    public DisableDotsCommand() {
      super("disableDots", AddToEndSingleStrategy.class);
    }

    @Override
    public final void apply(OnboardingView mvpView) {
      mvpView.hideLoading();
    }
  }

  public final class EnableFirstDotCommand extends ViewCommand<OnboardingView> {
    public EnableFirstDotCommand() {
      super("enableFirstDot", AddToEndSingleStrategy.class);
    }

    @Override
    public final void apply(OnboardingView mvpView) {
      mvpView.showProgress();
    }
  }

  public final class EnableSecondDotCommand extends ViewCommand<OnboardingView> {
    public EnableSecondDotCommand() {
      super("enableSecondDot", AddToEndSingleStrategy.class);
    }

    @Override
    public final void apply(OnboardingView mvpView) {
      mvpView.showError();
    }
  }

  public final class EnableThirdDotCommand extends ViewCommand<OnboardingView> {
    public EnableThirdDotCommand() {
      super("enableThirdDot", AddToEndSingleStrategy.class);
    }

    @Override
    public final void apply(OnboardingView mvpView) {
      mvpView.showSuccess();
    }
  }

  public final class EnableFourthDotCommand extends ViewCommand<OnboardingView> {
    public EnableFourthDotCommand() {
      super("enableFourthDot", AddToEndSingleStrategy.class);
    }

    @Override
    public final void apply(OnboardingView mvpView) {
      mvpView.showEmptyState();
    }
  }

  /**
   * Carries the Intent for openIntent. OneExecutionStateStrategy keeps it only until it has been
   * applied to a view once, so a later reattach does not open it again. If no view was attached
   * when it was queued, it runs on the next attach.
   */
  public final class OpenMainCommand extends ViewCommand<OnboardingView> {
    public final Intent intent;

    public OpenMainCommand(Intent intent) {
      super("openMain", OneExecutionStateStrategy.class);
      this.intent = intent;
    }

    @Override
    public final void apply(OnboardingView mvpView) {
      mvpView.openIntent(this.intent);
    }
  }

  /**
   * Stores the int passed to showCount and replays it. Under AddToEndSingleStrategy only the most
   * recent value survives: showCount(1) followed by showCount(2) restores just 2.
   */
  public final class UpdatePageImageCommand extends ViewCommand<OnboardingView> {
    public final int imageRes;

    public UpdatePageImageCommand(int imageRes) {
      super("updatePageImage", AddToEndSingleStrategy.class);
      this.imageRes = imageRes;
    }

    @Override
    public final void apply(OnboardingView mvpView) {
      mvpView.showCount(this.imageRes);
    }
  }

  public final class UpdatePageInfoCommand extends ViewCommand<OnboardingView> {
    public final String description;

    public final String subtitle;

    public final String title;

    /**
     * Parameters come in title, subtitle, description order, matching showDetails. All three are
     * String, so swapped arguments compile and put the texts in the wrong places.
     */
    public UpdatePageInfoCommand(String title, String subtitle,
        String description) {
      super("updatePageInfo", AddToEndSingleStrategy.class);
      this.title = title;
      this.subtitle = subtitle;
      this.description = description;
    }

    @Override
    public final void apply(OnboardingView mvpView) {
      mvpView.showDetails(this.title, this.subtitle, this.description);
    }
  }

  /**
   * Calls hideProgress, which closes the view, and runs once only, so it is not replayed after
   * reattach.
   */
  public final class ExitCommand extends ViewCommand<OnboardingView> {
    public ExitCommand() {
      super("exit", OneExecutionStateStrategy.class);
    }

    @Override
    public final void apply(OnboardingView mvpView) {
      mvpView.hideProgress();
    }
  }

  @Override
  public final void hideLoading() {
    // Each interface method here follows the same steps: build the command, let the queue record
    // it, stop when no view is attached, call each attached view, then notify the queue.
    DisableDotsCommand disableDotsCommand = new DisableDotsCommand();
    // beforeApply runs before the early return, so the command is queued even when no view is
    // attached and will be replayed on attach.
    this.viewCommands.beforeApply(disableDotsCommand);
    if (OnboardingViewState.this.hasNotView()) return;

    // views holds every attached view, so when more than one is attached, each receives the call
    // in turn.
    for (OnboardingView mvpView : OnboardingViewState.this.views) {
      mvpView.hideLoading();
    }

    // afterApply is skipped when the method returned early, so a one-execution command is not
    // counted as delivered until a view has actually received it.
    this.viewCommands.afterApply(disableDotsCommand);
  }

  @Override
  public final void showError() {
    EnableSecondDotCommand enableSecondDotCommand = new EnableSecondDotCommand();
    this.viewCommands.beforeApply(enableSecondDotCommand);
    if (OnboardingViewState.this.hasNotView()) return;

    for (OnboardingView mvpView : OnboardingViewState.this.views) {
      mvpView.showError();
    }

    this.viewCommands.afterApply(enableSecondDotCommand);
  }

  @Override
  public final void showEmptyState() {
    EnableFourthDotCommand enableFourthDotCommand = new EnableFourthDotCommand();
    this.viewCommands.beforeApply(enableFourthDotCommand);
    if (OnboardingViewState.this.hasNotView()) return;

    for (OnboardingView mvpView : OnboardingViewState.this.views) {
      mvpView.showEmptyState();
    }

    this.viewCommands.afterApply(enableFourthDotCommand);
  }

  @Override
  public final void showProgress() {
    EnableFirstDotCommand enableFirstDotCommand = new EnableFirstDotCommand();
    this.viewCommands.beforeApply(enableFirstDotCommand);
    if (OnboardingViewState.this.hasNotView()) return;

    for (OnboardingView mvpView : OnboardingViewState.this.views) {
      mvpView.showProgress();
    }

    this.viewCommands.afterApply(enableFirstDotCommand);
  }

  @Override
  public final void openIntent(Intent intent) {
    // If no view is attached, the command keeps this Intent reference until one attaches.
    OpenMainCommand openMainCommand = new OpenMainCommand(intent);
    this.viewCommands.beforeApply(openMainCommand);
    if (OnboardingViewState.this.hasNotView()) return;

    for (OnboardingView mvpView : OnboardingViewState.this.views) {
      mvpView.openIntent(intent);
    }

    this.viewCommands.afterApply(openMainCommand);
  }

  @Override
  public final void showCount(int imageRes) {
    UpdatePageImageCommand updatePageImageCommand = new UpdatePageImageCommand(imageRes);
    this.viewCommands.beforeApply(updatePageImageCommand);
    if (OnboardingViewState.this.hasNotView()) return;

    for (OnboardingView mvpView : OnboardingViewState.this.views) {
      mvpView.showCount(imageRes);
    }

    this.viewCommands.afterApply(updatePageImageCommand);
  }

  @Override
  public final void showDetails(String title, String subtitle, String description
      ) {
    UpdatePageInfoCommand updatePageInfoCommand = new UpdatePageInfoCommand(title, subtitle, description);
    this.viewCommands.beforeApply(updatePageInfoCommand);
    if (OnboardingViewState.this.hasNotView()) return;

    for (OnboardingView mvpView : OnboardingViewState.this.views) {
      mvpView.showDetails(title, subtitle, description);
    }

    this.viewCommands.afterApply(updatePageInfoCommand);
  }

  @Override
  public final void showSuccess() {
    EnableThirdDotCommand enableThirdDotCommand = new EnableThirdDotCommand();
    this.viewCommands.beforeApply(enableThirdDotCommand);
    if (OnboardingViewState.this.hasNotView()) return;

    for (OnboardingView mvpView : OnboardingViewState.this.views) {
      mvpView.showSuccess();
    }

    this.viewCommands.afterApply(enableThirdDotCommand);
  }

  @Override
  public final void hideProgress() {
    ExitCommand exitCommand = new ExitCommand();
    this.viewCommands.beforeApply(exitCommand);
    if (OnboardingViewState.this.hasNotView()) return;

    for (OnboardingView mvpView : OnboardingViewState.this.views) {
      mvpView.hideProgress();
    }

    this.viewCommands.afterApply(exitCommand);
  }
}
