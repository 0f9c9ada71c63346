/*
 * Describes one file by name, path, extension, date, size and duration, and lets it travel through
 * an Android Parcel. writeToParcel and CREATOR must handle the fields in the same order, or values
 * end up in the wrong fields.
 */
package app.helper

import android.os.Parcel
import android.os.Parcelable

data class FileItem(
    val name: String,
    val path: String,
    val extension: String,
    val date: Long,
    val size: Long,
    val duration: Long
) : Parcelable {

    /**
     * For callers that have no size or duration; both become 0.
     */
    constructor(name: String, path: String, extension: String, date: Long) : this(
        name = name,
        path = path,
        extension = extension,
        date = date,
        size = 0L,
        duration = 0L
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(path)
        dest.writeString(extension)
        dest.writeLong(date)
        dest.writeLong(size)
        dest.writeLong(duration)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FileItem> = object : Parcelable.Creator<FileItem> {
            // Reads the fields back in the order writeToParcel wrote them; a null string read here
            // throws at the non-null assertion.
            override fun createFromParcel(source: Parcel): FileItem = FileItem(
                name = source.readString()!!,
                path = source.readString()!!,
                extension = source.readString()!!,
                date = source.readLong(),
                size = source.readLong(),
                duration = source.readLong()
            )

            override fun newArray(size: Int): Array<FileItem?> = arrayOfNulls(size)
        }
    }
}
