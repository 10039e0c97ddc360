/*
 * A Parcelable holder for a single mutable default value.
 */
package com.bribeno.morpheussdk.data.models.morpheus

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class RepsWorkout(
    var defaultData: Int
): Parcelable
