/*
 * Moxy view state for SpeedDialogView that records each call as a ViewCommand before forwarding
 * it. Each method queues its command through viewCommands.beforeApply, returns early when no view
 * is attached so the command waits for replay, and otherwise calls every attached view and then
 * afterApply. The speed rate is kept as replayable state, while exit and hiding the system bars
 * are one-shot.
 */
package app.ui.player;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public final class PlayerViewState extends MvpViewState<SpeedDialogView> implements SpeedDialogView {

    /**
     * AddToEndSingleStrategy keeps only the latest rate. After 1.0 then 1.5 while detached, a view
     * attaching later receives only 1.5.
     */
    @Override
    public final void showCurrentSpeedRateImgVisible(float f) {
        ShowCurrentSpeedRateImgVisibleCommand showCurrentSpeedRateImgVisibleCommand = new ShowCurrentSpeedRateImgVisibleCommand(f);
        this.viewCommands.beforeApply(showCurrentSpeedRateImgVisibleCommand);
        if (hasNotView()) {
            return;
        }
        for (SpeedDialogView speedDialogView : this.views) {
            speedDialogView.showCurrentSpeedRateImgVisible(f);
        }
        this.viewCommands.afterApply(showCurrentSpeedRateImgVisibleCommand);
    }

    /**
     * One-shot, so a view re-created after exit is not told to exit again.
     */
    @Override
    public final void exit() {
        ExitCommand exitCommand = new ExitCommand();
        this.viewCommands.beforeApply(exitCommand);
        if (hasNotView()) {
            return;
        }
        for (SpeedDialogView speedDialogView : this.views) {
            speedDialogView.exit();
        }
        this.viewCommands.afterApply(exitCommand);
    }

    /**
     * One-shot: a view attaching later does not get this call replayed unless it was queued while
     * no view was present.
     */
    @Override
    public final void hideSystemBars() {
        HideSystemBarsCommand hideSystemBarsCommand = new HideSystemBarsCommand();
        this.viewCommands.beforeApply(hideSystemBarsCommand);
        if (hasNotView()) {
            return;
        }
        for (SpeedDialogView speedDialogView : this.views) {
            speedDialogView.hideSystemBars();
        }
        this.viewCommands.afterApply(hideSystemBarsCommand);
    }

    public final class ShowCurrentSpeedRateImgVisibleCommand extends ViewCommand {
        /**
         * The rate from the call that created the command, replayed as is on attach.
         */
        public final float speedRate;

        public ShowCurrentSpeedRateImgVisibleCommand(float f) {
            super("showCurrentSpeedRateImgVisible", AddToEndSingleStrategy.class);
            this.speedRate = f;
        }

        @Override
        public final void apply(MvpView mvpView) {
            ((SpeedDialogView) mvpView).showCurrentSpeedRateImgVisible(this.speedRate);
        }
    }

    public final class HideSystemBarsCommand extends ViewCommand {
        public HideSystemBarsCommand() {
            super("hideSystemBars", OneExecutionStateStrategy.class);
        }

        @Override
        public final void apply(MvpView mvpView) {
            ((SpeedDialogView) mvpView).hideSystemBars();
        }
    }

    public final class ExitCommand extends ViewCommand {
        public ExitCommand() {
            super("exit", OneExecutionStateStrategy.class);
        }

        @Override
        public final void apply(MvpView mvpView) {
            ((SpeedDialogView) mvpView).exit();
        }
    }
}
