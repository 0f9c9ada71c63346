/*
 * Exposes performAction to page JavaScript through @JavascriptInterface. Each call is logged and
 * passed to the ActionListener, which is the BrowserPresenter2 given to the constructor.
 */
package ads.vungle;

import android.util.Log;
import android.webkit.JavascriptInterface;

import ui.browser.BrowserPresenter2;

public final class JsBridge {

    public interface ActionListener {
        void onActionClicked(String id);
    }

    public final ActionListener listener;


    public JsBridge(BrowserPresenter2 browserPresenter) {
        this.listener = browserPresenter;
    }

    @JavascriptInterface
    public void performAction(String str) {
        Log.d("JavascriptBridge", "actionClicked(" + str + ")");
        listener.onActionClicked(str);
    }

}
