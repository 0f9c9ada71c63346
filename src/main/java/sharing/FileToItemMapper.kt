package sharing

import android.net.Uri
import app.media.getProviderUri
import java.io.File
import net.galvivik.helper.feature.sharing.SharingPresenter

class FileToItemMapper(
    private val presenter: SharingPresenter,
) : Function1<File, Uri> {
    /**
     * The file's content uri from the app's FileProvider, named by the app's package.
     */
    override fun invoke(
        file: File,
    ): Uri {
        val fileFormatter = file.getProviderUri(
            presenter.context,
            presenter.fileRepository.packageName,
        )
        return fileFormatter
    }
}
