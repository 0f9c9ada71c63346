/*
 * Relays main-screen calls from a presenter to every attached MainView and records each call as a
 * Moxy command, so calls made while no view is attached are not lost. Every public method follows
 * one order: build the command with its arguments, register it with beforeApply, return early if
 * no view is attached, call the matching method on each view, then call afterApply. Every command
 * except the files badge and initIronSource uses OneExecutionStateStrategy and is delivered once.
 * Those two use AddToEndSingleStrategy and are replayed to every view that attaches. Commands keep
 * their arguments in final fields until the queue drops them.
 */
package app.main;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.DialogFragment;

import app.helper.ScanResult;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public final class MainViewState extends MvpViewState<MainView> implements MainView {

    /**
     * One-shot: once a view has run it, the queue drops it, so a recreated view is not switched to
     * this tab again.
     */
    public final class SetTabCommand extends ViewCommand<MainView> {

        public final int index;

        public SetTabCommand(int index) {
            super("setTab", OneExecutionStateStrategy.class);
            this.index = index;
        }

        @Override
        public void apply(@NonNull MainView view) {
            view.setTab(this.index);
        }
    }

    @Override
    public void setTab(int fragmentId) {
        SetTabCommand command = new SetTabCommand(fragmentId);
        // Registered before the view check, so with no view attached the command waits in the
        // queue and is applied when a view attaches.
        this.viewCommands.beforeApply(command);

        // The early return skips afterApply, so the pending one-shot command is not removed before
        // any view has seen it.
        if (hasNotView()) {
            return;
        }

        // Each attached view receives the call directly; the queue is only updated here, not
        // replayed.
        for (final MainView view : views) {
            view.setTab(fragmentId);
        }

        // Lets OneExecutionStateStrategy remove the command after the attached views have run it.
        this.viewCommands.afterApply(command);
    }

    /**
     * If exit is called while no view is attached, the first view to attach runs exit when the
     * queue replays it.
     */
    public final class ExitCommand extends ViewCommand<MainView> {
        public ExitCommand() {
            super("exit", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(@NonNull MainView view) {
            view.exit();
        }
    }

    /**
     * Repeated exit calls with no view attached queue one command each, because one-shot commands
     * are appended rather than merged, so an attaching view runs exit several times.
     */
    @Override
    public void exit() {
        ExitCommand command = new ExitCommand();
        this.viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (final MainView view : views) {
            view.exit();
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * Carries the navigation item index and is delivered once. It is a separate class from
     * SetTabCommand, so calling both queues two commands.
     */
    public final class CheckNavigationItemCommand extends ViewCommand<MainView> {

        public final int index;

        public CheckNavigationItemCommand(final int index) {
            super("checkNavigationItem", OneExecutionStateStrategy.class);
            this.index = index;
        }

        @Override
        public void apply(@NonNull MainView view) {
            view.checkNavigationItem(this.index);
        }
    }

    /**
     * The index is not range-checked here; whatever int is passed reaches the view.
     */
    @Override
    public void checkNavigationItem(int index) {
        CheckNavigationItemCommand command = new CheckNavigationItemCommand(index);
        this.viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (final MainView view : views) {
            view.checkNavigationItem(index);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * Holds the DialogFragment instance itself. While no view is attached, the queue keeps that
     * instance until a view shows it.
     */
    public final class ShowDialogCommand extends ViewCommand<MainView> {

        public final DialogFragment dialog;

        public ShowDialogCommand(DialogFragment dialog) {
            super("showDialog", OneExecutionStateStrategy.class);
            this.dialog = dialog;
        }

        @Override
        public void apply(@NonNull MainView view) {
            view.showDialog(this.dialog);
        }
    }

    /**
     * Each showDialog call made while detached adds its own command, so two calls give the next
     * attached view two dialogs to show.
     */
    @Override
    public void showDialog(DialogFragment dialog) {
        ShowDialogCommand command = new ShowDialogCommand(dialog);
        this.viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (final MainView view : views) {
            view.showDialog(dialog);
        }

        this.viewCommands.afterApply(command);
    }

    // View state commands =========================================================================

    public final class SetFilesBadgeCommand extends ViewCommand<MainView> {

        public final ScanResult badge;

        /**
         * AddToEndSingleStrategy keeps only the newest badge command, so each new ScanResult
         * replaces the queued one and every view that attaches later gets the latest result.
         */
        public SetFilesBadgeCommand(final ScanResult badge) {
            super("setFilesBadge", AddToEndSingleStrategy.class);
            this.badge = badge;
        }

        @Override
        public void apply(@NonNull MainView view) {
            view.setFilesBadge(this.badge);
        }
    }

    @Override
    public void setFilesBadge(final ScanResult scanResult) {
        // Example: badge A then badge B with no view attached leaves only B's command, so an
        // attaching view sees B alone.
        SetFilesBadgeCommand command = new SetFilesBadgeCommand(scanResult);
        this.viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (final MainView view : views) {
            view.setFilesBadge(scanResult);
        }

        // Under AddToEndSingleStrategy, afterApply leaves the command queued, so it is replayed on
        // each later attach.
        this.viewCommands.afterApply(command);
    }

    /**
     * Visibility flag for the bar animation. The command is one-shot, so the queue does not
     * re-animate a reattached view.
     */
    public final class AnimateNavigationBarCommand extends ViewCommand<MainView> {

        public final boolean visible;

        public AnimateNavigationBarCommand(final boolean visible) {
            super("animateNavigationBar", OneExecutionStateStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(@NonNull MainView view) {
            view.animateNavigationBar(this.visible);
        }
    }

    @Override
    public void animateNavigationBar(boolean visible) {
        // Calling true then false while detached queues both, so the attaching view animates in
        // and then out.
        AnimateNavigationBarCommand command = new AnimateNavigationBarCommand(visible);
        this.viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (final MainView view : views) {
            view.animateNavigationBar(visible);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * Takes no arguments; checking whether a player exists is left to the view's
     * openPlayerIfExists.
     */
    public final class OpenPlayerIfExistsCommand extends ViewCommand<MainView> {

        public OpenPlayerIfExistsCommand() {
            super("openPlayerIfExists", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(@NonNull MainView view) {
            view.openPlayerIfExists();
        }
    }

    @Override
    public void openPlayerIfExists() {
        OpenPlayerIfExistsCommand command = new OpenPlayerIfExistsCommand();
        this.viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (final MainView view : views) {
            view.openPlayerIfExists();
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * The constructor takes key before result, the reverse of setFragmentResult. apply passes them
     * back in the view method's order, result then key.
     */
    public final class SetFragmentResultCommand extends ViewCommand<MainView> {

        public final Bundle result;
        public final String key;

        public SetFragmentResultCommand(String key, Bundle result) {
            super("setFragmentResult", OneExecutionStateStrategy.class);
            this.key = key;
            this.result = result;
        }

        @Override
        public void apply(@NonNull MainView view) {
            view.setFragmentResult(result, key);
        }
    }

    @Override
    public void setFragmentResult(Bundle result, String key) {
        // Passes key first to match the constructor; the view still receives result and then key.
        SetFragmentResultCommand command = new SetFragmentResultCommand(key, result);
        this.viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (final MainView view : views) {
            view.setFragmentResult(result, key);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * One-shot and separate from setTab, so a queued selectFirstTab and a queued setTab would both
     * run, in the order they were called.
     */
    public final class SelectFirstTabCommand extends ViewCommand<MainView> {

        public SelectFirstTabCommand() {
            super("selectFirstTab", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(@NonNull MainView view) {
            view.selectFirstTab();
        }
    }

    @Override
    public void selectFirstTab() {
        SelectFirstTabCommand command = new SelectFirstTabCommand();
        this.viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (final MainView view : views) {
            view.selectFirstTab();
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * Carries an int index to openPlayerFromFiles and is delivered once.
     */
    public final class OpenPlayerFromFilesCommand extends ViewCommand<MainView> {

        public final int index;

        public OpenPlayerFromFilesCommand(int index) {
            super("openPlayerFromFiles", OneExecutionStateStrategy.class);
            this.index = index;
        }

        @Override
        public void apply(@NonNull MainView view) {
            view.openPlayerFromFiles(this.index);
        }
    }

    @Override
    public void openPlayerFromFiles(int index) {
        OpenPlayerFromFilesCommand command = new OpenPlayerFromFilesCommand(index);
        this.viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (final MainView view : views) {
            view.openPlayerFromFiles(index);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * Keeps the Intent until a view handles it, so a call made with no view attached still reaches
     * the next view to attach.
     */
    public final class OpenUpdateCommand extends ViewCommand<MainView> {

        public final Intent intent;

        public OpenUpdateCommand(Intent intent) {
            super("openUpdate", OneExecutionStateStrategy.class);
            this.intent = intent;
        }

        @Override
        public void apply(@NonNull MainView view) {
            view.openUpdate(this.intent);
        }
    }

    @Override
    public void openUpdate(Intent intent) {
        OpenUpdateCommand command = new OpenUpdateCommand(intent);
        this.viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (final MainView view : views) {
            view.openUpdate(intent);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * Stores tag first and args second, while showFragment takes args first; apply reorders them,
     * so adding a field means changing both orders.
     */
    public final class ShowFragmentCommand extends ViewCommand<MainView> {

        public final String tag;
        public final Bundle args;
        public final boolean addToBackStack;

        public ShowFragmentCommand(String tag, Bundle args, boolean addToBackStack) {
            super("showFragment", OneExecutionStateStrategy.class);
            this.tag = tag;
            this.args = args;
            this.addToBackStack = addToBackStack;
        }

        @Override
        public void apply(@NonNull MainView view) {
            view.showFragment(this.args, this.tag, this.addToBackStack);
        }
    }

    @Override
    public void showFragment(Bundle args, String tag, boolean addToBackStack) {
        // Builds the command with tag before args to match its constructor.
        ShowFragmentCommand command = new ShowFragmentCommand(tag, args, addToBackStack);
        this.viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (final MainView view : views) {
            view.showFragment(args, tag, addToBackStack);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * Name and path are stored in the same order that openPlayer takes them.
     */
    public final class OpenPlayerCommand extends ViewCommand<MainView> {

        public final String name;
        public final String path;

        public OpenPlayerCommand(String name, String path) {
            super("openPlayer", OneExecutionStateStrategy.class);
            this.name = name;
            this.path = path;
        }

        @Override
        public void apply(@NonNull MainView view) {
            view.openPlayer(this.name, this.path);
        }
    }

    @Override
    public void openPlayer(String name, String path) {
        OpenPlayerCommand command = new OpenPlayerCommand(name, path);
        this.viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (final MainView view : views) {
            view.openPlayer(name, path);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * Holds the FragmentManager callback and passes it, uncalled, to showDisableAdsDialog;
     * invoking it is left to the view.
     */
    public final class ShowDisableAdsDialogCommand extends ViewCommand<MainView> {

        /**
         * The wildcard lets a callback typed for any supertype of FragmentManager be passed.
         */
        public final Function1<? super FragmentManager, Unit> callback;

        public ShowDisableAdsDialogCommand(Function1<? super FragmentManager, Unit> callback) {
            super("showDisableAdsDialog", OneExecutionStateStrategy.class);
            this.callback = callback;
        }

        @Override
        public void apply(@NonNull MainView view) {
            view.showDisableAdsDialog(this.callback);
        }
    }

    @Override
    public void showDisableAdsDialog(Function1<? super FragmentManager, Unit> callback) {
        ShowDisableAdsDialogCommand command = new ShowDisableAdsDialogCommand(callback);
        this.viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (final MainView view : views) {
            view.showDisableAdsDialog(callback);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * Same shape as the disable-ads command but a separate class, so both can be pending at once
     * and run in call order.
     */
    public final class ShowSubscriptionDialogCommand extends ViewCommand<MainView> {

        public final Function1<? super FragmentManager, Unit> callback;

        public ShowSubscriptionDialogCommand(Function1<? super FragmentManager, Unit> callback) {
            super("showSubscriptionDialog", OneExecutionStateStrategy.class);
            this.callback = callback;
        }

        @Override
        public void apply(@NonNull MainView view) {
            view.showSubscriptionDialog(this.callback);
        }
    }

    @Override
    public void showSubscriptionDialog(Function1<? super FragmentManager, Unit> callback) {
        ShowSubscriptionDialogCommand command = new ShowSubscriptionDialogCommand(callback);
        this.viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (final MainView view : views) {
            view.showSubscriptionDialog(callback);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * The visible flag goes straight to showPermissionDialog, so false is also delivered as a
     * one-shot call rather than dropped.
     */
    public final class ShowPermissionDialogCommand extends ViewCommand<MainView> {

        public final boolean visible;

        public ShowPermissionDialogCommand(boolean visible) {
            super("showPermissionDialog", OneExecutionStateStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(@NonNull MainView view) {
            view.showPermissionDialog(this.visible);
        }
    }

    @Override
    public void showPermissionDialog(boolean visibility) {
        ShowPermissionDialogCommand command = new ShowPermissionDialogCommand(visibility);
        this.viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (final MainView view : views) {
            view.showPermissionDialog(visibility);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * The enabled field carries the forPlayer argument of requestPermission unchanged.
     */
    public final class RequestPermissionCommand extends ViewCommand<MainView> {

        public final boolean enabled;

        public RequestPermissionCommand(boolean enabled) {
            super("requestPermission", OneExecutionStateStrategy.class);
            this.enabled = enabled;
        }

        @Override
        public void apply(@NonNull MainView view) {
            view.requestPermission(this.enabled);
        }
    }

    @Override
    public void requestPermission(boolean forPlayer) {
        RequestPermissionCommand command = new RequestPermissionCommand(forPlayer);
        this.viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (final MainView view : views) {
            view.requestPermission(forPlayer);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * AddToEndSingleStrategy keeps this command queued after it runs, so every view that attaches,
     * a recreated one included, calls initIronSource again.
     */
    public final class InitIronSourceCommand extends ViewCommand<MainView> {

        public InitIronSourceCommand() {
            super("initIronSource", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(@NonNull MainView view) {
            view.initIronSource();
        }
    }

    @Override
    public void initIronSource() {
        // Repeated calls leave one InitIronSourceCommand queued, not several.
        InitIronSourceCommand command = new InitIronSourceCommand();
        this.viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (final MainView view : views) {
            view.initIronSource();
        }

        this.viewCommands.afterApply(command);
    }
}
