package app.ui.videos;

import java.util.Iterator;
import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import videocollection.YtVideoViewObject;

/**
 * Moxy view state for CalneNorView that records each view call as a ViewCommand and forwards it to
 * attached views. Every method passes its command to viewCommands.beforeApply, calls the view
 * method on each attached view only when one exists, and then calls afterApply. While no view is
 * attached, commands stay recorded and are replayed through apply to a view that attaches later.
 * Both video lists and the loading flag keep only their latest value for replay, while the error
 * is delivered once.
 */
public final class CalneNorViewState extends MvpViewState<CalneNorView> implements CalneNorView {
  @Override
  public final void showCollections(List<YtVideoViewObject> collection) {
    // Recorded as the personal-collection command, a different kind from the popular one, so a
    // view attaching later receives both lists.
    CalneNorViewState.SetPersonalVideoCollectionCommand command =
        new CalneNorViewState.SetPersonalVideoCollectionCommand(collection);
    this.viewCommands.beforeApply(command);
    if(this.hasNotView()) {
    } else {
      Iterator<CalneNorView> i = this.views.iterator();
      while(i.hasNext()) {
        CalneNorView view = i.next();
        view.showCollections(collection);
      }

      this.viewCommands.afterApply(command);
    }
  }

  @Override
  public final void showError(String errorUrl) {
    // One-shot: an error raised while detached reaches the next attached view once and is then
    // dropped.
    CalneNorViewState.OpenVideoInBrowserCommand command =
        new CalneNorViewState.OpenVideoInBrowserCommand(errorUrl);
    this.viewCommands.beforeApply(command);
    if(this.hasNotView()) {
    } else {
      Iterator<CalneNorView> i = this.views.iterator();
      while(i.hasNext()) {
        CalneNorView view = i.next();
        view.showError(errorUrl);
      }

      this.viewCommands.afterApply(command);
    }
  }

  @Override
  public final void setLoading(boolean isLoading) {
    // Only the newest loading flag survives for replay; for example, true and then false leaves
    // just false to replay.
    CalneNorViewState.SetFragmentVisibilityCommand command =
        new CalneNorViewState.SetFragmentVisibilityCommand(isLoading);
    this.viewCommands.beforeApply(command);
    if(this.hasNotView()) {
    } else {
      Iterator<CalneNorView> i = this.views.iterator();
      while(i.hasNext()) {
        CalneNorView view = i.next();
        view.setLoading(isLoading);
      }

      this.viewCommands.afterApply(command);
    }
  }

  @Override
  public final void showVideos(List<YtVideoViewObject> localVideos) {
    // The popular-collection command replaces any earlier one of its kind, so only the most recent
    // list is replayed.
    CalneNorViewState.SetPopularVideoCollectionCommand command =
        new CalneNorViewState.SetPopularVideoCollectionCommand(localVideos);
    this.viewCommands.beforeApply(command);
    if(this.hasNotView()) {
    } else {
      Iterator<CalneNorView> i = this.views.iterator();
      while(i.hasNext()) {
        CalneNorView view = i.next();
        view.showVideos(localVideos);
      }

      this.viewCommands.afterApply(command);
    }
  }

  /**
   * Each command's apply makes the same view call as its method with the stored arguments, so a
   * replay matches a live call.
   */
  public final class SetPopularVideoCollectionCommand extends ViewCommand<CalneNorView> {
    public final List<YtVideoViewObject> collection;

    public SetPopularVideoCollectionCommand(List<YtVideoViewObject> collection) {
      super("setPopularVideoCollection", AddToEndSingleStrategy.class);
      this.collection = collection;
    }

    @Override
    public final void apply(CalneNorView view) {
      view.showVideos(this.collection);
    }
  }

  public final class SetPersonalVideoCollectionCommand extends ViewCommand<CalneNorView> {
    public final List<YtVideoViewObject> collection;

    public SetPersonalVideoCollectionCommand(List<YtVideoViewObject> collection) {
      super("setPersonalVideoCollection", AddToEndSingleStrategy.class);
      this.collection = collection;
    }

    @Override
    public final void apply(CalneNorView view) {
      view.showCollections(this.collection);
    }
  }

  public final class SetFragmentVisibilityCommand extends ViewCommand<CalneNorView> {
    public final boolean isLoading;

    public SetFragmentVisibilityCommand(boolean isLoading) {
      super("setFragmentVisibility", AddToEndSingleStrategy.class);
      this.isLoading = isLoading;
    }

    @Override
    public final void apply(CalneNorView view) {
      view.setLoading(this.isLoading);
    }
  }

  public final class OpenVideoInBrowserCommand extends ViewCommand<CalneNorView> {
    public final String errorUrl;

    public OpenVideoInBrowserCommand(String errorUrl) {
      // apply hands the stored string to showError.
      super("openVideoInBrowser", OneExecutionStateStrategy.class);
      this.errorUrl = errorUrl;
    }

    @Override
    public final void apply(CalneNorView view) {
      view.showError(this.errorUrl);
    }
  }
}
