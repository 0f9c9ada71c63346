/*
 * Presents a list of files to share. The bundle's paths are shown as items with size, name and
 * extension, plus a plural count. The uris are built once at construction: directories are
 * dropped, and the rest are mapped through FileToItemMapper. shareFiles hands those uris and the
 * request key to the view.
 */
package net.galvivik.helper.feature.sharing

import android.content.Context
import android.net.Uri
import android.os.Bundle

import com.example.savefromNew.R

import java.io.File

import analytics.Analytics

import app.helper.AppInfo

import fileutils.extension
import fileutils.fileName

import moxy.MvpPresenter

import sharing.DirectoryFilter
import sharing.FileToItemMapper
import sharing.PathToFile
import sharing.SharingFileViewObject
import sharing.SharingView

class SharingPresenter(
    val context: Context,
    private val resourceProvider: Analytics,
    val fileRepository: AppInfo,
    bundle: Bundle,
) : MvpPresenter<SharingView>() {

    /**
     * Missing arguments fall back to an empty list and an empty request key.
     */
    private val paths = bundle.getStringArrayList("argument_paths") ?: emptyList()
    private val requestKey = bundle.getString("argument_request_key", "")
    private val uris: List<Uri> = paths
        .asSequence()
        .map(PathToFile)
        .filterNot(DirectoryFilter)
        .map(FileToItemMapper(this))
        .toList()

    /** Written from the dialog's buttons: hands the files' uris to the view to share. */
    fun shareFiles() {
        viewState.shareFiles(requestKey, uris)
    }

    fun close() {
        viewState.close()
    }

    override fun onFirstViewAttach() {
        viewState.setupList()
        viewState.showItems(paths.map { path ->
            val fileName = fileName(path)
            // File.length() gives 0 for a missing file.
            SharingFileViewObject(
                size = File(path).length(),
                name = fileName,
                path = path,
                extension = extension(path)
            )
        })
        // With 3 paths, the plural form for 3 is picked and 3 is its format argument; directories
        // are counted too.
        viewState.setAmountText(
            context.resources.getQuantityString(R.plurals.app_files, paths.size, paths.size)
        )
    }
}
