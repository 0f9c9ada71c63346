/*
 * Keeps one ErrorViewCommand and one g_2 instance in static final fields, each created once at
 * class load.
 */
package app.commands;

import androidx.annotation.NonNull;

import com.bumptech.glide.manager.g_2;

public final class CommandHolder {

    @NonNull
    public static final ErrorViewCommand errorCommand = new ErrorViewCommand();

    @NonNull
    public static final g_2 requestManagerHolder = new g_2();
}
