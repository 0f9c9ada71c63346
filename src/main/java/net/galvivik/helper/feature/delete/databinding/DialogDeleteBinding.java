/*
 * Binds the delete dialog's name text and progress indicator to fields. inflate builds
 * dialog_delete and passes its root to bind, which requires tv_name and then pi_deleting under a
 * FrameLayout root. It returns a full binding or throws with the first absent id.
 */
package net.galvivik.helper.feature.delete.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.example.savefromNew.R;
import com.google.android.material.progressindicator.LinearProgressIndicator;

/**
 * Holds the views of dialog_delete (hand-written in the style of the generated bindings).
 */
public final class DialogDeleteBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final LinearProgressIndicator piDeleting;

  private DialogDeleteBinding(@NonNull FrameLayout rootView, @NonNull TextView tvName, @NonNull LinearProgressIndicator piDeleting) {
    this.rootView = rootView;
    this.tvName = tvName;
    this.piDeleting = piDeleting;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDeleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDeleteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // A detached inflate returns the dialog's root rather than the parent; attaching it by hand
    // afterwards needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_delete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDeleteBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }
      id = R.id.pi_deleting;
      // LinearProgressIndicator comes from the Material Components library; a view with this id of
      // another type throws ClassCastException on this assignment.
      LinearProgressIndicator piDeleting = ViewBindings.findChildViewById(rootView, id);
      if (piDeleting == null) {
        break missingId;
      }
      return new DialogDeleteBinding((FrameLayout) rootView, tvName, piDeleting);
    }
    // For example, tv_name present but pi_deleting absent leaves id at pi_deleting, so that name
    // is the one reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
