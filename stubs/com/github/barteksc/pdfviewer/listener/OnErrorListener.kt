// Part of the PDF view stand-in (PDFView.kt): the library's listener for a document that fails to load.
package com.github.barteksc.pdfviewer.listener

fun interface OnErrorListener {
    fun onError(t: Throwable)
}
