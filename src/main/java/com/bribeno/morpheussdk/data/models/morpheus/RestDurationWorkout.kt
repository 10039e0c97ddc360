/*
 * Wraps only an optional DefaultDuration so it can cross a Parcel. The written form is a 0 or 1
 * flag, followed when 1 by the nested value's own fields, which the Parcel constructor reads back
 * in the same order.
 */
package com.bribeno.morpheussdk.data.models.morpheus

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class RestDurationWorkout (
    val defaultData: DefaultDuration?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcelableCreator<DefaultDuration>().createFromParcel(parcel)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A presence flag precedes the optional nested value
        if (defaultData == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The nested fields are written bare, with no class name before them, so reading has
            // to use DefaultDuration's creator directly.
            defaultData.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RestDurationWorkout> {
            override fun createFromParcel(parcel: Parcel): RestDurationWorkout {
                return RestDurationWorkout(parcel)
            }

            override fun newArray(size: Int): Array<RestDurationWorkout?> {
                return arrayOfNulls(size)
            }
        }
    }
}
