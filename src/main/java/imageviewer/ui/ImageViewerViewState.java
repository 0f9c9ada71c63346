/*
 * Moxy view state for the image viewer. Each call builds a command carrying its arguments and
 * records it with viewCommands.beforeApply. While views are attached, it calls the same method on
 * each of them directly, then afterApply. showUris and setLoading use AddToEndSingleStrategy, so
 * the newest image list and loading flag are what a later view receives. Scrolling, closing,
 * deleting and sharing use OneExecutionStateStrategy, as one-off actions rather than state.
 */
package imageviewer.ui;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Records each image viewer command so it can be replayed to views that attach later.
 */
public final class ImageViewerViewState extends MvpViewState<ImageViewerView> implements ImageViewerView {

    @Override
    public final void showUris(java.util.List<String> strings) {
        ShowUrisCommand command = new ShowUrisCommand(strings);
        // Recording comes first, so the command exists even when no view can take it now.
        viewCommands.beforeApply(command);
        // Without a view, the loop and afterApply are skipped, and the command stays as
        // beforeApply left it.
        if (hasNotView()) {
            return;
        }
        for (ImageViewerView view : views) {
            view.showUris(strings);
        }
        // afterApply runs only after every attached view has been called, letting the strategy
        // update its record for this delivery.
        viewCommands.afterApply(command);
    }

    @Override
    public final void scrollToPosition(int position) {
        ScrollToPositionCommand command = new ScrollToPositionCommand(position);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ImageViewerView view : views) {
            view.scrollToPosition(position);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public final void closeScreen() {
        CloseScreenCommand command = new CloseScreenCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ImageViewerView view : views) {
            view.closeScreen();
        }
        // For this OneExecutionStateStrategy command, afterApply is where the strategy settles the
        // delivered close.
        viewCommands.afterApply(command);
    }

    @Override
    public final void deleteImage(android.net.Uri uri) {
        DeleteImageCommand command = new DeleteImageCommand(uri);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ImageViewerView view : views) {
            view.deleteImage(uri);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public final void sharePath(String path) {
        SharePathCommand command = new SharePathCommand(path);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ImageViewerView view : views) {
            view.sharePath(path);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public final void setLoading(boolean aBoolean) {
        SetLoadingCommand command = new SetLoadingCommand(aBoolean);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ImageViewerView view : views) {
            view.setLoading(aBoolean);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Every showUris builds one of these under the same tag, and AddToEndSingleStrategy then keeps
     * only the newest image list.
     */
    public final class ShowUrisCommand extends ViewCommand<ImageViewerView> {
        public final java.util.List<String> strings;

        ShowUrisCommand(java.util.List<String> strings) {
            super("showUris", AddToEndSingleStrategy.class);
            this.strings = strings;
        }

        @Override
        public final void apply(ImageViewerView view) {
            view.showUris(strings);
        }
    }

    /**
     * The position is replayed to a view only as the one-execution strategy allows, never as
     * lasting state.
     */
    public final class ScrollToPositionCommand extends ViewCommand<ImageViewerView> {
        public final int position;

        ScrollToPositionCommand(int position) {
            super("scrollToPosition", OneExecutionStateStrategy.class);
            this.position = position;
        }

        @Override
        public final void apply(ImageViewerView view) {
            view.scrollToPosition(position);
        }
    }

    public final class CloseScreenCommand extends ViewCommand<ImageViewerView> {
        CloseScreenCommand() {
            super("closeScreen", OneExecutionStateStrategy.class);
        }

        @Override
        public final void apply(ImageViewerView view) {
            view.closeScreen();
        }
    }

    /**
     * Holds the uri so apply can repeat the same deletion on the view.
     */
    public final class DeleteImageCommand extends ViewCommand<ImageViewerView> {
        public final android.net.Uri uri;

        DeleteImageCommand(android.net.Uri uri) {
            super("deleteImage", OneExecutionStateStrategy.class);
            this.uri = uri;
        }

        @Override
        public final void apply(ImageViewerView view) {
            view.deleteImage(uri);
        }
    }

    /**
     * Holds the path so apply can repeat the share on the view.
     */
    public final class SharePathCommand extends ViewCommand<ImageViewerView> {
        public final String path;

        SharePathCommand(String path) {
            super("sharePath", OneExecutionStateStrategy.class);
            this.path = path;
        }

        @Override
        public final void apply(ImageViewerView view) {
            view.sharePath(path);
        }
    }

    /**
     * AddToEndSingleStrategy keeps only the latest flag. A view that attaches mid-load gets true,
     * and one that attaches after loading gets false.
     */
    public final class SetLoadingCommand extends ViewCommand<ImageViewerView> {
        public final boolean aBoolean;

        SetLoadingCommand(boolean aBoolean) {
            super("setLoading", AddToEndSingleStrategy.class);
            this.aBoolean = aBoolean;
        }

        @Override
        public final void apply(ImageViewerView view) {
            view.setLoading(aBoolean);
        }
    }
}
