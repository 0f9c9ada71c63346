// Small replacement for the PhotoView library's zoomable ImageView (com.github.chrisbanes.photoview),
// which is not served: the image is fitted to the view and pinch gestures scale it through the
// image matrix, a double tap returns it to the fitted size.
package com.github.chrisbanes.photoview

import android.content.Context
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import androidx.appcompat.widget.AppCompatImageView

class PhotoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatImageView(context, attrs) {

    private val baseMatrix = Matrix()
    private val zoomMatrix = Matrix()
    private val shown = Matrix()

    /** The zoom relative to the fitted image, from 1 to 3. */
    private var scale = 1f

    private val scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            val factor = (scale * detector.scaleFactor).coerceIn(1f, 3f) / scale
            scale *= factor
            zoomMatrix.postScale(factor, factor, detector.focusX, detector.focusY)
            apply()
            return true
        }
    })

    private val tapDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        // Always returns to the fitted size; PhotoView's double tap steps up to its medium and
        // then maximum scale before returning.
        override fun onDoubleTap(e: MotionEvent): Boolean {
            scale = 1f
            zoomMatrix.reset()
            apply()
            return true
        }
    })

    init {
        scaleType = ScaleType.MATRIX
    }

    override fun setImageDrawable(drawable: Drawable?) {
        super.setImageDrawable(drawable)
        fit()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        fit()
    }

    /**
     * Only pinch and double tap act here; PhotoView also pans a zoomed image with a one-finger
     * drag and flings it.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        scaleDetector.onTouchEvent(event)
        tapDetector.onTouchEvent(event)
        // A zoomed image keeps the gesture from the pager that holds it.
        parent?.requestDisallowInterceptTouchEvent(scale > 1f)
        return true
    }

    private fun fit() {
        val d = drawable ?: return
        if (width == 0 || height == 0 || d.intrinsicWidth <= 0 || d.intrinsicHeight <= 0) return
        baseMatrix.setRectToRect(
            RectF(0f, 0f, d.intrinsicWidth.toFloat(), d.intrinsicHeight.toFloat()),
            RectF(0f, 0f, width.toFloat(), height.toFloat()),
            Matrix.ScaleToFit.CENTER,
        )
        scale = 1f
        zoomMatrix.reset()
        apply()
    }

    private fun apply() {
        shown.set(baseMatrix)
        shown.postConcat(zoomMatrix)
        imageMatrix = shown
    }
}
