// Stand-in for the presenter type of the ad SDK's document view (ui.browser.DocumentView names it
// and is its only user): a presenter of that view.
package ui.document;

import ui.browser.BrowserPresenter2;
import ui.browser.DocumentView;

public interface DocumentPresenter extends BrowserPresenter2<DocumentView> {
}
