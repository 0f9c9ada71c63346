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
        if (hasNotView()) {
            return;
        }
        for (YtVideoNoticeView view : views) {
            view.close();
        }
        viewCommands.afterApply(command);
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
