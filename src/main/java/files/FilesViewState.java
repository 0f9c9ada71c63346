/*
 * Mirrors every call on FilesView into a Moxy command so that a view attaching later sees the same
 * state. Each method builds a command and passes it to viewCommands.beforeApply. It then forwards
 * the call to all attached views and ends with afterApply, returning early after beforeApply when
 * no view is attached. The tag strings given to the command constructors do not follow the
 * interface method names, so pair them by the method that builds each one: for example,
 * setRefreshing builds SetProVersionButtonVisibilityCommand. Commands under AddToEndSingleStrategy
 * stay in the state and are replayed on attach. Commands under OneExecutionStateStrategy are added
 * in beforeApply and removed in afterApply, so they reach a view once.
 */
package files;

import android.graphics.drawable.Drawable;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import java.util.Set;

import app.helper.ScanResult;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import net.galvivik.helper.files.FilesView;
import kotlin.Unit;
import ui.model.ToolbarData;

public final class FilesViewState extends MvpViewState<FilesView> implements FilesView{
	/**
	 * Stored as SetProVersionButtonVisibilityCommand with AddToEndSingleStrategy, so only the
	 * latest refreshing flag is replayed to a newly attached view.
	 */
	@Override
	public void setRefreshing(boolean visible) {
		FilesViewState.SetProVersionButtonVisibilityCommand command = new FilesViewState.SetProVersionButtonVisibilityCommand(visible);
		viewCommands.beforeApply(command);

		if (hasNotView()) {
			return;
		}
		for (FilesView view : views) {
			view.setRefreshing(visible);
		}

		viewCommands.afterApply(command);
	}

	/**
	 * Uses LoadBannerCommand, which carries no arguments; under AddToEndSingleStrategy it stays in
	 * the state, so showEmptyMessage runs again on each later attach.
	 */
	@Override
	public void showEmptyMessage() {
		FilesViewState.LoadBannerCommand command = new FilesViewState.LoadBannerCommand();
		viewCommands.beforeApply(command);

		if (hasNotView()) {
			return;
		}
		for (FilesView view : views) {
			view.showEmptyMessage();
		}

		viewCommands.afterApply(command);
	}

	/**
	 * The resource id goes into SetupToolbarCommand under OneExecutionStateStrategy. With no view
	 * attached, the message waits in the state, is shown once on the next attach, and is then
	 * removed.
	 */
	@Override
	public void showMessageRes(int navigationIcon) {
		FilesViewState.SetupToolbarCommand command = new FilesViewState.SetupToolbarCommand(navigationIcon);
		viewCommands.beforeApply(command);

		if (hasNotView()) {
			return;
		}
		for (FilesView view : views) {
			view.showMessageRes(navigationIcon);
		}

		viewCommands.afterApply(command);
	}

	/**
	 * ShowSearchFragmentCommand is one-shot, so a text message reaches a view once and is not
	 * repeated when the view is recreated.
	 */
	@Override
	public void showMessage(String mode) {
		FilesViewState.ShowSearchFragmentCommand command = new FilesViewState.ShowSearchFragmentCommand(mode);
		viewCommands.beforeApply(command);

		if (hasNotView()) {
			return;
		}
		for (FilesView view : views) {
			view.showMessage(mode);
		}

		viewCommands.afterApply(command);
	}

	/**
	 * Both arguments go into UpdateProVersionButtonCommand, whose apply calls openFolder with the
	 * same text and flag; only the latest pair stays in the state.
	 */
	@Override
	public void openFolder(String text, boolean enabled) {
		FilesViewState.UpdateProVersionButtonCommand command = new FilesViewState.UpdateProVersionButtonCommand(text, enabled);
		viewCommands.beforeApply(command);

		if (hasNotView()) {
			return;
		}
		for (FilesView view : views) {
			view.openFolder(text, enabled);
		}

		viewCommands.afterApply(command);
	}

	/**
	 * Keeps the latest ToolbarData and icon pair in UpdateToolbarCommand, so a recreated view
	 * receives the same toolbar setup.
	 */
	@Override
	public void showToolbar(ToolbarData toolbarData, int navigationIcon) {
		FilesViewState.UpdateToolbarCommand command = new FilesViewState.UpdateToolbarCommand(toolbarData, navigationIcon);
		viewCommands.beforeApply(command);

		if (hasNotView()) {
			return;
		}
		for (FilesView view : views) {
			view.showToolbar(toolbarData, navigationIcon);
		}

		viewCommands.afterApply(command);
	}

	/**
	 * Stored as ShowButtonRemoveDuplicatesCommand under AddToEndSingleStrategy, so a hide request
	 * stays in the state and is replayed on every later attach.
	 */
	@Override
	public void hideProgress() {
		FilesViewState.ShowButtonRemoveDuplicatesCommand command = new FilesViewState.ShowButtonRemoveDuplicatesCommand();
		viewCommands.beforeApply(command);

		if (hasNotView()) {
			return;
		}
		for (FilesView view : views) {
			view.hideProgress();
		}

		viewCommands.afterApply(command);

	}

	/**
	 * OpenDuplicatesInDevelopmentCommand is one-shot: a progress request made while detached is
	 * shown once on the next attach and is not kept after that.
	 */
	@Override
	public void showProgress() {
		FilesViewState.OpenDuplicatesInDevelopmentCommand command = new FilesViewState.OpenDuplicatesInDevelopmentCommand();
		viewCommands.beforeApply(command);

		if (hasNotView()) {
			return;
		}
		for (FilesView view : views) {
			view.showProgress();
		}

		viewCommands.afterApply(command);
	}

	/**
	 * CloseSearchFragmentCommand has no fields and stays in the state, so clearList is called
	 * again whenever a view attaches later.
	 */
	@Override
	public void clearList() {
		FilesViewState.CloseSearchFragmentCommand command = new FilesViewState.CloseSearchFragmentCommand();
		viewCommands.beforeApply(command);

		if (hasNotView()) {
			return;
		}
		for (FilesView view : views) {
			view.clearList();
		}

		viewCommands.afterApply(command);
	}

	/**
	 * The flag is held by SetBannerVisibleCommand; a newer call replaces the older one, so only
	 * the last visibility is replayed.
	 */
	@Override
	public void setEmptyVisible(boolean visible) {
		FilesViewState.SetBannerVisibleCommand command = new FilesViewState.SetBannerVisibleCommand(visible);
		viewCommands.beforeApply(command);

		if (hasNotView()) {
			return;
		}
		for (FilesView view : views) {
			view.setEmptyVisible(visible);
		}

		viewCommands.afterApply(command);
	}

	/**
	 * The key set and callback are kept by reference in SetFragmentResultListenerCommand and stay
	 * in the state, so a recreated view registers the same listener again on attach.
	 */
	@Override
	public void listenFragmentResults(Set<String> requestKey, Function2<? super String, ? super Bundle, Unit> listener) {
		FilesViewState.SetFragmentResultListenerCommand command = new FilesViewState.SetFragmentResultListenerCommand(requestKey, listener);
		viewCommands.beforeApply(command);

		if (hasNotView()) {
			return;
		}
		for (FilesView view : views) {
			view.listenFragmentResults(requestKey, listener);
		}

		viewCommands.afterApply(command);
	}

	/**
	 * Handled by ChangeMenuItemSortIconCommand, which keeps the Drawable reference and passes it
	 * to setToolbarIcon on replay.
	 */
	@Override
	public void setToolbarIcon(Drawable icon) {
		FilesViewState.ChangeMenuItemSortIconCommand command = new FilesViewState.ChangeMenuItemSortIconCommand(icon);
		viewCommands.beforeApply(command);

		if (hasNotView()) {
			return;
		}
		for (FilesView view : views) {
			view.setToolbarIcon(icon);
		}

		viewCommands.afterApply(command);
	}

	/**
	 * The function is carried by ShowSubscriptionDialogCommand under OneExecutionStateStrategy. It
	 * runs against a FragmentManager once, waiting in the state if no view is attached yet.
	 */
	@Override
	public void withFragmentManager(Function1<? super FragmentManager, Unit> fn) {
		FilesViewState.ShowSubscriptionDialogCommand command = new FilesViewState.ShowSubscriptionDialogCommand(fn);
		viewCommands.beforeApply(command);

		if (hasNotView()) {
			return;
		}
		for (FilesView view : views) {
			view.withFragmentManager(fn);
		}

		viewCommands.afterApply(command);
	}

	/**
	 * ChangeToolbarLayoutIconCommand is a separate command class from the one setToolbarIcon uses,
	 * so each icon keeps its own latest value in the state.
	 */
	@Override
	public void setNavigationIcon(Drawable icon) {
		FilesViewState.ChangeToolbarLayoutIconCommand command = new FilesViewState.ChangeToolbarLayoutIconCommand(icon);
		viewCommands.beforeApply(command);

		if (hasNotView()) {
			return;
		}
		for (FilesView view : views) {
			view.setNavigationIcon(icon);
		}

		viewCommands.afterApply(command);
	}

	/**
	 * OpenTabCommand is one-shot, so this title resource is applied once and is not replayed when
	 * the view is recreated.
	 */
	@Override
	public void setTitleRes(int tab) {
		FilesViewState.OpenTabCommand command = new FilesViewState.OpenTabCommand(tab);
		viewCommands.beforeApply(command);

		if (hasNotView()) {
			return;
		}
		for (FilesView view : views) {
			view.setTitleRes(tab);
		}

		viewCommands.afterApply(command);
	}

	/**
	 * ShowSortDialogCommand carries no data and is delivered once, then dropped from the state.
	 */
	@Override
	public void showLoading() {
		FilesViewState.ShowSortDialogCommand command = new FilesViewState.ShowSortDialogCommand();
		viewCommands.beforeApply(command);

		if (hasNotView()) {
			return;
		}
		for (FilesView view : views) {
			view.showLoading();
		}

		viewCommands.afterApply(command);
	}

	/**
	 * The constructor takes requestKey first and bundle second, the reverse of this method's
	 * parameters; apply swaps them back when it calls setFragmentResult.
	 */
	@Override
	public void setFragmentResult(Bundle bundle, String requestKey) {
		FilesViewState.SetFragmentResultCommand command = new FilesViewState.SetFragmentResultCommand(requestKey, bundle);
		viewCommands.beforeApply(command);

		if (hasNotView()) {
			return;
		}
		for (FilesView view : views) {
			view.setFragmentResult(bundle, requestKey);
		}

		viewCommands.afterApply(command);
	}

	/**
	 * All three ScanResult values are stored together, the first in the field named command, and
	 * are replayed in the same order.
	 */
	@Override
	public void showBreadcrumb(ScanResult mainBadge, ScanResult secondaryBadge, ScanResult tertiaryBadge) {
		FilesViewState.UpdateBadgesCommand command = new FilesViewState.UpdateBadgesCommand(mainBadge, secondaryBadge, tertiaryBadge);
		viewCommands.beforeApply(command);

		if (hasNotView()) {
			return;
		}
		for (FilesView view : views) {
			view.showBreadcrumb(mainBadge, secondaryBadge, tertiaryBadge);
		}

		viewCommands.afterApply(command);
	}

	public final class ChangeMenuItemSortIconCommand extends ViewCommand<FilesView> {
		public final Drawable command;

		public ChangeMenuItemSortIconCommand(Drawable command) {
			super("changeMenuItemSortIcon", AddToEndSingleStrategy.class);
			this.command = command;
		}

		@Override
		public void apply(FilesView filesView) {
			filesView.setToolbarIcon(command);
		}
	}

	public final class ShowSearchFragmentCommand extends ViewCommand<FilesView> {
		public final String command;

		public ShowSearchFragmentCommand(String command) {
			super("showSearchFragment", OneExecutionStateStrategy.class);
			this.command = command;
		}

		@Override
		public void apply(FilesView filesView) {
			filesView.showMessage(command);
		}
	}

	public final class ShowSortDialogCommand extends ViewCommand<FilesView> {

		public ShowSortDialogCommand() {
			super("showSortDialog", OneExecutionStateStrategy.class);
		}

		@Override
		public void apply(FilesView filesView) {
			filesView.showLoading();
		}
	}

	public final class OpenTabCommand extends ViewCommand<FilesView> {
		public final int command;

		public OpenTabCommand(int command) {
			super("openTab", OneExecutionStateStrategy.class);
			this.command = command;
		}

		@Override
		public void apply(FilesView filesView) {
			filesView.setTitleRes(command);
		}
	}

	public final class SetBannerVisibleCommand extends ViewCommand<FilesView> {
		public final boolean command;

		public SetBannerVisibleCommand(boolean command) {
			super("setBannerVisible", AddToEndSingleStrategy.class);
			this.command = command;
		}

		@Override
		public void apply(FilesView filesView) {
			filesView.setEmptyVisible(command);
		}
	}

	public final class CloseSearchFragmentCommand extends ViewCommand<FilesView> {

		public CloseSearchFragmentCommand() {
			super("closeSearchFragment", AddToEndSingleStrategy.class);
		}

		@Override
		public void apply(FilesView filesView) {
			filesView.clearList();
		}
	}

	public final class UpdateBadgesCommand extends ViewCommand<FilesView> {
		public final ScanResult command;
		public final ScanResult secondaryBadge;
		public final ScanResult tertiaryBadge;

		public UpdateBadgesCommand(ScanResult command, ScanResult secondaryBadge, ScanResult tertiaryBadge) {
			super("updateBadges", AddToEndSingleStrategy.class);
			this.command = command;
			this.secondaryBadge = secondaryBadge;
			this.tertiaryBadge = tertiaryBadge;
		}

		@Override
		public void apply(FilesView filesView) {
			filesView.showBreadcrumb(command, secondaryBadge, tertiaryBadge);
		}
	}

	public final class UpdateToolbarCommand extends ViewCommand<FilesView> {
		public final ToolbarData command;
		public final int navigationIcon;

		public UpdateToolbarCommand(ToolbarData command, int navigationIcon) {
			super("updateToolbar", AddToEndSingleStrategy.class);
			this.command = command;
			this.navigationIcon = navigationIcon;
		}

		@Override
		public void apply(FilesView filesView) {
			filesView.showToolbar(command, navigationIcon);
		}
	}

	/**
	 * One-shot, so a result set while no view is attached reaches the next view once rather than
	 * being delivered again on each recreation.
	 */
	public final class SetFragmentResultCommand extends ViewCommand<FilesView> {
		public final Bundle command;
		public final String id;

		public SetFragmentResultCommand(String id, Bundle command) {
			super("setFragmentResult", OneExecutionStateStrategy.class);
			this.id = id;
			this.command = command;
		}

		@Override
		public void apply(FilesView filesView) {
			filesView.setFragmentResult(command, id);
		}
	}

	public final class SetFragmentResultListenerCommand extends ViewCommand<FilesView> {
		public final Function2<? super String, ? super Bundle, Unit> command;
		public final Set<String> id;

		public SetFragmentResultListenerCommand(Set<String> id, Function2<? super String, ? super Bundle, Unit> command) {
			super("setFragmentResultListener", AddToEndSingleStrategy.class);
			this.id = id;
			this.command = command;
		}

		@Override
		public void apply(FilesView view) {
			view.listenFragmentResults(id, command);
		}
	}

	public final class LoadBannerCommand extends ViewCommand<FilesView> {
		public LoadBannerCommand() {
			super("loadBanner", AddToEndSingleStrategy.class);
		}

		@Override
		public void apply(FilesView view) {
			view.showEmptyMessage();
		}
	}

	public final class SetupToolbarCommand extends ViewCommand<FilesView> {
		public final int command;

		public SetupToolbarCommand(int command) {
			super("setupToolbar", OneExecutionStateStrategy.class);
			this.command = command;
		}

		@Override
		public void apply(FilesView view) {
			view.showMessageRes(command);
		}
	}

	public final class ShowButtonRemoveDuplicatesCommand extends ViewCommand<FilesView> {
		public ShowButtonRemoveDuplicatesCommand() {
			super("showButtonRemoveDuplicates", AddToEndSingleStrategy.class);
		}

		@Override
		public void apply(FilesView view) {
			view.hideProgress();
		}
	}

	public final class OpenDuplicatesInDevelopmentCommand extends ViewCommand<FilesView> {
		public OpenDuplicatesInDevelopmentCommand() {
			super("openDuplicatesInDevelopment", OneExecutionStateStrategy.class);
		}

		@Override
		public void apply(FilesView view) {
			view.showProgress();
		}
	}

	public final class SetProVersionButtonVisibilityCommand extends ViewCommand<FilesView> {
		public final boolean command;

		public SetProVersionButtonVisibilityCommand(boolean command) {
			super("setProVersionButtonVisibility", AddToEndSingleStrategy.class);
			this.command = command;
		}

		@Override
		public void apply(FilesView view) {
			view.setRefreshing(command);
		}
	}

	public final class UpdateProVersionButtonCommand extends ViewCommand<FilesView> {
		public final String command;
		public final boolean enabled;

		public UpdateProVersionButtonCommand(String command, boolean enabled) {
			super("updateProVersionButton", AddToEndSingleStrategy.class);
			this.command = command;
			this.enabled = enabled;
		}

		@Override
		public void apply(FilesView view) {
			view.openFolder(command, enabled);
		}
	}

	public final class ShowSubscriptionDialogCommand extends ViewCommand<FilesView> {
		public final Function1<? super FragmentManager, Unit> command;

		public ShowSubscriptionDialogCommand(Function1<? super FragmentManager, Unit> command) {
			super("showSubscriptionDialog", OneExecutionStateStrategy.class);
			this.command = command;
		}

		@Override
		public void apply(FilesView view) {
			view.withFragmentManager(command);
		}
	}

	public final class ChangeToolbarLayoutIconCommand extends ViewCommand<FilesView> {
		public final Drawable command;

		public ChangeToolbarLayoutIconCommand(Drawable command) {
			super("changeToolbarLayoutIcon", AddToEndSingleStrategy.class);
			this.command = command;
		}

		@Override
		public void apply(FilesView view) {
			view.setNavigationIcon(command);
		}
	}
}
