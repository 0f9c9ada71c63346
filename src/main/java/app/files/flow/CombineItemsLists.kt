/*
 * Pairs a file item list with a path list, unchanged.
 */
package app.files.flow

import app.helper.FileItem

internal fun combineItemsLists(items: List<FileItem>, paths: List<String>): Pair<List<FileItem>, List<String>> = Pair(items, paths)
