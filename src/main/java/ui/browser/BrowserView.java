/*
 * Contract for a view driven by a presenter of type T, set through setPresenter. It covers loading
 * and refreshing content, dialogs, links, errors, orientation, visibility and closing.
 */
package ui.browser;

import android.content.DialogInterface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ads.vungle.ClickHost;
import ads.vungle.LeftAppCallback;

public interface BrowserView<T extends BrowserPresenter2> {

    void finishLoading();

    void hideToolbar();

    /**
     * Title, text and listener may be null; the two button texts must not be.
     */
    void showDialog(@Nullable String title, @Nullable String text, @NonNull String yesButtonText, @NonNull String noButtonText, @Nullable DialogInterface.OnClickListener clickListener);

    void setTimeout(long timeout);

    String getWebsiteUrl();

    void openLink(@NonNull String url);

    void showError();

    void close();

    void setPresenter(@NonNull T presenter);

    void loadContent(String ordinal, @NonNull String settings, LeftAppCallback cl, ClickHost clickHost);

    void refresh();

    void showSpinner();

    void setOrientation(int orientation);

    boolean isVisible();

    void reload();
}
