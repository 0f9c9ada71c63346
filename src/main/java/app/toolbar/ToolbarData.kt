/*
 * Toolbar state that can be written to and rebuilt from a Parcel. writeToParcel writes a 0 or 1
 * presence flag, then the icon, the title, the icon count followed by each icon, and the tab
 * index. ToolbarDataCreator reads the same fields in the same order, so both sides must change
 * together. For example, a null icon with icons [5, 7] and tab 2 writes 0, title, 2, 5, 7, 2.
 */
package app.toolbar

import android.os.Parcel
import android.os.Parcelable

data class ToolbarData(
    val navigationIcon: Int?,
    val title: String,
    val visibleIcons: List<Int>,
    val tabIndex: Int
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        if (navigationIcon == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(navigationIcon)
        }
        out.writeString(title)
        out.writeInt(visibleIcons.size)
        for (i in visibleIcons) {
            out.writeInt(i)
        }
        out.writeInt(tabIndex)
    }

    class ToolbarDataCreator : Parcelable.Creator<ToolbarData> {

        override fun createFromParcel(parcel: Parcel): ToolbarData = ToolbarData(
            navigationIcon = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readInt()
            },
            title = parcel.readString()!!,
            visibleIcons = MutableList<Int>(parcel.readInt()) { parcel.readInt() },
            tabIndex = parcel.readInt()
        )

        override fun newArray(size: Int): Array<ToolbarData?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR = ToolbarDataCreator()
    }
}
