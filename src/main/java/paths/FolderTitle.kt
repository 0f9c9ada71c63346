package paths

import android.content.Context
import java.io.File

/** The title a folder is shown under: the last segment of its path. */
fun getFolderTitle(context: Context, path: String): String = File(path).name
