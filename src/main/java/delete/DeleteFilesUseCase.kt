/*
 * Deletes the given paths and their contents as a flow, clears related media entries, notifies the
 * file store and emits one Boolean telling whether every requested path is gone. Each path is
 * expanded into a bottom-up file list that passes, in order, through deletion, media cleanup and
 * store notification, chained with flatMapConcat so paths are handled one at a time.
 */
package delete

import android.content.Context
import app.helper.AbstractParamFlowBuilder
import app.helper.FileListStore
import app.storage.Storage
import app.media.deleteMediaEntry
import app.media.isAudioExtension
import app.media.isMediaExtension
import app.media.isVideoExtension
import java.io.File
import java.io.IOException
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.lastOrNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart

@Suppress("EXPERIMENTAL_API_USAGE")
class DeleteFilesUseCase(
    private val context: Context,
    private val mediaScanner: Storage,
    private val repository: FileListStore
) : AbstractParamFlowBuilder<List<String>, Boolean>() {

    override fun producer(): (List<String>) -> Flow<Boolean> =
        { filesPaths ->
            when {
                // An empty request emits false without touching storage.
                filesPaths.isEmpty() -> flowOf(false)
                else -> filesPaths.asFlow()
                    .onStart { delay(200) }
                    .flatMapConcat {
                        // walkBottomUp lists a directory after its contents, so its children are
                        // deleted before it.
                        flow {
                            emit(File(it).walkBottomUp().toList())
                        }
                    }
                    // each step hands the same file list on to the next one
                    .flatMapConcat { files ->
                        flow {
                            files.forEach { file ->
                                if (!file.delete()) {
                                    // When a plain delete fails, the canonical path is tried, and
                                    // a file still left directly in the app's files directory is
                                    // removed through Context.deleteFile.
                                    try {
                                        file.canonicalFile.delete()
                                    } catch (ignored: IOException) {
                                    }
                                    if (file.exists() && file.absoluteFile.parentFile == context.applicationContext.filesDir) context.applicationContext.deleteFile(file.name)
                                }
                            }
                            emit(Unit)
                        }.map { files }
                    }
                    .flatMapConcat { files ->
                        flow {
                            files.forEach { file ->
                                val fileType = file.extension
                                // Only files with media extensions have their media-store entry
                                // removed and a rescan requested.
                                if (fileType.isMediaExtension()) {
                                    file.deleteMediaEntry(context)
                                    mediaScanner.scanMediaFiles(file.path)
                                }
                            }
                            emit(Unit)
                        }.map { files }
                    }
                    .flatMapConcat {
                        flow {
                            // The check uses the store's first file, but the emitted list is this
                            // stage's deleted files minus directories, as paths.
                            repository.files.takeIf { it.isNotEmpty() }?.let { files ->
                                if (files[0].extension.isVideoExtension() || files[0].extension.isAudioExtension())
                                    repository.eventChannel.emit(it.filterNot { file -> file.isDirectory }
                                        .map { file -> file.path })
                            }
                            emit(Unit)
                        }
                    }
                    .run { flow { this@run.lastOrNull()?.let { emit(it) } } }
                    .map { filesPaths.none { path -> File(path).exists() } }
            }
        }

}
