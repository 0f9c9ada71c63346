/*
 * Replaces PdfRenderer and its Page under Robolectric with a shadow that reads page sizes out of
 * the PDF text instead of rendering anything. The constructor reads the whole descriptor, checks
 * for the header and collects each page's media-box width and height into sizes. The page count
 * and openPage both use that list. Each opened Page's shadow gets its size copied in when it is
 * created. render and close do nothing, so a bitmap keeps whatever content it was given.
 */
package pdf

import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadow.api.Shadow
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import java.io.FileInputStream
import java.io.IOException

/**
 * The host has no native PDF renderer (Robolectric has none): this one reads the pages and their
 * media boxes from the document's page objects and leaves the bitmaps as they are given.
 */
@Implements(PdfRenderer::class)
class HostPdfRenderer {
    /**
     * One (width, height) entry per matched page object, in the order the objects appear in the
     * file.
     */
    lateinit var sizes: List<Pair<Int, Int>>
    @RealObject
    private lateinit var real: PdfRenderer

    @Implementation
    fun __constructor__(input: ParcelFileDescriptor) {
        // ISO-8859-1 maps every byte to exactly one char, so binary content cannot break decoding
        // and string positions match byte offsets.
        val text = FileInputStream(input.fileDescriptor).readBytes().toString(Charsets.ISO_8859_1)
        // As Android's renderer, a file without a PDF header in its first 1 KB is refused.
        if ("%PDF-" !in text.take(1024)) throw IOException("file not in PDF format or corrupted")
        // Matches /Type /Page, but not /Pages because of \b. Within the same object, before any
        // '>', it must find a media box starting at 0 0 with integer sizes; pages whose box
        // differs are not counted. For the two-page test document this gives [(200, 300), (200,
        // 300)].
        sizes = Regex("/Type\\s*/Page\\b[^>]*?/MediaBox\\s*\\[\\s*0 0 (\\d+) (\\d+)\\s*]").findAll(text)
            .map { it.groupValues[1].toInt() to it.groupValues[2].toInt() }.toList()
    }

    @Implementation
    fun getPageCount(): Int = sizes.size

    /**
     * Builds a real Page through its private constructor, which is shadowed below to do nothing,
     * and then gives its shadow the page's size. An index outside sizes throws.
     */
    @Implementation
    fun openPage(index: Int): PdfRenderer.Page = ReflectionHelpers.callConstructor(
        PdfRenderer.Page::class.java,
        ClassParameter.from(PdfRenderer::class.java, real),
        ClassParameter.from(Int::class.javaPrimitiveType, index),
    ).also { Shadow.extract<HostPage>(it).size = sizes[index] }

    @Implementation
    fun close() = Unit

    @Implements(PdfRenderer.Page::class)
    class HostPage {
        var size = 0 to 0

        /**
         * A no-op, so no native page state is created.
         */
        @Implementation
        fun __constructor__(renderer: PdfRenderer?, index: Int) = Unit

        @Implementation
        fun getWidth(): Int = size.first

        @Implementation
        fun getHeight(): Int = size.second

        @Implementation
        fun render(destination: Bitmap, destClip: Rect?, transform: Matrix?, renderMode: Int) = Unit

        @Implementation
        fun close() = Unit
    }
}
