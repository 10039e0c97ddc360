/*
 * A Parcelable pair of minutes and seconds whose fields stay mutable.
 */
package com.bribeno.morpheussdk.data.models.morpheus

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class DefaultDuration(
    var min: Int,
    var sec: Int
): Parcelable
