/*
 * Forwards close() to every attached view and queues it in Moxy's command list as a one-shot exit
 * command. If no view is attached yet, the close is delivered when one attaches.
 */
package app.exitflow;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public final class YtFeedNoticeViewState extends MvpViewState<YtFeedNoticeView> implements YtFeedNoticeView {
	@Override
	public void close() {
		var command = new ExitCommand();

		viewCommands.beforeApply(command);

		if (hasNotView()) {
			return;
		}

		for (var view : views) {
			view.close();
		}

		viewCommands.afterApply(command);
	}

	public final class ExitCommand extends ViewCommand<YtFeedNoticeView> {
		public ExitCommand() {
			super("exit", OneExecutionStateStrategy.class);
		}

		@Override
		public void apply(YtFeedNoticeView mvpView) {
			mvpView.close();
		}
	}
}
