/*
 * Files screen built on BaseFilesFragment, driven by a DocumentsPresenter that Moxy obtains from
 * Koin and keeps across recreation.
 */
package documents

import app.files.allfiles.BaseFilesFragment
import moxy.ktx.moxyPresenter
import net.galvivik.helper.files.children.documents.DocumentsPresenter
import org.koin.android.ext.android.get

class DocumentsFragment : BaseFilesFragment() {
    override val presenter: DocumentsPresenter by moxyPresenter { get<DocumentsPresenter>() }
}
