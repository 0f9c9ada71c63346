package pdfviewer;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Replays view calls to every attached view and keeps a command queue, so a view that attaches
 * later or is recreated receives the state it missed. Each method records its command before
 * checking for views, so the call is queued even when no view is attached.
 */
public final class ShareViewState extends MvpViewState<PdfViewerView> implements PdfViewerView {
    @Override
    public final void showLoading() {
        // The command tag is "showShareButton", not "showLoading". AddToEndSingleStrategy keeps
        // only the newest command with a given tag, so any other command that reuses this tag
        // would replace the queued loading state.
        ViewCommand viewCommand = new ShowShareButtonCommand();
        // This must come before the view check. If it came after, calls made while no view is
        // attached would be lost rather than replayed on attach.
        this.viewCommands.beforeApply(viewCommand);
        if (hasNotView()) return;
        for (PdfViewerView view : this.views) view.showLoading();
        this.viewCommands.afterApply(viewCommand);
    }
    
    @Override
    public final void hideLoading() {
        // ExitCommand uses OneExecutionStateStrategy. After it reaches a view it is dropped from
        // the queue, so hiding the loader is not replayed to a recreated view. The queued
        // showLoading entry is left in place and will be replayed.
        ViewCommand viewCommand = new ExitCommand();
        this.viewCommands.beforeApply(viewCommand);
        if (hasNotView()) return;
        for (PdfViewerView view : this.views) view.hideLoading();
        this.viewCommands.afterApply(viewCommand);
    }
    
    @Override
    public final void showTitle(String updatedTitle) {
        ViewCommand viewCommand = new OpenFileCommand(updatedTitle);
        this.viewCommands.beforeApply(viewCommand);
        if (hasNotView()) return;
        for (PdfViewerView view : this.views) view.showTitle(updatedTitle);
        this.viewCommands.afterApply(viewCommand);
    }
    
    @Override
    public final void showToast(String message) {
        // The message is one-shot, so a toast shown once is not shown again after recreation.
        ViewCommand viewCommand = new ShowSharingDialogCommand(message);
        this.viewCommands.beforeApply(viewCommand);
        if (hasNotView()) return;
        for (PdfViewerView view : this.views) view.showToast(message);
        this.viewCommands.afterApply(viewCommand);
    }
    
    @Override
    public final void showPdfUrl(String pdfUrl) {
        // The tag "displayFileName" differs from "openFile", so the latest URL and the latest
        // title are kept side by side in the queue.
        ViewCommand viewCommand = new DisplayFileNameCommand(pdfUrl);
        this.viewCommands.beforeApply(viewCommand);
        if (hasNotView()) return;
        for (PdfViewerView view : this.views) view.showPdfUrl(pdfUrl);
        this.viewCommands.afterApply(viewCommand);
    }
    
    /**
     * Commands are rebuilt from their fields on replay. Each one stores exactly the arguments of
     * the view call it stands for.
     */
    public final class OpenFileCommand extends ViewCommand {
        public final String fileName;
        
        public OpenFileCommand(String fileName) {super("openFile", AddToEndSingleStrategy.class);
            this.fileName = fileName;
        }
        
        @Override
        public final void apply(MvpView mvpView) {
            ((PdfViewerView) mvpView).showTitle(fileName);
        }
    }
    
    public final class DisplayFileNameCommand extends ViewCommand {
        public final String fileName;
        
        public DisplayFileNameCommand(String fileName) {super("displayFileName", AddToEndSingleStrategy.class);
            this.fileName = fileName;
        }
        
        @Override
        public final void apply(MvpView mvpView) {
            ((PdfViewerView) mvpView).showPdfUrl(fileName);
        }
    }
    
    public final class ShowSharingDialogCommand extends ViewCommand {
        public final String fileName;
        
        public ShowSharingDialogCommand(String fileName) {super("showSharingDialog", OneExecutionStateStrategy.class);
            this.fileName = fileName;
        }
        
        @Override
        public final void apply(MvpView mvpView) {
            ((PdfViewerView) mvpView).showToast(fileName);
        }
    }
    
    public final class ShowShareButtonCommand extends ViewCommand {
        public ShowShareButtonCommand() {super("showShareButton", AddToEndSingleStrategy.class);
        }
        
        @Override
        public final void apply(MvpView mvpView) {
            ((PdfViewerView) mvpView).showLoading();
        }
    }
    
    public final class ExitCommand extends ViewCommand {
        public ExitCommand() {super("exit", OneExecutionStateStrategy.class);
        }
        
        @Override
        public final void apply(MvpView mvpView) {
            ((PdfViewerView) mvpView).hideLoading();
        }
    }
}
