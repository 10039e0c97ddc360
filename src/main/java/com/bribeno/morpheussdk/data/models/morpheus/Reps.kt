/*
 * A Parcelable range whose min and max are fixed while its default can change.
 */
package com.bribeno.morpheussdk.data.models.morpheus

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Reps(
    val min: Int,
    val max: Int,
    var defaultData:Int
): Parcelable
