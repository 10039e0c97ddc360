/*
 * Describes one result page: its view type, the summary or interval data it shows, and its dot
 * index, which is -1 when unset.
 */
package com.bribeno.morpheusmobile.ui.train.adapter

import com.bribeno.morpheusmobile.data.screens.Training
import com.bribeno.morpheussdk.data.models.morpheus.MorpheusInternalWorkoutData

class ResultCustomization{
    var trainingData: Training? = null
    var interval: MorpheusInternalWorkoutData? = null
    var type: Int? = null
    var pos:Int = -1
}
