/*
 * Browser view bound to DocumentPresenter that adds opening a file at a page, enabling controls,
 * encryption and page-count queries, and password prompts.
 */
package ui.browser;

import java.io.File;

import ui.document.DocumentPresenter;

public interface DocumentView extends BrowserView<DocumentPresenter> {

    void openFile(File file, boolean isPrimary, int page);

    void setControlsEnabled(boolean isGestureActive, boolean withReset);

    boolean isEncrypted();

    int getPageCount();

    void requestPassword();

    boolean canShare();

}
