/*
 * Finds and holds the quality dialog's list, download button and web view. inflate builds
 * dialog_quality and passes its root to bind, which looks each view up by id and throws at the
 * first id it cannot find.
 */
package ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.example.savefromNew.R;

/**
 * Holds the views of dialog_quality (hand-written in the style of the generated bindings).
 */
public final class DialogQualityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvQuality;

  @NonNull
  public final Button btnDownload;

  @NonNull
  public final WebView webView;

  private DialogQualityBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvQuality, @NonNull Button btnDownload, @NonNull WebView webView) {
    this.rootView = rootView;
    this.rvQuality = rvQuality;
    this.btnDownload = btnDownload;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogQualityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogQualityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Always inflated unattached, so inflate returns the layout's own root rather than parent,
    // which is what bind needs. Attaching is done by hand below.
    View root = inflater.inflate(R.layout.dialog_quality, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogQualityBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets each failed lookup break out to the single throw below, with id
    // still holding the id that failed.
    missingId: {
      id = R.id.rv_quality;
      RecyclerView rvQuality = ViewBindings.findChildViewById(rootView, id);
      if (rvQuality == null) {
        break missingId;
      }
      id = R.id.btn_download;
      Button btnDownload = ViewBindings.findChildViewById(rootView, id);
      if (btnDownload == null) {
        break missingId;
      }
      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }
      // The cast expects the layout's root to be a LinearLayout, and any other root throws
      // ClassCastException here.
      return new DialogQualityBinding((LinearLayout) rootView, rvQuality, btnDownload, webView);
    }
    // getResourceName gives the full package:type/name form, so the message names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
