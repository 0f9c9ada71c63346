/*
 * Binds the home page layout: bind looks up each required child of the root, builds nested
 * bindings for the banner timer and the duplicates tip, and passes everything to the constructor.
 * The banner timer and the tip are kept as bindings rather than views, so their own children are
 * reached through them. A missing child stops binding with a NullPointerException naming its id.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.savefromNew.R;

import net.galvivik.helper.common.ui.MonitoringEditText;
import net.galvivik.helper.lib.bookmarks.view.BookmarksFlowView;

import viewbinding.BannerTimerBinding;

/**
 * Holds the views of the home page (fragment_home). Every field is non-null once bind returns.
 */
public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final BannerTimerBinding bannerTimer;

  @NonNull
  public final FrameLayout childFragmentContainer;

  @NonNull
  public final BookmarksFlowView clBookmarks;

  @NonNull
  public final MonitoringEditText etUrl;

  @NonNull
  public final ImageView ivSettings;

  @NonNull
  public final LayoutTipRemoveDuplicatesBinding tipHowToRemoveDuplicates;

  @NonNull
  public final TextView tvPasteLink;

  @NonNull
  public final TextView tvProVersion;

  @NonNull
  public final TextView tvTutorial;

  /**
   * Public so a caller with the views in hand can build it directly; bind is the path that checks
   * them.
   */
  public FragmentHomeBinding(@NonNull final FrameLayout rootView,
      @NonNull final BannerTimerBinding bannerTimer,
      @NonNull final FrameLayout childFragmentContainer, @NonNull final BookmarksFlowView clBookmarks,
      @NonNull final MonitoringEditText etUrl,
      @NonNull final ImageView ivSettings,
      @NonNull final LayoutTipRemoveDuplicatesBinding tipHowToRemoveDuplicates,
      @NonNull final TextView tvPasteLink, @NonNull final TextView tvProVersion,
      @NonNull final TextView tvTutorial) {
    this.rootView = rootView;
    this.bannerTimer = bannerTimer;
    this.childFragmentContainer = childFragmentContainer;
    this.clBookmarks = clBookmarks;
    this.etUrl = etUrl;
    this.ivSettings = ivSettings;
    this.tipHowToRemoveDuplicates = tipHowToRemoveDuplicates;
    this.tvPasteLink = tvPasteLink;
    this.tvProVersion = tvProVersion;
    this.tvTutorial = tvTutorial;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * Looks up every required child of fragment_home; the first one missing is named in the error.
   */
  @NonNull
  public static FragmentHomeBinding bind(@NonNull final View root) {
    int id;
    missingId: {
      // id is set before each lookup so a break reports the view just searched for.
      id = R.id.banner_timer;
      final LinearLayout bannerTimer = ViewBindings.findChildViewById(root, id);
      if (bannerTimer == null) {
        break missingId;
      }
      // tv_timer is searched inside banner_timer, not root; if it is missing the message names
      // tv_timer even though banner_timer was found.
      id = R.id.tv_timer;
      final TextView tvTimer = ViewBindings.findChildViewById(bannerTimer, id);
      if (tvTimer == null) {
        break missingId;
      }
      // Built only once both banner views are found.
      final BannerTimerBinding bannerTimerBinding = new BannerTimerBinding(bannerTimer, tvTimer);
      id = R.id.child_fragment_container;
      final FrameLayout childFragmentContainer = ViewBindings.findChildViewById(root, id);
      if (childFragmentContainer == null) {
        break missingId;
      }
      id = R.id.cl_bookmarks;
      // The view with this id must be a BookmarksFlowView, or the typed assignment throws a
      // ClassCastException here.
      final BookmarksFlowView clBookmarks = ViewBindings.findChildViewById(root, id);
      if (clBookmarks == null) {
        break missingId;
      }
      id = R.id.et_url;
      // etUrl is likewise cast to MonitoringEditText by the typed assignment.
      final MonitoringEditText etUrl = ViewBindings.findChildViewById(root, id);
      if (etUrl == null) {
        break missingId;
      }
      id = R.id.iv_settings;
      final ImageView ivSettings = ViewBindings.findChildViewById(root, id);
      if (ivSettings == null) {
        break missingId;
      }
      // Only the tip's root is found here; it is then handed to
      // LayoutTipRemoveDuplicatesBinding.bind rather than searched by this method.
      id = R.id.tip_how_to_remove_duplicates;
      final View tip = ViewBindings.findChildViewById(root, id);
      if (tip == null) {
        break missingId;
      }
      final LayoutTipRemoveDuplicatesBinding tipBinding = LayoutTipRemoveDuplicatesBinding.bind(tip);
      id = R.id.tv_paste_link;
      final TextView tvPasteLink = ViewBindings.findChildViewById(root, id);
      if (tvPasteLink == null) {
        break missingId;
      }
      id = R.id.tv_pro_version;
      final TextView tvProVersion = ViewBindings.findChildViewById(root, id);
      if (tvProVersion == null) {
        break missingId;
      }
      id = R.id.tv_tutorial;
      final TextView tvTutorial = ViewBindings.findChildViewById(root, id);
      if (tvTutorial == null) {
        break missingId;
      }

      // Root must be a FrameLayout for this cast; reached only when all ten lookups in the block
      // succeed.
      return new FragmentHomeBinding((FrameLayout) root, bannerTimerBinding, childFragmentContainer,
          clBookmarks, etUrl, ivSettings, tipBinding, tvPasteLink, tvProVersion, tvTutorial);
    }
    // Only a break gets here, so id is the first id not found.
    final String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
