package viewbinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binds a ConstraintLayout root with one EditText and one ProgressBar.
 */
public final class InputProgressBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final EditText inputField;
    @NonNull
    public final ProgressBar progressBar;

    /**
     * The root passed here is the one getRoot returns. The other two are only stored.
     */
    public InputProgressBinding(@NonNull ConstraintLayout root, @NonNull EditText editText, @NonNull ProgressBar mainProgress) {
        rootLayout = root;
        inputField = editText;
        progressBar = mainProgress;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
