/*
 * Holds the views of a playback control layout as final fields set once by the constructor, and
 * getRoot returns the root view. Of the 22 fields, only the root view and the back and forward
 * buttons are marked non-null. The other 19 are nullable, so code using this binding has to check
 * them before use.
 */
package ui.binding3;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

public final class PlaybackControlBinding implements ViewBinding {
  /**
   * Typed as a plain View, so the root is not tied to the ConstraintLayout held in
   * constraintLayout, which may be null.
   */
  @NonNull
  public final View rootView;

  @Nullable
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final ImageButton forwardButton;

  @Nullable
  public final FrameLayout frameContainer;

  /**
   * A ConstraintLayout Group sets visibility on all the views it references at once. Like most
   * fields here it may be null.
   */
  @Nullable
  public final Group controlsGroup;

  @Nullable
  public final ImageButton optionButton;

  @Nullable
  public final ImageButton shareButton;

  @Nullable
  public final ImageButton deleteButton;

  @Nullable
  public final ImageButton moveButton;

  @Nullable
  public final ImageButton closeButton;

  @Nullable
  public final ImageView previewView;

  @Nullable
  public final ImageView thumbnailView;

  @Nullable
  public final LinearLayout topContainer;

  @Nullable
  public final LinearLayout bottomContainer;

  @Nullable
  public final TextView titleText;

  @Nullable
  public final TextView subtitleText;

  @Nullable
  public final TextView infoText;

  @Nullable
  public final TextView footerText;

  @Nullable
  public final View dividerFirst;

  @Nullable
  public final View dividerSecond;

  @Nullable
  public final View dividerThird;

  /**
   * The parameter order differs from the field order: thumbnailView comes before previewView here.
   * Callers must pass the two image views in this order so that each one lands in the matching
   * field.
   */
  public PlaybackControlBinding(
      @NonNull View rootView,
      @Nullable ConstraintLayout constraintLayout,
      @NonNull ImageButton backButton,
      @NonNull ImageButton forwardButton,
      @Nullable FrameLayout frameContainer,
      @Nullable Group controlsGroup,
      @Nullable ImageButton optionButton,
      @Nullable ImageButton shareButton,
      @Nullable ImageButton deleteButton,
      @Nullable ImageButton moveButton,
      @Nullable ImageButton closeButton,
      @Nullable ImageView thumbnailView,
      @Nullable ImageView previewView,
      @Nullable LinearLayout topContainer,
      @Nullable LinearLayout bottomContainer,
      @Nullable TextView titleText,
      @Nullable TextView subtitleText,
      @Nullable TextView infoText,
      @Nullable TextView footerText,
      @Nullable View dividerFirst,
      @Nullable View dividerSecond,
      @Nullable View dividerThird
  ) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.backButton = backButton;
    this.forwardButton = forwardButton;
    this.frameContainer = frameContainer;
    this.controlsGroup = controlsGroup;
    this.optionButton = optionButton;
    this.shareButton = shareButton;
    this.deleteButton = deleteButton;
    this.moveButton = moveButton;
    this.closeButton = closeButton;
    this.thumbnailView = thumbnailView;
    this.previewView = previewView;
    this.topContainer = topContainer;
    this.bottomContainer = bottomContainer;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.infoText = infoText;
    this.footerText = footerText;
    this.dividerFirst = dividerFirst;
    this.dividerSecond = dividerSecond;
    this.dividerThird = dividerThird;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns rootView rather than constraintLayout, so the root is never the nullable field.
    return rootView;
  }

}
