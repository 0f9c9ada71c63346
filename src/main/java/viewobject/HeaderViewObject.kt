package viewobject

import androidx.annotation.StringRes

/** A media list's header row (written from BaseMediaPresenter's calls): the title's string resource. */
data class HeaderViewObject(@StringRes val titleRes: Int)
