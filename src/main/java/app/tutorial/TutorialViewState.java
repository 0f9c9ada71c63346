/*
 * Implements TutorialView by wrapping each call in a command, putting it in Moxy's viewCommands
 * queue and then calling the method on every attached view. All commands but close use
 * AddToEndSingle, so only the latest call of each kind is kept, moved to the end of the queue;
 * close uses OneExecution and is dropped after it has been applied once. Each nested command class
 * stores the call's arguments and repeats the call in apply, which is how a dialog that attaches
 * later receives the current dot and section state.
 */
package app.tutorial;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Records TutorialPresenter's commands and replays them, by their strategies, onto the tutorial dialog.
 */
public final class TutorialViewState extends MvpViewState<TutorialView> implements TutorialView {

    @Override
    public void setSectionsVisible(boolean home, boolean download, boolean files, boolean youtube) {
        // The four flags travel as one command, so a replay restores all of them together from the
        // latest call.
        SetSectionsVisibleCommand command = new SetSectionsVisibleCommand(home, download, files, youtube);
        // Queued before the no-view check so a dialog that attaches later still gets the last
        // section visibility.
        viewCommands.beforeApply(command);
        // No view: afterApply is skipped and the command waits in the queue for the next attach.
        if (hasNotView()) {
            return;
        }
        for (TutorialView view : views) {
            view.setSectionsVisible(home, download, files, youtube);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void setFourthDotVisible(boolean isVisible) {
        // Only the latest isVisible value is replayed; setFourthDotVisible(true) then
        // setFourthDotVisible(false) leaves just false in the queue.
        SetFourthDotVisibleCommand command = new SetFourthDotVisibleCommand(isVisible);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (TutorialView view : views) {
            view.setFourthDotVisible(isVisible);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void resetDots() {
        // resetDots and each highlight call are commands of their own kind, so they do not replace
        // one another; resetDots, highlightFirstDot, resetDots, highlightSecondDot leaves the
        // queue as highlightFirstDot, resetDots, highlightSecondDot, and a replay runs them in
        // that order.
        ResetDotsCommand command = new ResetDotsCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (TutorialView view : views) {
            view.resetDots();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void highlightFirstDot() {
        // Kept apart from the other highlight commands, so a replay may apply several highlight
        // calls, in the order of their last use.
        HighlightFirstDotCommand command = new HighlightFirstDotCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (TutorialView view : views) {
            view.highlightFirstDot();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void highlightSecondDot() {
        HighlightSecondDotCommand command = new HighlightSecondDotCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (TutorialView view : views) {
            view.highlightSecondDot();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void highlightThirdDot() {
        HighlightThirdDotCommand command = new HighlightThirdDotCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (TutorialView view : views) {
            view.highlightThirdDot();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void highlightFourthDot() {
        HighlightFourthDotCommand command = new HighlightFourthDotCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (TutorialView view : views) {
            view.highlightFourthDot();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void setupGotItemButton() {
        // Replayed on attach like the other AddToEndSingle commands, so the button setup is
        // repeated on a new dialog.
        SetupGotItemButtonCommand command = new SetupGotItemButtonCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (TutorialView view : views) {
            view.setupGotItemButton();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void close() {
        // Unlike the other commands, close is not kept after a view has received it, so a dialog
        // attached later is not closed by a replay.
        CloseCommand command = new CloseCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (TutorialView view : views) {
            view.close();
        }
        viewCommands.afterApply(command);
    }

    public class SetSectionsVisibleCommand extends ViewCommand<TutorialView> {
        public final boolean home;
        public final boolean download;
        public final boolean files;
        public final boolean youtube;
        SetSectionsVisibleCommand(boolean home, boolean download, boolean files, boolean youtube) {
            super("setSectionsVisible", AddToEndSingleStrategy.class);
            this.home = home;
            this.download = download;
            this.files = files;
            this.youtube = youtube;
        }

        @Override
        public void apply(TutorialView view) {
            // Passes the stored flags in the same order as the original call: home, download,
            // files, youtube.
            view.setSectionsVisible(this.home, this.download, this.files, this.youtube);
        }
    }

    public class SetFourthDotVisibleCommand extends ViewCommand<TutorialView> {
        public final boolean isVisible;
        SetFourthDotVisibleCommand(boolean isVisible) {
            super("setFourthDotVisible", AddToEndSingleStrategy.class);
            this.isVisible = isVisible;
        }

        @Override
        public void apply(TutorialView view) {
            view.setFourthDotVisible(this.isVisible);
        }
    }

    public class ResetDotsCommand extends ViewCommand<TutorialView> {
        ResetDotsCommand() {
            super("resetDots", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(TutorialView view) {
            view.resetDots();
        }
    }

    /**
     * Carries no arguments; replaying it just repeats highlightFirstDot on the attaching view.
     */
    public class HighlightFirstDotCommand extends ViewCommand<TutorialView> {
        HighlightFirstDotCommand() {
            super("highlightFirstDot", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(TutorialView view) {
            view.highlightFirstDot();
        }
    }

    public class HighlightSecondDotCommand extends ViewCommand<TutorialView> {
        HighlightSecondDotCommand() {
            super("highlightSecondDot", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(TutorialView view) {
            view.highlightSecondDot();
        }
    }

    public class HighlightThirdDotCommand extends ViewCommand<TutorialView> {
        HighlightThirdDotCommand() {
            super("highlightThirdDot", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(TutorialView view) {
            view.highlightThirdDot();
        }
    }

    public class HighlightFourthDotCommand extends ViewCommand<TutorialView> {
        HighlightFourthDotCommand() {
            super("highlightFourthDot", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(TutorialView view) {
            view.highlightFourthDot();
        }
    }

    public class SetupGotItemButtonCommand extends ViewCommand<TutorialView> {
        SetupGotItemButtonCommand() {
            super("setupGotItemButton", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(TutorialView view) {
            view.setupGotItemButton();
        }
    }

    public class CloseCommand extends ViewCommand<TutorialView> {
        CloseCommand() {
            // OneExecution here is what lets afterApply remove a delivered close from the queue.
            super("close", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(TutorialView view) {
            view.close();
        }
    }

}
