/*
 * Produces a one-shot sorted listing of playable media under the default download folder. It walks
 * the folder tree into FileItem records and keeps audio or video files with a positive duration,
 * plus anything FileHelper marks as YouTube video. It then sorts by the given SortType and emits
 * once; the walk runs on each collection.
 */
package app.downloads.list

import app.filetype.FileHelper
import app.helper.FileItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import velvilix.SortType
import velvilix.SortUtils
import java.io.File

/**
 * Handles file loading and filtering
 *
 * How: Returns flow of sorted file list
 */
fun FilesByConstraintsFlow(upstreamValue: SortType, useCase: GetFilesByConstraintsUseCase): Flow<List<FileItem>> {
    return flow {
        val allFiles = mutableListOf<FileItem>()

        collectFiles(File(useCase.settings.getDefaultDownloadPath()), allFiles)

        val filteredFiles = mutableListOf<FileItem>()

        for (file in allFiles) {
            // Audio or video files whose duration is zero are dropped, while the YouTube check has
            // no duration condition.
            val isAudio = FileHelper.isAudio(file.extension) && file.duration > 0L
            val isVideo = FileHelper.isVideo(file.extension) && file.duration > 0L
            val isYouTubeVideo = FileHelper.isYouTubeVideo(file.extension)

            if (isAudio || isVideo || isYouTubeVideo) {
                filteredFiles.add(file)
            }
        }

        emit(SortUtils.sortList(filteredFiles, upstreamValue))
    }
}

private fun collectFiles(folder: File, result: MutableList<FileItem>) {
    // listFiles returns null for a missing or unreadable folder, so that folder adds nothing
    // instead of failing, and subdirectories are searched recursively.
    folder.listFiles()?.forEach { file ->
        if (file.isDirectory) {
            collectFiles(file, result)
        } else {
            result.add(
                FileItem(
                    name = file.name,
                    path = file.path,
                    extension = file.extension,
                    date = file.lastModified(),
                    size = file.length(),
                    duration = FileHelper.getDuration(file)
                )
            )
        }
    }
}
