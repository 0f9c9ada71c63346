/*
 * Builds a cold flow that walks the whole external storage tree, keeps the files whose extension
 * fits one category, sorts them and emits the list once. filterType picks the category: 1 is
 * video, 2 is audio, 3 is images, and any other value means documents. The storage path comes from
 * the use case's preferences. The scan runs inside the flow, so it runs again on every collection.
 */
package filelisting

import app.media.getExtension
import app.helper.FileItem
import app.media.FileHelper
import app.media.getVideoDuration
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import velvilix.SortType
import velvilix.SortUtils
import java.io.File
import java.util.ArrayList

class ConstraintsFilesContinuation(private val filterType: Int, private val useCase: GetFilesByConstraintsUseCase) {

    class ScanFilesContinuation {

        companion object {

            /**
             * Depth-first walk that adds only regular files to result, recursing into folders.
             * When listFiles returns null, for an unreadable path or one that is not a folder,
             * that path is skipped.
             */
            fun scanRecursively(folder: File, result: ArrayList<FileItem>) {
                folder.listFiles()?.forEach { file ->
                    if (file.isDirectory) {
                        scanRecursively(file, result)
                    } else {
                        // Duration is read only for video or audio extensions and is 0 for
                        // everything else, so other files skip the media probe.
                        result.add(
                            FileItem(
                                name = file.name,
                                path = file.path,
                                extension = file.path.getExtension(),
                                date = file.lastModified(),
                                size = file.length(),
                                duration = if (FileHelper.isVideoExtension(file.path.getExtension()) || FileHelper.isAudioExtension(file.path.getExtension())) file.getVideoDuration() else 0
                            )
                        )
                    }
                }
            }
        }
    }

    fun run(params: SortType): Flow<List<FileItem>> {
        return flow {
            // Получаем путь к внешней памяти
            val path = useCase.preferences.getExternalStoragePath()
            val directory = File(path)
            // Определяем фильтр в зависимости от filterType
            val fileFilter: (String) -> Boolean = when (filterType) {
                1 -> { fileType -> FileHelper.isVideoExtension(fileType) } // для видео
                2 -> { fileType -> FileHelper.isAudioExtension(fileType) } // для аудио
                3 -> { fileType -> FileHelper.isImageExtension(fileType) } // для изображений
                else -> { fileType ->
                    val documentTypes = listOf("doc", "docx", "xls", "xlsx", "txt", "ppt", "pptx")
                    // Only the fixed list check lowercases, so "DOCX" matches here, while the PDF
                    // check receives the extension as it is.
                    documentTypes.contains(fileType.lowercase()) || FileHelper.isPdfExtension(fileType)
                } // для документов
            }
            val result = arrayListOf<FileItem>()
            val files = arrayListOf<FileItem>()
            ScanFilesContinuation.scanRecursively(directory, result)
            // Filtering runs after the full scan, so every file is collected and media files are
            // probed even when few of them match.
            result.forEach { if (fileFilter(it.extension)) files.add(it) }
            var sortedFiles = SortUtils.sortList(files, params)
            emit(sortedFiles) // Возвращаем список файлов
        }
    }
}
