// Small replacement for the PDF view widget the PDF viewer shows (not served): it opens the file
// with Android's PdfRenderer and shows every page as a bitmap, one under the other, in a scrolling
// column. A file that can't be read is reported, as the library does, to the error listener, or
// logged when there is none.
package com.github.barteksc.pdfviewer

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import android.util.AttributeSet
import android.util.Log
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import com.github.barteksc.pdfviewer.listener.OnErrorListener
import java.io.File

class PDFView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ScrollView(context, attrs) {

    private val pages = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }

    init {
        addView(pages, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    fun fromFile(file: File) = Configurator(file)

    inner class Configurator(private val file: File) {
        private var onError: OnErrorListener? = null

        fun onError(listener: OnErrorListener) = apply { onError = listener }

        /** Renders the pages at the view's width (the screen's before layout). */
        fun show() {
            pages.removeAllViews()
            val width = (if (width > 0) width else resources.displayMetrics.widthPixels).coerceAtLeast(1)
            val renderer = try {
                PdfRenderer(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY))
            } catch (e: java.io.IOException) {
                onError?.onError(e) ?: Log.e("PDFView", "load pdf error", e)
                return
            }
            // Every page is rendered here, on the calling thread, before show returns. The library
            // instead decodes the document in the background and draws pages as they come into
            // view.
            renderer.use {
                for (index in 0 until renderer.pageCount) {
                    renderer.openPage(index).use { page ->
                        val height = (width.toLong() * page.height / page.width.coerceAtLeast(1)).toInt().coerceAtLeast(1)
                        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                        bitmap.eraseColor(Color.WHITE)
                        page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                        pages.addView(ImageView(context).apply {
                            adjustViewBounds = true
                            setImageBitmap(bitmap)
                        })
                    }
                }
            }
        }
    }
}
