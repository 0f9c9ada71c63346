/*
 * Records each call on the folder-creation view as a Moxy command and forwards it to every
 * attached view, so that a view which attaches later can be sent the queued commands. Each
 * interface method builds its command and passes it to viewCommands.beforeApply before checking
 * for views. It then calls each attached view and finally afterApply. The nested command classes
 * carry the call's arguments and a strategy that decides how long each command stays queued.
 */
package app.ui.createfolder;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public final class FoldersViewState extends MvpViewState<CreateNewFolderView> implements CreateNewFolderView {

	@Override
	public void publishResult( String folderName,  String folderPath) {
		var command = new SendResultFolderCreatedCommand(folderName, folderPath);
		this.viewCommands.beforeApply(command);

		// With no view attached, this early return skips afterApply, so the command stays queued
		// as beforeApply left it until a view attaches.
		if (this.hasNotView()) {
			return;
		}

		for (CreateNewFolderView view : this.views) {
			view.publishResult(folderName, folderPath);
		}

		this.viewCommands.afterApply(command);
	}

	@Override
	public void showNameError(Integer errorCode) {
		var command = new ShowErrorCommand(errorCode);
		this.viewCommands.beforeApply(command);

		if (this.hasNotView()) {
			return;
		}

		for (CreateNewFolderView view : this.views) {
			view.showNameError(errorCode);
		}

		this.viewCommands.afterApply(command);
	}

	@Override
	public void closeDialog() {
		var command = new ExitCommand();
		this.viewCommands.beforeApply(command);

		if (this.hasNotView()) {
			return;
		}

		for (CreateNewFolderView view : this.views) {
			view.closeDialog();
		}

		this.viewCommands.afterApply(command);
	}

	// ================= команды ============================

	public final class SendResultFolderCreatedCommand extends ViewCommand< CreateNewFolderView> {

		public final String folderName;

		public final String folderPath;

		public SendResultFolderCreatedCommand( final String folderName, final String folderPath) {
			// OneExecutionStateStrategy removes the command once it has been applied, so a
			// re-attached view does not get the same created-folder result twice.
			super("sendResultFolderCreated", OneExecutionStateStrategy.class);
			this.folderName = folderName;
			this.folderPath = folderPath;
		}

		@Override
		public void apply( CreateNewFolderView mvpView) {
			mvpView.publishResult(folderName, folderPath);
		}
	}

	public final class ShowErrorCommand extends ViewCommand< CreateNewFolderView> {

		public final Integer errorCode;

		public ShowErrorCommand( final Integer errorCode) {
			// AddToEndSingleStrategy keeps only the newest command of this type at the end of the
			// queue, so a re-attached view is sent only the latest error code.
			super("showError", AddToEndSingleStrategy.class);
			this.errorCode = errorCode;
		}

		@Override
		public void apply( CreateNewFolderView mvpView) {
			mvpView.showNameError(errorCode);
		}
	}

	public final class ExitCommand extends ViewCommand< CreateNewFolderView> {

		public ExitCommand() {
			super("exit", OneExecutionStateStrategy.class);
		}

		@Override
		public void apply( CreateNewFolderView mvpView) {
			mvpView.closeDialog();
		}
	}
}
