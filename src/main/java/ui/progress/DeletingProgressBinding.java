/*
 * Holds typed references to a frame root, its progress indicator and its name text view, built by
 * bind, which looks up each required child under the given root view and fails with a message
 * naming the first child that is missing.
 */
package ui.progress;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.example.savefromNew.R;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import viewbinding.ViewBindingContract;
import viewbinding.ViewFinder;

public final class DeletingProgressBinding implements ViewBindingContract {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearProgressIndicator piDeleting;

  @NonNull
  public final TextView tvName;

  public DeletingProgressBinding(@NonNull final FrameLayout rootView,
      @NonNull final LinearProgressIndicator piDeleting, @NonNull final TextView tvName) {
    this.rootView = rootView;
    this.piDeleting = piDeleting;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DeletingProgressBinding bind(@NonNull final View rootView) {
    int id;
    // The labeled block lets each failed lookup break out with id still set to the view that was
    // not found, so the lookups' order decides which ID is reported.
    missingId: {
      id = R.id.pi_deleting;
      final LinearProgressIndicator piDeleting = (LinearProgressIndicator) ViewFinder.findChildViewById(id, rootView);
      if (piDeleting == null) {
        break missingId;
      }

      id = R.id.tv_name;
      final TextView tvName = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (tvName == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so passing any other view type ends in a
      // ClassCastException here.
      return new DeletingProgressBinding((FrameLayout) rootView, piDeleting, tvName);
    }
    // getResourceName turns the numeric id into its resource name for the exception message.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
