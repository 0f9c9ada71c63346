/*
 * Contract for a presenter paired with a BrowserView type that also receives JS bridge actions.
 * attachView takes the view with optional settings, and the other methods cover config, lifecycle,
 * progress and orientation.
 */
package ui.browser;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ads.vungle.JsBridge;
import settings.Config;
import settings.Settings;

public interface BrowserPresenter2<T extends BrowserView> extends JsBridge.ActionListener {

    void setConfig(@Nullable Config config);

    void attachView(@NonNull T view, @Nullable Settings config);

    void start();

    void setView(@Nullable ViewListener view);

    boolean isActive();

    void onDestroy();

    void setSettings(@Nullable Settings settings);

    void onProgress(int progress);

    void onOrientationChanged(int orientation);

    interface ViewListener {
    }
}
