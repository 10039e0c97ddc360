/*
 * Holds a start and end time as separate minute and second ints, with an optional nested
 * DefaultDuration, in a form Android can parcel. Writing emits the four ints, then a presence flag
 * and, if it is set, the nested fields; the Parcel constructor consumes them in that order, and
 * CREATOR routes unparcelling there.
 */
package com.bribeno.morpheussdk.data.models.morpheus

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class WorkDuration (
    val minStart: Int,
    val secStart: Int,
    var minEnd: Int,
    val secEnd: Int,
    val defaultData: DefaultDuration?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        if (parcel.readInt() == 0) null else parcelableCreator<DefaultDuration>().createFromParcel(parcel)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(minStart)
        parcel.writeInt(secStart)
        parcel.writeInt(minEnd)
        parcel.writeInt(secEnd)
        // A presence flag precedes the optional nested value
        if (defaultData == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            defaultData.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<WorkDuration> {
            override fun createFromParcel(parcel: Parcel): WorkDuration {
                return WorkDuration(parcel)
            }

            override fun newArray(size: Int): Array<WorkDuration?> {
                return arrayOfNulls(size)
            }
        }
    }
}
