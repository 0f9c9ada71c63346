/*
 * Yields the update URL only when the offered version code exceeds the current one.
 */
package app.update

import net.galvivik.helper.feature.update.domain.entities.UpdateData

class UpdateMessageStep(
    val data: UpdateData,
    val currentVersion: Int
) {
    operator fun invoke(): String {
        // Equal versions, e.g. 10 and 10, give "".
        return if (data.versionCode > currentVersion) data.url
        else ""
    }
}
