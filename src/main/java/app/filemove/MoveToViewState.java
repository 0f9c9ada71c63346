/*
 * Every MoveToView call becomes an anonymous ViewCommand passed through run, which queues it,
 * forwards it to each attached view and finishes it with afterApply. Items, title and path info
 * use AddToEndSingleStrategy and keep only their latest call. Messages, hiding the loader,
 * snackbars and closing are one-shot.
 */
package app.filemove;

import java.util.List;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Records each call in viewCommands so it can be replayed to views that attach later.
 */
public final class MoveToViewState extends MvpViewState<MoveToView> implements MoveToView {

    /**
     * Shared by every method; returning with no view skips afterApply, so a one-shot command stays
     * queued until a view attaches.
     */
    private void run(ViewCommand<MoveToView> command) {
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (MoveToView view : views) {
            // The command itself is applied, so live calls and replays take the same path.
            command.apply(view);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public final void showItems(int layoutType, List<?> items, boolean isLinear) {
        // The tag string, not the anonymous class, is what AddToEndSingleStrategy matches, so each
        // showItems replaces the last.
        run(new ViewCommand<MoveToView>("showItems", AddToEndSingleStrategy.class) {
            @Override
            public void apply(MoveToView view) {
                // Unchecked cast; the list passes through as given, whatever its element type.
                view.showItems(layoutType, (List<Object>) items, isLinear);
            }
        });
    }

    @Override
    public final void showTitle(int title) {
        run(new ViewCommand<MoveToView>("showTitle", AddToEndSingleStrategy.class) {
            @Override
            public void apply(MoveToView view) {
                view.showTitle(title);
            }
        });
    }

    @Override
    public final void showPathInfo(String path, String message) {
        run(new ViewCommand<MoveToView>("showPathInfo", AddToEndSingleStrategy.class) {
            @Override
            public void apply(MoveToView view) {
                view.showPathInfo(path, message);
            }
        });
    }

    @Override
    public final void showMessage(String message) {
        // Example: two messages sent while detached both wait in the queue, and each shows once on
        // attach.
        run(new ViewCommand<MoveToView>("showMessage", OneExecutionStateStrategy.class) {
            @Override
            public void apply(MoveToView view) {
                view.showMessage(message);
            }
        });
    }

    @Override
    public final void hideLoading() {
        run(new ViewCommand<MoveToView>("hideLoading", OneExecutionStateStrategy.class) {
            @Override
            public void apply(MoveToView view) {
                view.hideLoading();
            }
        });
    }

    @Override
    public final void showSnackbar(String message) {
        run(new ViewCommand<MoveToView>("showSnackbar", OneExecutionStateStrategy.class) {
            @Override
            public void apply(MoveToView view) {
                view.showSnackbar(message);
            }
        });
    }

    @Override
    public final void close() {
        run(new ViewCommand<MoveToView>("close", OneExecutionStateStrategy.class) {
            @Override
            public void apply(MoveToView view) {
                view.close();
            }
        });
    }
}
