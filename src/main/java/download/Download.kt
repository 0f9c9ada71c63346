/*
 * Holds a download's name, domain, extension, URLs and post-download action, and makes it
 * Parcelable. writeToParcel writes the six fields as strings, with the enum written as its name.
 * ParcelCreator reads them back in the same order and rebuilds the enum with valueOf.
 */
package download

import android.os.Parcel
import android.os.Parcelable
import net.galvivik.helper.lib.content.entities.Content

data class Download(
    val name: String,
    val domain: String,
    val extension: String,
    val url: String,
    val additionalUrl: String,
    val actionAfter: Content.ActionAfter
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.name)
        out.writeString(this.domain)
        out.writeString(this.extension)
        out.writeString(this.url)
        out.writeString(this.additionalUrl)
        out.writeString(this.actionAfter.name)
    }

    class ParcelCreator : Parcelable.Creator<Download> {
        /**
         * Any null string fails the !! check, and an unknown enum name makes valueOf throw
         * IllegalArgumentException.
         */
        override fun createFromParcel(parcel: Parcel) = Download(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            Content.ActionAfter.valueOf(parcel.readString()!!)
        )

        override fun newArray(size: Int) = arrayOfNulls<Download>(size)
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<Download> = ParcelCreator()
    }
}
