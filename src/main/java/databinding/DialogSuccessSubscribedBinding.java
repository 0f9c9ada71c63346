/*
 * Binds the subscription success dialog's close icon, calendar button and OK text to a view; only
 * bind creates instances, as the constructor is private.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.savefromNew.R;

/**
 * Holds the views of the subscription success dialog (dialog_success_subscribed).
 */
public final class DialogSuccessSubscribedBinding implements ViewBinding {
  @NonNull public final View rootView;
  @NonNull public final ImageView ivClose;
  @NonNull public final Button btnAddToCalendar;
  @NonNull public final TextView tvOk;

  private DialogSuccessSubscribedBinding(@NonNull View rootView, @NonNull ImageView ivClose,
      @NonNull Button btnAddToCalendar, @NonNull TextView tvOk) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.btnAddToCalendar = btnAddToCalendar;
    this.tvOk = tvOk;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSuccessSubscribedBinding bind(@NonNull View rootView) {
    // The ids' order fixes the casts below: index 0 is the ImageView, 1 the Button, 2 the
    // TextView.
    int[] ids = {R.id.iv_close, R.id.btn_add_to_calendar, R.id.tv_ok};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      // Stops at the first missing id, so with iv_close absent the other two are not looked up.
      if (views[i] == null) {
        throw new NullPointerException("Missing required view with ID: "
            + rootView.getResources().getResourceName(ids[i]));
      }
    }
    // rootView is kept as a plain View, so any view type can be the dialog's root.
    return new DialogSuccessSubscribedBinding(rootView, (ImageView) views[0], (Button) views[1],
        (TextView) views[2]);
  }
}
