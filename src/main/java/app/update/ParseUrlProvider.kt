/*
 * Turns an input string into an update URL by pairing the looked-up update data with the current
 * version from settings.
 */
package app.update

import app.files.data.FileSource
import app.helper.AbstractParamFlowBuilder
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.zip
import net.galvivik.helper.feature.update.domain.entities.UpdateData

class ParseUrlProvider(
    private val api: FileSource
) : AbstractParamFlowBuilder<String, String>() {
    /**
     * A failed lookup emits UpdateData(0) instead of failing; zip pairs items one to one and stops
     * when either flow ends.
     */
    override fun producer(): (String) -> Flow<String> = { data ->
        api.findFolder(data)
            .catch { emit(UpdateData(0)) }
            .zip(api.getSettings()) { updateData, currentVersion ->
                UpdateMessageStep(updateData, currentVersion)()
            }
    }
}
