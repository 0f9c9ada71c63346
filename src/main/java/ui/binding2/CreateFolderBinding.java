/*
 * Binds a FrameLayout root and the TextInputLayout inside it, either from views passed to the
 * constructor or by resolving them from an existing root through bind().
 */
package ui.binding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.google.android.material.textfield.TextInputLayout;

import viewbinding.ViewBindingContract;

/**
 * View binding; {@link #getRoot()} returns {@link #root}.
 */
public final class CreateFolderBinding implements ViewBindingContract {
    @NonNull
    public final FrameLayout root;

    @NonNull
    public final TextInputLayout inputLayout;

    public CreateFolderBinding(@NonNull FrameLayout root,
            @NonNull TextInputLayout inputLayout) {
        this.root = root;
        this.inputLayout = inputLayout;
    }

    @NonNull
    public static CreateFolderBinding bind(@NonNull View root) {
        // The given view must really be a FrameLayout, or the cast throws ClassCastException.
        // input_layout is located with a plain findViewById beneath that root.
        return new CreateFolderBinding((FrameLayout) root, root.findViewById(com.example.savefromNew.R.id.input_layout));
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.root;
    }
}
