/*
 * Reports that the user left the app. When a() fires, it sends "open" and "adLeftApplication" to
 * the listener cast to c_2, along with field a of adInfo. Either constructor argument may be null.
 */
package ads.vungle;

import androidx.annotation.Nullable;

import com.vungle.warren.model.o_2;

import ui.browser.BrowserPresenter2;

public final class LeftAppCallback implements com.vungle.warren.utility.a_2.e_2 {

    public final o_2 adInfo;
    public final BrowserPresenter2.ViewListener listener;

    public LeftAppCallback(@Nullable BrowserPresenter2.ViewListener listener, @Nullable o_2 adInfo) {
        this.listener = listener;
        this.adInfo = adInfo;
    }

    @Override
    public final void a() {
        BrowserPresenter2.ViewListener currentListener = listener;
        // With a null listener, a() does nothing.
        if (currentListener != null) {
            o_2 adInfo = this.adInfo;
            // A null adInfo still sends the event, with a null third argument.
            String code = adInfo == null ? null : adInfo.a;
            ((com.vungle.warren.c_2) currentListener).c("open", "adLeftApplication", code);
        }
    }

}
