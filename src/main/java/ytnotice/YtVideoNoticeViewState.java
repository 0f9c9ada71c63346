/*
 * close and openUrl take the same route. The command is queued in viewCommands, and the call stops
 * there if no dialog is attached. Otherwise every attached dialog runs it, and afterApply drops
 * it. Both commands are one-execution, so each runs once, either now or on the next attach.
 */
package ytnotice;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Records YtVideoNoticePresenter's commands for the YouTube video notice.
 */
public final class YtVideoNoticeViewState extends MvpViewState<YtVideoNoticeView> implements YtVideoNoticeView {

    @Override
    public void close() {
        CloseCommand command = new CloseCommand();
        viewCommands.beforeApply(command);
        // A close or a link requested while no dialog is attached waits in the queue and runs when
        // one attaches.
        if (hasNotView()) {
            return;
        }
        for (YtVideoNoticeView view : views) {
            view.close();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void openUrl(String url) {
        OpenUrlCommand command = new OpenUrlCommand(url);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (YtVideoNoticeView view : views) {
            view.openUrl(url);
        }
        viewCommands.afterApply(command);
    }

    public class OpenUrlCommand extends ViewCommand<YtVideoNoticeView> {
        public final String url;

        OpenUrlCommand(String url) {
            super("openUrl", OneExecutionStateStrategy.class);
            this.url = url;
        }

        @Override
        public void apply(YtVideoNoticeView view) {
            view.openUrl(url);
        }
    }

    public class CloseCommand extends ViewCommand<YtVideoNoticeView> {
        CloseCommand() {
            super("close", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(YtVideoNoticeView view) {
            view.close();
        }
    }

}
