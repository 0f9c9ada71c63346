package sharing

import java.io.File
import net.galvivik.helper.feature.sharing.SharingPresenter
import utils.FileHelper

class FileToItemMapper(
    private val presenter: SharingPresenter,
) : Function1<File, Any?> {
    /**
     * Builds the list item through FileHelper using the presenter's context and repository
     * settings. The result type is whatever FileHelper returns.
     */
    override fun invoke(
        file: File,
    ): Any? {
        val fileFormatter = FileHelper.createFileInfo(
            presenter.context,
            presenter.fileRepository.settings,
            file,
        )
        return fileFormatter
    }
}
