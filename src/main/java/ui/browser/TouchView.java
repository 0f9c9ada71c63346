/*
 * Presenter paired with ReadyView that also takes touch events and an interactive switch.
 */
package ui.browser;

import android.view.MotionEvent;

public interface TouchView extends BrowserPresenter2<ReadyView> {

    void onTouch(MotionEvent event);

    void setInteractive(boolean enabled);
}
