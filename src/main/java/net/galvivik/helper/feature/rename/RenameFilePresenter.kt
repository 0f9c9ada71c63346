package net.galvivik.helper.feature.rename

import android.content.Context
import android.os.Bundle

import app.rename.RenameFileView

import app.storage.Storage

import analytics.Analytics

import moxy.MvpPresenter

class RenameFilePresenter(
    private val context: Context,
    private val resourceProvider: Analytics,
    private val fileNameGenerator: Storage,
    bundle: Bundle,
) : MvpPresenter<RenameFileView>() {

    /**
     * A missing name, path or request key fails construction at once with IllegalStateException.
     */
    private val fileName = checkNotNull(bundle.getString("argument_file_name")) { "Not found argument" }
    private val filePath = checkNotNull(bundle.getString("argument_file_path")) { "Not found argument" }
    private val requestKey = checkNotNull(bundle.getString("argument_request_key")) { "Not found argument" }
    /**
     * Position defaults to 0 when the argument is absent.
     */
    private val position = bundle.getInt("argument_position")

    /**
     * Shows the current name once; the view state keeps it across recreation.
     */
    override fun onFirstViewAttach() {
        viewState.showName(fileName)
    }

    companion object {
        /**
         * Matches runs of characters outside word characters and the listed symbols.
         */
        private val invalidFileNameRegex = Regex("[^\\w<\\-_=()&#~]+")
    }
}
