/*
 * Routes theme commands to attached theme views through Moxy. Each call queues a command, forwards
 * it directly to every attached view, and then marks it applied; with no view attached, the
 * command just waits in the queue. All four commands are one-shot, so each is dropped once applied
 * and is not replayed to views that attach afterwards.
 */
package ui.theme;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public final class ThemeViewState extends MvpViewState<ThemeView> implements ThemeView {

    @Override
    public final void checkLightTheme() {
        CheckLightThemeCommand command = new CheckLightThemeCommand();
        // Queued before the check below, so a call made while no view is attached is not lost.
        this.viewCommands.beforeApply(command);

        if (!hasNotView()) {

            for (ThemeView next : this.views) {
                next.checkLightTheme();
            }

            // Runs only after the views were called, and removes this one-shot command from the
            // queue.
            this.viewCommands.afterApply(command);
        }
    }

    @Override
    public final void exit() {
        ExitThemeCommand command = new ExitThemeCommand();
        // Exit follows the same path as the theme checks and is not replayed once applied.
        this.viewCommands.beforeApply(command);

        if (!hasNotView()) {

            for (ThemeView next : this.views) {
                next.exit();
            }

            this.viewCommands.afterApply(command);
        }
    }

    @Override
    public final void checkSystemTheme() {
        CheckSystemThemeCommand command = new CheckSystemThemeCommand();
        this.viewCommands.beforeApply(command);

        if (!hasNotView()) {

            for (ThemeView next : this.views) {
                next.checkSystemTheme();
            }

            this.viewCommands.afterApply(command);
        }
    }

    @Override
    public final void checkDarkTheme() {
        CheckDarkThemeCommand command = new CheckDarkThemeCommand();
        this.viewCommands.beforeApply(command);

        if (!hasNotView()) {

            for (ThemeView next : this.views) {
                next.checkDarkTheme();
            }

            this.viewCommands.afterApply(command);
        }
    }

    /**
     * The methods above call the views themselves, so apply runs when Moxy replays a queued
     * command to a view attaching later.
     */
    public final class CheckDarkThemeCommand extends ViewCommand<ThemeView> {
        @Override
        public final void apply(ThemeView view) {
            view.checkDarkTheme();
        }

        public CheckDarkThemeCommand() {
            super("checkDarkTheme", OneExecutionStateStrategy.class);
        }
    }

    public final class CheckLightThemeCommand extends ViewCommand<ThemeView> {
        @Override
        public final void apply(ThemeView view) {
            view.checkLightTheme();
        }

        public CheckLightThemeCommand() {
            super("checkLightTheme", OneExecutionStateStrategy.class);
        }
    }

    public final class CheckSystemThemeCommand extends ViewCommand<ThemeView> {
        @Override
        public final void apply(ThemeView view) {
            view.checkSystemTheme();
        }

        public CheckSystemThemeCommand() {
            super("checkSystemTheme", OneExecutionStateStrategy.class);
        }
    }

    public final class ExitThemeCommand extends ViewCommand<ThemeView> {
        @Override
        public final void apply(ThemeView view) {
            view.exit();
        }

        public ExitThemeCommand() {
            super("exit", OneExecutionStateStrategy.class);
        }
    }


}
