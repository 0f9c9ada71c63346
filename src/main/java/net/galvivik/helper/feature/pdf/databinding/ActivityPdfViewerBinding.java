/*
 * Binds the PDF viewer layout: a LinearLayout root with a toolbar and a PDFView. bind only wraps a
 * view that the caller has already inflated.
 */
package net.galvivik.helper.feature.pdf.databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import com.example.savefromNew.R;
import com.github.barteksc.pdfviewer.PDFView;

/**
 * Views of the PDF viewer (layout activity_pdf_viewer).
 */
public final class ActivityPdfViewerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final PDFView pdfView;

  /**
   * Casts the root and looks up both children by id here, so all the work happens when bind is
   * called and the fields never change afterwards.
   */
  private ActivityPdfViewerBinding(@NonNull View root) {
    this.rootView = (LinearLayout) root;
    this.toolbar = root.findViewById(R.id.toolbar);
    this.pdfView = root.findViewById(R.id.pdf_view);
  }

  @NonNull
  public static ActivityPdfViewerBinding bind(@NonNull View rootView) {
    return new ActivityPdfViewerBinding(rootView);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
