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
    public final void showShareButton() {
        // AddToEndSingleStrategy keeps only the newest command with a given tag, so any other
        // command that reuses the tag "showShareButton" would replace the queued share button.
        ViewCommand viewCommand = new ShowShareButtonCommand();
        // This must come before the view check. If it came after, calls made while no view is
        // attached would be lost rather than replayed on attach.
        this.viewCommands.beforeApply(viewCommand);
        if (hasNotView()) return;
        for (PdfViewerView view : this.views) view.showShareButton();
        this.viewCommands.afterApply(viewCommand);
    }
    
    @Override
    public final void exit() {
        // ExitCommand uses OneExecutionStateStrategy. After it reaches a view it is dropped from
        // the queue, so closing is not replayed to a recreated view. The queued
        // showShareButton entry is left in place and will be replayed.
        ViewCommand viewCommand = new ExitCommand();
        this.viewCommands.beforeApply(viewCommand);
        if (hasNotView()) return;
        for (PdfViewerView view : this.views) view.exit();
        this.viewCommands.afterApply(viewCommand);
    }
    
    @Override
    public final void openFile(String path) {
        ViewCommand viewCommand = new OpenFileCommand(path);
        this.viewCommands.beforeApply(viewCommand);
        if (hasNotView()) return;
        for (PdfViewerView view : this.views) view.openFile(path);
        this.viewCommands.afterApply(viewCommand);
    }
    
    @Override
    public final void showSharingDialog(String path) {
        // The dialog is one-shot, so it is not shown again after recreation.
        ViewCommand viewCommand = new ShowSharingDialogCommand(path);
        this.viewCommands.beforeApply(viewCommand);
        if (hasNotView()) return;
        for (PdfViewerView view : this.views) view.showSharingDialog(path);
        this.viewCommands.afterApply(viewCommand);
    }
    
    @Override
    public final void displayFileName(String fileName) {
        // The tag "displayFileName" differs from "openFile", so the latest name and the latest
        // file are kept side by side in the queue.
        ViewCommand viewCommand = new DisplayFileNameCommand(fileName);
        this.viewCommands.beforeApply(viewCommand);
        if (hasNotView()) return;
        for (PdfViewerView view : this.views) view.displayFileName(fileName);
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
            ((PdfViewerView) mvpView).openFile(fileName);
        }
    }
    
    public final class DisplayFileNameCommand extends ViewCommand {
        public final String fileName;
        
        public DisplayFileNameCommand(String fileName) {super("displayFileName", AddToEndSingleStrategy.class);
            this.fileName = fileName;
        }
        
        @Override
        public final void apply(MvpView mvpView) {
            ((PdfViewerView) mvpView).displayFileName(fileName);
        }
    }
    
    public final class ShowSharingDialogCommand extends ViewCommand {
        public final String fileName;
        
        public ShowSharingDialogCommand(String fileName) {super("showSharingDialog", OneExecutionStateStrategy.class);
            this.fileName = fileName;
        }
        
        @Override
        public final void apply(MvpView mvpView) {
            ((PdfViewerView) mvpView).showSharingDialog(fileName);
        }
    }
    
    public final class ShowShareButtonCommand extends ViewCommand {
        public ShowShareButtonCommand() {super("showShareButton", AddToEndSingleStrategy.class);
        }
        
        @Override
        public final void apply(MvpView mvpView) {
            ((PdfViewerView) mvpView).showShareButton();
        }
    }
    
    public final class ExitCommand extends ViewCommand {
        public ExitCommand() {super("exit", OneExecutionStateStrategy.class);
        }
        
        @Override
        public final void apply(MvpView mvpView) {
            ((PdfViewerView) mvpView).exit();
        }
    }
}
