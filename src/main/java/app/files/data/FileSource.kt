package app.files.data

import download.state.DownloadState
import kotlinx.coroutines.flow.Flow
import net.galvivik.helper.feature.update.domain.entities.UpdateData

/**
 * The in-app update's repository: findItem downloads the apk at a url, getItems cancels the
 * downloads, findFolder decodes the remote update data and getSettings gives the app's version code.
 */
interface FileSource {

    fun findItem(path: String): Flow<DownloadState>

    fun getItems(): Flow<Unit>

    fun findFolder(path: String): Flow<UpdateData>

    fun getSettings(): Flow<Int>
}
