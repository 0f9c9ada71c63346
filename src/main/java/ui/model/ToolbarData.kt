/*
 * Parcelable toolbar state: optional navigation icon, title, visible icons, tab index.
 */
package ui.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class ToolbarData(
    val navigationIcon: Int?,
    val title: String,
    val visibleIcons: List<Int>,
    val tabIndex: Int
) : Parcelable
