/*
 * Browser view whose presenter is a TouchView, adding a ready signal and a visibility toggle.
 */
package ui.browser;

public interface ReadyView extends BrowserView<TouchView> {

    void onReady();

    void setVisibility(boolean visible);
}
