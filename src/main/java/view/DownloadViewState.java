/*
 * All four DownloadView calls become one-execution commands and take the same route: queued in
 * viewCommands, run on every attached view, then removed by afterApply. With no view attached, a
 * command stays queued and runs once when a view attaches. Showing the queue, showing the denial,
 * finishing and opening an intent each happen once and are never replayed to a recreated screen.
 */
package view;

import android.content.Intent;
import app.ui.mvp.DownloadView;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public final class DownloadViewState extends MvpViewState<DownloadView> implements DownloadView {
	@Override
	public void showDownloadQueue() {
		var command = new ShowDownloadQueueCommand();

		viewCommands.beforeApply(command);

		// Returning before afterApply leaves the command in the queue; this is what holds a call
		// made while the screen is away.
		if (hasNotView()) {
			return;
		}

		for (var view : views) {
			view.showDownloadQueue();
		}

		// Removes the delivered one-execution command, so reattaching the same view does not
		// repeat it.
		viewCommands.afterApply(command);
	}

	@Override
	public void showPermissionDenied() {
		var command = new ShowPermissionDeniedCommand();

		viewCommands.beforeApply(command);

		if (hasNotView()) {
			return;
		}

		for (var view : views) {
			view.showPermissionDenied();
		}

		viewCommands.afterApply(command);
	}

	@Override
	public void finishView() {
		var command = new FinishViewCommand();

		viewCommands.beforeApply(command);

		if (hasNotView()) {
			return;
		}

		for (var view : views) {
			view.finishView();
		}

		viewCommands.afterApply(command);
	}

	@Override
	public void openIntent(Intent intent) {
		var command = new OpenIntentCommand(intent);

		viewCommands.beforeApply(command);

		if (hasNotView()) {
			return;
		}

		for (var view : views) {
			view.openIntent(intent);
		}

		viewCommands.afterApply(command);
	}

	public final class ShowDownloadQueueCommand extends ViewCommand<DownloadView> {
		ShowDownloadQueueCommand() {
			super("showDownloadQueue", OneExecutionStateStrategy.class);
		}

		@Override
		public void apply(DownloadView mvpView) {
			mvpView.showDownloadQueue();
		}
	}

	public final class ShowPermissionDeniedCommand extends ViewCommand<DownloadView> {
		ShowPermissionDeniedCommand() {
			super("showPermissionDenied", OneExecutionStateStrategy.class);
		}

		@Override
		public void apply(DownloadView mvpView) {
			mvpView.showPermissionDenied();
		}
	}

	public final class FinishViewCommand extends ViewCommand<DownloadView> {
		FinishViewCommand() {
			super("finishView", OneExecutionStateStrategy.class);
		}

		@Override
		public void apply(DownloadView mvpView) {
			mvpView.finishView();
		}
	}

	public final class OpenIntentCommand extends ViewCommand<DownloadView> {
		/**
		 * The Intent is held by reference until delivered, so the view receives the same object
		 * the presenter passed.
		 */
		public final Intent intent;

		OpenIntentCommand(Intent intent) {
			super("openIntent", OneExecutionStateStrategy.class);
			this.intent = intent;
		}

		@Override
		public void apply(DownloadView mvpView) {
			mvpView.openIntent(intent);
		}
	}
}
