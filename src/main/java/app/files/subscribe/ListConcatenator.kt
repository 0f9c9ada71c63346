/*
 * Joins three FileItem lists into one, in order: all of v, then a, then i.
 */
package app.files.subscribe

import app.helper.FileItem

object ListConcatenator : Function3<
    List<FileItem>,
    List<FileItem>,
    List<FileItem>,
    List<FileItem>,
    > {
    override fun invoke(v: List<FileItem>, a: List<FileItem>, i: List<FileItem>,) = (v + a) + i
}
