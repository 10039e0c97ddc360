/*
 * Holds one interval of a zone-based workout: titles, optional work and rest durations, reps and
 * zone detail, optional minimum and maximum work and rest targets, and optional sound names.
 * Instances pass through Android's Parcel mechanism, where writeToParcel writes the fields and
 * CREATOR.createFromParcel rebuilds them. The two methods must stay in the same field order with
 * the same presence flags, or every later field is read from the wrong position.
 */
package com.bribeno.morpheussdk.data.models.morpheus

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class ZoneInterval(
        var title: String,
        var zone_Title: String,
        var workDuration: WorkDuration?,
        val restDuration: RestDuration?,
        val reps: Reps?,
        val zoneDetail: ZoneDetail?,
        var hrMinWorkTarget: Int?,
        var hrMaxWorkTarget: Int?,
        var hrMirnRestTarget: Int?,
        var hrMaxRestTarget: Int?,
        var soundNameWork: String?,
        var soundNameRest: String?,
        var soundNameZoneTarget: String?,
        var soundNameCountDown: String?,
        var soundNameOutsideZone: String?
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<ZoneInterval> {
        override fun createFromParcel(parcel: Parcel): ZoneInterval {
            // Arguments read in the same order writeToParcel wrote them. Each flag int is consumed
            // inside the if, so its value is read only when the flag was nonzero. The first two
            // strings are asserted non-null and throw if they come back null.
            return ZoneInterval(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    if (parcel.readInt() == 0) null else WorkDuration.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else RestDuration.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else parcelableCreator<Reps>().createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else ZoneDetail.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString())
        }

        /**
         * Lets the framework allocate typed arrays of the given size, with every slot starting as
         * null.
         */
        override fun newArray(size: Int): Array<ZoneInterval?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Zero means the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0;
    }

    // Each nullable field is preceded by a 0/1 flag telling whether a value follows.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(zone_Title)

        // workDuration is a var property, so the compiler cannot smart-cast it after the null
        // check; that is why the !! below is needed, unlike for the val fields.
        if (workDuration == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            workDuration!!.writeToParcel(parcel, flags)
        }

        if (restDuration == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            restDuration.writeToParcel(parcel, flags)
        }

        if (reps == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            reps.writeToParcel(parcel, flags)
        }

        if (zoneDetail == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            zoneDetail.writeToParcel(parcel, flags)
        }

        // For example, a target of 120 is written as the ints 1 and 120, while null is written as
        // a single 0.
        if (hrMinWorkTarget == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(hrMinWorkTarget!!)
        }

        if (hrMaxWorkTarget == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(hrMaxWorkTarget!!)
        }

        if (hrMirnRestTarget == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(hrMirnRestTarget!!)
        }

        if (hrMaxRestTarget == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(hrMaxRestTarget!!)
        }

        // Strings need no flag, since writeString accepts null and readString returns it.
        parcel.writeString(soundNameWork)
        parcel.writeString(soundNameRest)
        parcel.writeString(soundNameZoneTarget)
        parcel.writeString(soundNameCountDown)
        parcel.writeString(soundNameOutsideZone)

    }
}
