/*
 * Immutable display data for one audio row in the linear files list, read by
 * FilesLinearViewHolder.bind.
 */
package app.files.adapter

import androidx.annotation.DrawableRes

/**
 * actionIcon must be a drawable resource id, and isNew controls the row's badge.
 */
data class AudioLinearViewObject(val title: String,

                                 val firstSubtitle: String,

                                 val secondSubtitle: String,

                                 @DrawableRes
                                 val actionIcon: Int,

                                 val actionColor: Int,

                                 val backgroundColor: Int,

                                 val isNew: Boolean)
