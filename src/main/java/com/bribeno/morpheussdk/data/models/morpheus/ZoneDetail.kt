/*
 * Holds three text fields and lets Android copy them through a Parcel, written and read back in
 * the same fixed order: goal, how, exercise.
 */
package com.bribeno.morpheussdk.data.models.morpheus

import android.os.Parcel
import android.os.Parcelable

data class ZoneDetail (
    val goal: String,
    val how: String,
    val exercise: String
) : Parcelable {
    /**
     * Each non-null assertion throws a NullPointerException if the parcel holds a null string at
     * that position, for example after a read that is out of step with the write order.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(goal)
        parcel.writeString(how)
        parcel.writeString(exercise)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ZoneDetail> {
            override fun createFromParcel(parcel: Parcel): ZoneDetail {
                return ZoneDetail(parcel)
            }

            override fun newArray(size: Int): Array<ZoneDetail?> {
                return arrayOfNulls(size)
            }
        }
    }
}
