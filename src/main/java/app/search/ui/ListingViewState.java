/*
 * Records each SearchView call as a Moxy command and forwards it to every attached view, so that a
 * view that attaches later or is recreated can be brought up to date. Each interface method builds
 * its command and passes it to viewCommands.beforeApply. It then calls the same method on each
 * view in views and finally calls afterApply; when no view is attached it returns right after
 * beforeApply, leaving the command stored. The nested command classes carry the arguments and
 * replay the call in apply. Commands under AddToEndSingleStrategy keep only the newest command per
 * tag as lasting screen state, while OneExecutionStateStrategy commands run once and are then
 * dropped.
 */
package app.search.ui;

import android.graphics.drawable.Drawable;
import android.net.Uri;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import search.ui.SearchGridViewObject;
import search.ui.SearchLinearViewObject;

public final class ListingViewState extends MvpViewState<SearchView> implements SearchView {

  @Override
  public void showProgress() {
    // Tagged initSearch with OneExecutionStateStrategy, so the call reaches the views now or, if
    // none is attached, only the next view to attach.
    ViewCommand<SearchView> showProgressCommand = new InitSearchCommand();
    // beforeApply must run before the hasNotView check so the command is stored even with no view
    // attached; otherwise the call would be lost.
    viewCommands.beforeApply(showProgressCommand);

    // Returning here skips afterApply, which leaves a one-execution command queued so it is
    // delivered when a view attaches.
    if (hasNotView()) {
      return;
    }

    for (SearchView viewImpl : views) {
      viewImpl.showProgress();
    }

    // afterApply runs only after every view has received the call; it lets a one-execution command
    // be dropped, and it leaves an add-to-end-single command stored for replay.
    viewCommands.afterApply(showProgressCommand);
  }

  @Override
  public void openUri(Uri fileUri, String fileName) {
    // One-execution, so opening the URI is not repeated when a view is recreated after the command
    // has already run.
    ViewCommand<SearchView> onFileClickCommand = new OnFileClickCommand(fileUri, fileName);
    viewCommands.beforeApply(onFileClickCommand);

    if (hasNotView()) {
      return;
    }

    for (SearchView viewImpl : views) {
      viewImpl.openUri(fileUri, fileName);
    }

    viewCommands.afterApply(onFileClickCommand);
  }

  @Override
  public void showTitledMessage(String url, String currentTitle) {
    ViewCommand<SearchView> onPdfClickCommand = new OnPdfClickCommand(url, currentTitle);
    viewCommands.beforeApply(onPdfClickCommand);

    if (hasNotView()) {
      return;
    }

    for (SearchView viewImpl : views) {
      viewImpl.showTitledMessage(url, currentTitle);
    }

    viewCommands.afterApply(onPdfClickCommand);
  }

  @Override
  public void showText(String text) {
    ViewCommand<SearchView> onImageClickCommand = new OnImageClickCommand(text);
    viewCommands.beforeApply(onImageClickCommand);

    if (hasNotView()) {
      return;
    }

    for (SearchView viewImpl : views) {
      viewImpl.showText(text);
    }

    viewCommands.afterApply(onImageClickCommand);
  }

  @Override
  public void showErrorMessage(int vibrationId, String message) {
    // The int and string go into OnMediaClickCommand as mediaId and mediaTitle and are passed back
    // to showErrorMessage unchanged and in the same order.
    ViewCommand<SearchView> onMediaClickCommand = new OnMediaClickCommand(vibrationId, message);
    viewCommands.beforeApply(onMediaClickCommand);

    if (hasNotView()) {
      return;
    }

    for (SearchView viewImpl : views) {
      viewImpl.showErrorMessage(vibrationId, message);
    }

    viewCommands.afterApply(onMediaClickCommand);
  }

  @Override
  public void clearResults() {
    // Under the repeatSearch tag with AddToEndSingleStrategy, only the newest clear is kept, and a
    // reattaching view receives clearResults again.
    ViewCommand<SearchView> repeatSearchCommand = new RepeatSearchCommand();
    viewCommands.beforeApply(repeatSearchCommand);

    if (hasNotView()) {
      return;
    }

    for (SearchView viewImpl : views) {
      viewImpl.clearResults();
    }

    viewCommands.afterApply(repeatSearchCommand);
  }

  @Override
  public void showMessage(String query) {
    // One-execution, so the message is shown once and is not replayed to a recreated view.
    ViewCommand<SearchView> sendResultOnSearchCommand = new SendResultOnSearchCommand(query);
    viewCommands.beforeApply(sendResultOnSearchCommand);

    if (hasNotView()) {
      return;
    }

    for (SearchView viewImpl : views) {
      viewImpl.showMessage(query);
    }

    viewCommands.afterApply(sendResultOnSearchCommand);
  }

  @Override
  public void showWarning(String result) {
    ViewCommand<SearchView> sendShowFileResultCommand = new SendShowFileResultCommand(result);
    viewCommands.beforeApply(sendShowFileResultCommand);

    if (hasNotView()) {
      return;
    }

    for (SearchView viewImpl : views) {
      viewImpl.showWarning(result);
    }

    viewCommands.afterApply(sendShowFileResultCommand);
  }

  @Override
  public void setLoading(boolean show) {
    // Tagged showProgress with AddToEndSingleStrategy, which is separate from the initSearch
    // command that showProgress() records; setLoading(true) followed by setLoading(false) keeps
    // only the false command, so a reattached view replays setLoading(false) alone.
    ViewCommand<SearchView> showProgressCommand = new ShowProgressCommand(show);
    viewCommands.beforeApply(showProgressCommand);

    if (hasNotView()) {
      return;
    }

    for (SearchView viewImpl : views) {
      viewImpl.setLoading(show);
    }

    viewCommands.afterApply(showProgressCommand);
  }

  @Override
  public void showResultList() {
    // Add-to-end-single under hideKeyboard, so showResultList is replayed on every reattach, not
    // only once.
    ViewCommand<SearchView> hideKeyboardCommand = new HideKeyboardCommand();
    viewCommands.beforeApply(hideKeyboardCommand);

    if (hasNotView()) {
      return;
    }

    for (SearchView viewImpl : views) {
      viewImpl.showResultList();
    }

    viewCommands.afterApply(hideKeyboardCommand);
  }

  @Override
  public void showRetry() {
    // One-execution, so showRetry reaches one attach cycle and is then dropped.
    ViewCommand<SearchView> showSortDialogCommand = new ShowSortDialogCommand();
    viewCommands.beforeApply(showSortDialogCommand);

    if (hasNotView()) {
      return;
    }

    for (SearchView viewImpl : views) {
      viewImpl.showRetry();
    }

    viewCommands.afterApply(showSortDialogCommand);
  }

  @Override
  public void showIcon(Drawable icon) {
    // The two icon commands use different tags, so setting this icon does not evict the stored
    // placeholder icon, and each keeps its own newest value.
    ViewCommand<SearchView> changeToolbarLayoutIconCommand = new ChangeToolbarLayoutIconCommand(icon);
    viewCommands.beforeApply(changeToolbarLayoutIconCommand);

    if (hasNotView()) {
      return;
    }

    for (SearchView viewImpl : views) {
      viewImpl.showIcon(icon);
    }

    viewCommands.afterApply(changeToolbarLayoutIconCommand);
  }

  @Override
  public void showToast(String content) {
    ViewCommand<SearchView> showBottomDialogCommand = new ShowBottomDialogCommand(content);
    viewCommands.beforeApply(showBottomDialogCommand);

    if (hasNotView()) {
      return;
    }

    for (SearchView viewImpl : views) {
      viewImpl.showToast(content);
    }

    viewCommands.afterApply(showBottomDialogCommand);
  }

  @Override
  public void showPlaceholderIcon(Drawable icon) {
    ViewCommand<SearchView> changeToolbarSortIconCommand = new ChangeToolbarSortIconCommand(icon);
    viewCommands.beforeApply(changeToolbarSortIconCommand);

    if (hasNotView()) {
      return;
    }

    for (SearchView viewImpl : views) {
      viewImpl.showPlaceholderIcon(icon);
    }

    viewCommands.afterApply(changeToolbarSortIconCommand);
  }

  @Override
  public void showFiles(List<SearchLinearViewObject> files) {
    // The command keeps the list reference it is given, so a replay shows whatever the list holds
    // at replay time.
    ViewCommand<SearchView> updateLinearLayoutCommand = new UpdateLinearLayoutCommand(files);
    viewCommands.beforeApply(updateLinearLayoutCommand);

    if (hasNotView()) {
      return;
    }

    for (SearchView viewImpl : views) {
      viewImpl.showFiles(files);
    }

    viewCommands.afterApply(updateLinearLayoutCommand);
  }

  @Override
  public void showSuggestions(List<SearchGridViewObject> items) {
    // updateGridLayout and updateLinearLayout are different tags, so the newest grid list and the
    // newest linear list are both kept and replayed.
    ViewCommand<SearchView> updateGridLayoutCommand = new UpdateGridLayoutCommand(items);
    viewCommands.beforeApply(updateGridLayoutCommand);

    if (hasNotView()) {
      return;
    }

    for (SearchView viewImpl : views) {
      viewImpl.showSuggestions(items);
    }

    viewCommands.afterApply(updateGridLayoutCommand);
  }

  @Override
  public void setEmptyState(boolean present) {
    // The present flag is stored in the command's field named empty and passed back unchanged to
    // setEmptyState.
    ViewCommand<SearchView> showNoticeCommand = new ShowNoticeCommand(present);
    viewCommands.beforeApply(showNoticeCommand);

    if (hasNotView()) {
      return;
    }

    for (SearchView viewImpl : views) {
      viewImpl.setEmptyState(present);
    }

    viewCommands.afterApply(showNoticeCommand);
  }

  /**
   * A command to update layout with list of {@link SearchLinearViewObject}s.
   *
   * @see SearchView#showFiles(List)
   */
  public final class UpdateLinearLayoutCommand extends ViewCommand<SearchView> {
    /**
     * Held for replay; apply hands this same reference to showFiles.
     */
    public final List<SearchLinearViewObject> items;

    public UpdateLinearLayoutCommand(List<SearchLinearViewObject> items) {
      // AddToEndSingleStrategy compares this tag string to find and remove the earlier stored
      // command it replaces.
      super("updateLinearLayout", AddToEndSingleStrategy.class);
      this.items = items;
    }

    @Override
    public void apply(SearchView mvpView) {
      mvpView.showFiles(items);
    }
  }

  /**
   * A command to update layout with list of {@link SearchGridViewObject}s.
   *
   * @see SearchView#showSuggestions(List)
   */
  public final class UpdateGridLayoutCommand extends ViewCommand<SearchView> {
    /**
     * Held for replay; apply hands this same reference to showSuggestions.
     */
    public final List<SearchGridViewObject> items;

    public UpdateGridLayoutCommand(List<SearchGridViewObject> items) {
      super("updateGridLayout", AddToEndSingleStrategy.class);
      this.items = items;
    }

    @Override
    public void apply(SearchView mvpView) {
      mvpView.showSuggestions(items);
    }
  }

  /**
   * Carries no arguments, so every instance under this tag replays the identical clearResults
   * call.
   */
  public final class RepeatSearchCommand extends ViewCommand<SearchView> {
    public RepeatSearchCommand() {
      super("repeatSearch", AddToEndSingleStrategy.class);
    }

    @Override
    public void apply(SearchView mvpView) {
      mvpView.clearResults();
    }
  }

  /**
   * @see SearchView#setLoading(boolean)
   */
  public final class ShowProgressCommand extends ViewCommand<SearchView> {
    /**
     * The loading flag as passed to setLoading, replayed unchanged.
     */
    public final boolean show;

    public ShowProgressCommand(boolean show) {
      super("showProgress", AddToEndSingleStrategy.class);
      this.show = show;
    }

    @Override
    public void apply(SearchView mvpView) {
      mvpView.setLoading(show);
    }
  }

  /**
   * @see SearchView#showResultList()
   */
  public final class HideKeyboardCommand extends ViewCommand<SearchView> {
    public HideKeyboardCommand() {
      super("hideKeyboard", AddToEndSingleStrategy.class);
    }

    @Override
    public void apply(SearchView mvpView) {
      mvpView.showResultList();
    }
  }

  /**
   * Stores the setEmptyState argument; true or false is replayed as given.
   */
  public final class ShowNoticeCommand extends ViewCommand<SearchView> {
    public final boolean empty;

    public ShowNoticeCommand(boolean empty) {
      super("showNotice", AddToEndSingleStrategy.class);
      this.empty = empty;
    }

    @Override
    public void apply(SearchView mvpView) {
      mvpView.setEmptyState(empty);
    }
  }

  /**
   * A command to show the bottomDialog on the View.
   */
  public final class ShowBottomDialogCommand extends ViewCommand<SearchView> {
    /**
     * The toast text; with OneExecutionStateStrategy the toast appears once and is not shown again
     * on reattach.
     */
    public final String content;

    public ShowBottomDialogCommand(String content) {
      super("showBottomDialog", OneExecutionStateStrategy.class);
      this.content = content;
    }

    @Override
    public void apply(SearchView mvpView) {
      mvpView.showToast(content);
    }
  }

  /**
   * One-shot command that replays openUri with the stored URI and name.
   */
  public final class OnFileClickCommand extends ViewCommand<SearchView> {
    public final Uri fileUri;
    public final String fileName;

    public OnFileClickCommand(Uri fileUri, String fileName) {
      super("onFileClick", OneExecutionStateStrategy.class);
      this.fileUri = fileUri;
      this.fileName = fileName;
    }

    @Override
    public void apply(SearchView mvpView) {
      mvpView.openUri(fileUri, fileName);
    }
  }

  /**
   * Replays showErrorMessage(mediaId, mediaTitle) once on the next view if none was attached when
   * the call was made.
   */
  public final class OnMediaClickCommand extends ViewCommand<SearchView> {
    public final int mediaId;
    public final String mediaTitle;

    public OnMediaClickCommand(int mediaId, String mediaTitle) {
      super("onMediaClick", OneExecutionStateStrategy.class);
      this.mediaId = mediaId;
      this.mediaTitle = mediaTitle;
    }

    @Override
    public void apply(SearchView mvpView) {
      mvpView.showErrorMessage(mediaId, mediaTitle);
    }
  }

  /**
   * The stored string is passed to showText as is.
   */
  public final class OnImageClickCommand extends ViewCommand<SearchView> {
    public final String imageUrl;

    public OnImageClickCommand(String imageUrl) {
      super("onImageClick", OneExecutionStateStrategy.class);
      this.imageUrl = imageUrl;
    }

    @Override
    public void apply(SearchView mvpView) {
      mvpView.showText(imageUrl);
    }
  }

  /**
   * Replays showTitledMessage with url first and title second, matching the original argument
   * order.
   */
  public final class OnPdfClickCommand extends ViewCommand<SearchView> {
    public final String url;
    public final String title;

    public OnPdfClickCommand(String url, String title) {
      super("onPdfClick", OneExecutionStateStrategy.class);
      this.url = url;
      this.title = title;
    }

    @Override
    public void apply(SearchView mvpView) {
      mvpView.showTitledMessage(url, title);
    }
  }

  /**
   * No-argument one-shot command behind showProgress().
   */
  public final class InitSearchCommand extends ViewCommand<SearchView> {
    public InitSearchCommand() {
      super("initSearch", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(SearchView mvpView) {
      mvpView.showProgress();
    }
  }

  /**
   * Delivers showWarning once with the stored result string.
   */
  public final class SendShowFileResultCommand extends ViewCommand<SearchView> {
    public final String result;

    public SendShowFileResultCommand(String result) {
      super("sendShowFileResult", OneExecutionStateStrategy.class);
      this.result = result;
    }

    @Override
    public void apply(SearchView mvpView) {
      mvpView.showWarning(result);
    }
  }

  /**
   * Delivers showMessage once with the stored query string.
   */
  public final class SendResultOnSearchCommand extends ViewCommand<SearchView> {
    public final String query;

    public SendResultOnSearchCommand(String query) {
      super("sendResultOnSearch", OneExecutionStateStrategy.class);
      this.query = query;
    }

    @Override
    public void apply(SearchView mvpView) {
      mvpView.showMessage(query);
    }
  }

  /**
   * Its stored icon is replayed through showPlaceholderIcon on each reattach.
   */
  public final class ChangeToolbarSortIconCommand extends ViewCommand<SearchView> {
    public final Drawable icon;

    public ChangeToolbarSortIconCommand(Drawable icon) {
      super("changeToolbarSortIcon", AddToEndSingleStrategy.class);
      this.icon = icon;
    }

    @Override
    public void apply(SearchView mvpView) {
      mvpView.showPlaceholderIcon(icon);
    }
  }

  /**
   * Its stored icon is replayed through showIcon on each reattach.
   */
  public final class ChangeToolbarLayoutIconCommand extends ViewCommand<SearchView> {
    public final Drawable icon;

    public ChangeToolbarLayoutIconCommand(Drawable icon) {
      super("changeToolbarLayoutIcon", AddToEndSingleStrategy.class);
      this.icon = icon;
    }

    @Override
    public void apply(SearchView mvpView) {
      mvpView.showIcon(icon);
    }
  }

  /**
   * No-argument one-shot command behind showRetry().
   */
  public final class ShowSortDialogCommand extends ViewCommand<SearchView> {
    public ShowSortDialogCommand() {
      super("showSortDialog", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(SearchView mvpView) {
      mvpView.showRetry();
    }
  }
}
