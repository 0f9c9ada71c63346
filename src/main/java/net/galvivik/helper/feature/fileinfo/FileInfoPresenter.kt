/*
 * Shows a file's details from the dialog arguments when the view first attaches. It hides rows
 * that have no value and logs the file's extension to analytics.
 */
package net.galvivik.helper.feature.fileinfo

import analytics.Analytics
import android.os.Bundle
import fileinfo.FileInfoView
import moxy.MvpPresenter

class FileInfoPresenter(
    private val arguments: Bundle,
    private val analytics: Analytics,
) : MvpPresenter<FileInfoView>() {

    /**
     * Kept as a field, unlike the other values, which are read only once in onFirstViewAttach.
     * Missing keys give empty strings.
     */
    val path = arguments.getString("argument_path").orEmpty()

    override fun onFirstViewAttach() {
        val extension = arguments.getString("argument_extension").orEmpty()
        val date = arguments.getString("argument_date").orEmpty()
        val weight = arguments.getString("argument_weight").orEmpty()
        val duration = arguments.getString("argument_duration").orEmpty()
        val resolution = arguments.getString("argument_size").orEmpty()
        // Without an image argument the thumbnail id is 0.
        val thumbnailResId = arguments.getInt("argument_image", 0)

        viewState.showFileInfo(
            extension,
            path,
            date,
            weight,
            duration,
            resolution,
            thumbnailResId,
        )
        // An empty duration or resolution hides its row, so a file with no duration value shows no
        // duration row.
        viewState.setDurationVisible(duration.isNotEmpty())
        viewState.setSizeVisible(resolution.isNotEmpty())

        analytics.logEvent(
            key = "files_info",
            params = mapOf("file_format" to extension),
        )
    }
}
