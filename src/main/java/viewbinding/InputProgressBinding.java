/*
 * Wraps the view_input_progress layout: a constraint layout root holding an input field and a
 * progress bar. The views come either from the constructor or from inflate, which finds them by
 * id.
 */
package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.example.savefromNew.R;

public final class InputProgressBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final EditText inputField;
    @NonNull
    public final ProgressBar progressBar;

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

    /** Inflates view_input_progress, without a parent. */
    @NonNull
    public static InputProgressBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and attach false, the root gets no layout params from a parent, and
        // the caller must add it to a hierarchy.
        View root = inflater.inflate(R.layout.view_input_progress, null, false);
        // The root is cast to ConstraintLayout. findViewById gives null for a missing id, and the
        // constructor stores that value as it is.
        return new InputProgressBinding((ConstraintLayout) root, root.findViewById(R.id.input_field),
                root.findViewById(R.id.progress_bar));
    }
}
