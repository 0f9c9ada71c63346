/*
 * Models the outcome of a scan as one of four parcelable states that merge can combine.
 */
package app.helper

import android.os.Parcel
import android.os.Parcelable

sealed class ScanResult : Parcelable {

    /**
     * Empty yields the other side; otherwise Cancelled beats everything, then Failure, and two
     * Successes add their counts. For example, Success(2) merge Success(3) gives Success(5), and
     * Success(4) merge Failure gives Failure.
     */
    infix fun merge(other: ScanResult): ScanResult = when {
        this is Empty -> other
        other is Empty -> this
        this is Cancelled || other is Cancelled -> Cancelled
        this is Failure || other is Failure -> Failure
        this is Success && other is Success -> Success(this.count + other.count)
        else -> Empty
    }

    /**
     * Each singleton state writes a placeholder int so that its creator has a value to read; the
     * creator discards that value and returns the shared instance, so object identity survives
     * parcelling.
     */
    object Empty : ScanResult(), Parcelable {
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1) // singleton marker
        }
        override fun describeContents(): Int = 0

        @JvmField
        val CREATOR: Parcelable.Creator<Empty> = object : Parcelable.Creator<Empty> {
            override fun createFromParcel(source: Parcel): Empty {
                source.readInt() // consume marker
                return Empty
            }
            override fun newArray(size: Int): Array<Empty?> = arrayOfNulls(size)
        }
    }

    /**
     * Only the count is parcelled, as a single int.
     */
    data class Success(val count: Int) : ScanResult(), Parcelable {
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(count)
        }
        override fun describeContents(): Int = 0

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Success> = object : Parcelable.Creator<Success> {
                override fun createFromParcel(source: Parcel): Success = Success(source.readInt())
                override fun newArray(size: Int): Array<Success?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * Parcelled the same way as Empty, with a marker int written and then discarded on read.
     */
    object Failure : ScanResult(), Parcelable {
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1) // singleton marker
        }
        override fun describeContents(): Int = 0

        @JvmField
        val CREATOR: Parcelable.Creator<Failure> = object : Parcelable.Creator<Failure> {
            override fun createFromParcel(source: Parcel): Failure {
                source.readInt() // consume marker
                return Failure
            }
            override fun newArray(size: Int): Array<Failure?> = arrayOfNulls(size)
        }
    }

    /**
     * Parcelled like Empty and Failure; merge gives this state priority over every state except
     * Empty.
     */
    object Cancelled : ScanResult(), Parcelable {
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1) // singleton marker
        }
        override fun describeContents(): Int = 0

        @JvmField
        val CREATOR: Parcelable.Creator<Cancelled> = object : Parcelable.Creator<Cancelled> {
            override fun createFromParcel(source: Parcel): Cancelled {
                source.readInt() // consume marker
                return Cancelled
            }
            override fun newArray(size: Int): Array<Cancelled?> = arrayOfNulls(size)
        }
    }
}
