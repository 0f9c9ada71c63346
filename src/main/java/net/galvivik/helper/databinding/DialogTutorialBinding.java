/*
 * Binds the tutorial dialog's layout to typed fields. bind walks eleven required children in a
 * fixed order: the navigation bar, next and close controls, four ConstraintLayout sections and
 * four dot images. It either returns a complete binding or throws. No inflate method is offered,
 * so the root view passed to bind must be built elsewhere, and it must be a ConstraintLayout,
 * since bind casts it after all lookups succeed.
 */
package net.galvivik.helper.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import net.galvivik.helper.lib.navbar.NavigationBar;

import com.example.savefromNew.R;

/**
 * Holds the views of the tutorial dialog (dialog_tutorial). Every field is non-null once bind returns.
 */
public final class DialogTutorialBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * NavigationBar is a project class; bind checks it first, so a layout missing it fails before
   * any other child is looked up.
   */
  @NonNull
  public final NavigationBar bottomNavigationBar;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ConstraintLayout clHome;

  @NonNull
  public final ConstraintLayout clDownload;

  @NonNull
  public final ConstraintLayout clFiles;

  @NonNull
  public final ConstraintLayout clYoutube;

  @NonNull
  public final ImageView ivFirstDot;

  @NonNull
  public final ImageView ivSecondDot;

  @NonNull
  public final ImageView ivThirdDot;

  @NonNull
  public final ImageView ivFourthDot;

  /**
   * Only bind calls this constructor, after each argument has been checked non-null.
   */
  private DialogTutorialBinding(@NonNull ConstraintLayout rootView, @NonNull NavigationBar bottomNavigationBar, @NonNull Button btnNext, @NonNull ImageView ivClose, @NonNull ConstraintLayout clHome, @NonNull ConstraintLayout clDownload, @NonNull ConstraintLayout clFiles, @NonNull ConstraintLayout clYoutube, @NonNull ImageView ivFirstDot, @NonNull ImageView ivSecondDot, @NonNull ImageView ivThirdDot, @NonNull ImageView ivFourthDot) {
    this.rootView = rootView;
    this.bottomNavigationBar = bottomNavigationBar;
    this.btnNext = btnNext;
    this.ivClose = ivClose;
    this.clHome = clHome;
    this.clDownload = clDownload;
    this.clFiles = clFiles;
    this.clYoutube = clYoutube;
    this.ivFirstDot = ivFirstDot;
    this.ivSecondDot = ivSecondDot;
    this.ivThirdDot = ivThirdDot;
    this.ivFourthDot = ivFourthDot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /** Looks up every required child of dialog_tutorial; the first one missing is named in the error. */
  @NonNull
  public static DialogTutorialBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last id tried, which is the failing one whenever the block is left by
    // break; a successful pass returns from inside the block.
    missingId: {
      // The order of checks decides which absent id is reported: with both btn_next and iv_close
      // gone, only btn_next appears in the message, because the block is left at the first null.
      id = R.id.bottom_navigation_bar;
      NavigationBar bottomNavigationBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationBar == null) {
        break missingId;
      }
      id = R.id.btn_next;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }
      id = R.id.cl_home;
      ConstraintLayout clHome = ViewBindings.findChildViewById(rootView, id);
      if (clHome == null) {
        break missingId;
      }
      id = R.id.cl_download;
      ConstraintLayout clDownload = ViewBindings.findChildViewById(rootView, id);
      if (clDownload == null) {
        break missingId;
      }
      id = R.id.cl_files;
      ConstraintLayout clFiles = ViewBindings.findChildViewById(rootView, id);
      if (clFiles == null) {
        break missingId;
      }
      id = R.id.cl_youtube;
      ConstraintLayout clYoutube = ViewBindings.findChildViewById(rootView, id);
      if (clYoutube == null) {
        break missingId;
      }
      // The four dots are required like the rest; removing one from the layout makes bind throw
      // rather than leave the field null.
      id = R.id.iv_first_dot;
      ImageView ivFirstDot = ViewBindings.findChildViewById(rootView, id);
      if (ivFirstDot == null) {
        break missingId;
      }
      id = R.id.iv_second_dot;
      ImageView ivSecondDot = ViewBindings.findChildViewById(rootView, id);
      if (ivSecondDot == null) {
        break missingId;
      }
      id = R.id.iv_third_dot;
      ImageView ivThirdDot = ViewBindings.findChildViewById(rootView, id);
      if (ivThirdDot == null) {
        break missingId;
      }
      id = R.id.iv_fourth_dot;
      ImageView ivFourthDot = ViewBindings.findChildViewById(rootView, id);
      if (ivFourthDot == null) {
        break missingId;
      }
      // The cast comes only after all eleven lookups pass, so a ViewGroup root of the wrong type
      // surfaces as ClassCastException, not as the missing-view error.
      return new DialogTutorialBinding((ConstraintLayout) rootView, bottomNavigationBar, btnNext, ivClose, clHome, clDownload, clFiles, clYoutube, ivFirstDot, ivSecondDot, ivThirdDot, ivFourthDot);
    }
    // getResourceName gives the package:type/entry form of the id, e.g. a name ending in
    // id/iv_close; it throws Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
