/*
 * Turns lists of SDK models into the app's own models by copying fields into newly built objects,
 * one output per input and in the same order. Invitations convert both ways. An accepted
 * invitation becomes a fixed nine-entry permission list with localized labels. The reverse
 * conversion reads that list back by position, so both functions depend on the same entry order.
 * Workout types are wrapped in a single WorkoutType rather than converted one by one. An empty
 * input list gives an empty result.
 */
package com.bribeno.morpheusmobile.util

import android.content.Context
import com.bribeno.morpheusmobile.R
import com.bribeno.morpheusmobile.data.models.Calories
import com.bribeno.morpheusmobile.data.models.Firmware
import com.bribeno.morpheusmobile.data.models.HrvScore
import com.bribeno.morpheusmobile.data.models.Recovery
import com.bribeno.morpheusmobile.data.models.Sleep
import com.bribeno.morpheusmobile.data.models.Workout
import com.bribeno.morpheusmobile.data.models.WorkoutType
import com.bribeno.morpheusmobile.data.models.invitation.InvitationAcceptedData
import com.bribeno.morpheusmobile.data.models.invitation.InvitationData
import com.bribeno.morpheusmobile.data.models.invitation.InvitationPermission
import com.bribeno.morpheussdk.data.models.morpheus.MorpheusCalories
import com.bribeno.morpheussdk.data.models.morpheus.MorpheusFirmware
import com.bribeno.morpheussdk.data.models.morpheus.MorpheusHrvScore
import com.bribeno.morpheussdk.data.models.morpheus.MorpheusInvitation
import com.bribeno.morpheussdk.data.models.morpheus.MorpheusInvitationAccepted
import com.bribeno.morpheussdk.data.models.morpheus.MorpheusInvitationPermission
import com.bribeno.morpheussdk.data.models.morpheus.MorpheusRecovery
import com.bribeno.morpheussdk.data.models.morpheus.MorpheusSleep
import com.bribeno.morpheussdk.data.models.morpheus.MorpheusWorkout
import com.bribeno.morpheussdk.data.models.morpheus.MorpheusWorkoutType

/**
 * Builds one Sleep per input entry and copies date, owner, hours and provider.
 */
fun convertToMorpheusSleepValue(sleepDataList: List<MorpheusSleep>): List<Sleep> {
    val list = mutableListOf<Sleep>()
    sleepDataList.forEach { sleep ->
        val newSleep = Sleep()
        newSleep.date = sleep.date
        newSleep.owner = sleep.owner
        newSleep.hours = sleep.hours
        newSleep.external_provider = sleep.external_provider
        // pre_sleep is not taken from the source, so every converted entry comes out false.
        newSleep.pre_sleep = false

        list.add(newSleep)
    }


    return list
}

/**
 * Copies every workout field by direct assignment into a new Workout, keeping the input order; the
 * field names match on both sides, so a new SDK field needs a new line here.
 */
fun convertWorkoutMorpheusToWorkouts(morpheusWorkoutList: List<MorpheusWorkout>): List<Workout> {
    val list = mutableListOf<Workout>()
    morpheusWorkoutList.forEach { workout ->
        val newWorkout = Workout()
        newWorkout.date = workout.date
        newWorkout.type_id = workout.type_id
        newWorkout.type = workout.type
        newWorkout.notes = workout.notes
        newWorkout.max_hr = workout.max_hr
        newWorkout.avg_hr = workout.avg_hr
        newWorkout.zones = workout.zones
        newWorkout.duration = workout.duration
        newWorkout.device = workout.device
        newWorkout.calories = workout.calories
        newWorkout.uuid = workout.uuid
        newWorkout.created = workout.created
        newWorkout.deleted = workout.deleted
        newWorkout.finished = workout.finished
        newWorkout.injury = workout.injury
        newWorkout.missed = workout.missed
        newWorkout.overload_threshold = workout.overload_threshold
        newWorkout.rpe = workout.rpe
        newWorkout.started = workout.started
        newWorkout.time_above_90 = workout.time_above_90
        newWorkout.time_bellow_100 = workout.time_bellow_100
        newWorkout.time_in_zone_overload = workout.time_in_zone_overload
        newWorkout.time_in_zone_recovery = workout.time_in_zone_recovery
        newWorkout.time_in_zone_train = workout.time_in_zone_train
        newWorkout.timestamp = workout.timestamp
        newWorkout.trainer = workout.trainer
        newWorkout.training_source = workout.training_source
        newWorkout.training_threshold = workout.training_threshold
        newWorkout.workout_performance = workout.workout_performance

        list.add(newWorkout)
    }
    return list
}

/**
 * Copies value, date, timestamp, owner, uuid and both external fields for each calories entry.
 */
fun convertCaloriesToMorphCalories(listCalories: List<MorpheusCalories>): List<Calories> {
    val list = mutableListOf<Calories>()
    listCalories.forEach { o ->
        val newCalories = Calories()
        newCalories.value = o.value
        newCalories.date = o.date
        newCalories.timestamp = o.timestamp
        newCalories.owner = o.owner
        newCalories.uuid = o.uuid
        newCalories.external_id = o.external_id
        newCalories.external_provider = o.external_provider
        list.add(newCalories)
    }
    return list
}

/**
 * Copies each recovery entry, including percentage_change and notes, into a new Recovery.
 */
fun convertRecoveryToMorphRecovery(listRecovery: List<MorpheusRecovery>): List<Recovery> {
    val list = mutableListOf<Recovery>()
    listRecovery.forEach { o ->
        val newRecovery = Recovery()
        newRecovery.percentage = o.percentage
        newRecovery.date = o.date
        newRecovery.timestamp = o.timestamp
        newRecovery.uuid = o.uuid
        newRecovery.percentage_change = o.percentage_change
        newRecovery.notes = o.notes
        newRecovery.created = o.created
        list.add(newRecovery)
    }
    return list
}


/**
 * Each HRV entry keeps its average_hr and score together with date, timestamp and uuid.
 */
fun convertHrToMorphHr(listHr: List<MorpheusHrvScore>): List<HrvScore> {
    val list = mutableListOf<HrvScore>()
    listHr.forEach { o ->
        val newHr = HrvScore()
        newHr.average_hr = o.average_hr
        newHr.date = o.date
        newHr.timestamp = o.timestamp
        newHr.uuid = o.uuid
        newHr.score = o.score
        list.add(newHr)
    }
    return list
}

/**
 * Each invitation's position is its index in the input, so the third invitation gets position 2;
 * the result is mutable so callers can add or remove entries afterwards.
 */
fun convertMorphInvitationToInvitation(morpheusInvitationList: List<MorpheusInvitation>): MutableList<InvitationData> {
    val invitationList = mutableListOf<InvitationData>()
    morpheusInvitationList.forEachIndexed { index, morpheusInvitation ->
        val invitation = InvitationData()
        invitation.id = morpheusInvitation.uuid
        invitation.position = index
        invitation.company = morpheusInvitation.company
        invitationList.add(invitation)

    }

    return invitationList
}

/**
 * Builds the permission list in a fixed order: 0 is the first label, 1 is "all", 2 to 7 are
 * activity, sleep, recovery, training, hrv and profile, and 8 is the last label.
 * convertInvitationAcceptedToMorphInvitationAccepted reads indices 2 to 7, so any reordering here
 * must be matched there.
 */
fun convertMorphInvitationAcceptedToInvitationAccepted(
    morpheusInvitationList: List<MorpheusInvitationAccepted>,
    context: Context
)
        : MutableList<InvitationAcceptedData> {
    val invitationList = mutableListOf<InvitationAcceptedData>()
    morpheusInvitationList.forEachIndexed { index, morpheusInvitation ->
        val invitation = InvitationAcceptedData()
        invitation.id = morpheusInvitation.uuid
        invitation.pos = index
        invitation.company = morpheusInvitation.company

        // Entry 0 only carries a label; its status is always false.
        invitation.permission.add(
            InvitationPermission().apply {
                status = false
                description = context.getString(R.string.invitation_permission_first)
            }
        )

        // Entry 1 is true only when all six individual permissions are true; if everything is
        // granted except profile, it is false.
        invitation.permission.add(
            InvitationPermission().apply {
                status = getAllStatus(morpheusInvitation)
                description = context.getString(R.string.invitation_permission_all)
            }
        )

        invitation.permission.add(
            InvitationPermission().apply {
                status = morpheusInvitation.permissions.activity
                description = context.getString(R.string.invitation_permission_activity)
            }
        )

        invitation.permission.add(
            InvitationPermission().apply {
                status = morpheusInvitation.permissions.sleep
                description = context.getString(R.string.invitation_permission_sleep)
            }
        )

        invitation.permission.add(
            InvitationPermission().apply {
                status = morpheusInvitation.permissions.recovery
                description = context.getString(R.string.invitation_permission_recovery)
            }
        )

        invitation.permission.add(
            InvitationPermission().apply {
                status = morpheusInvitation.permissions.training
                description = context.getString(R.string.invitation_permission_training)
            }
        )

        invitation.permission.add(
            InvitationPermission().apply {
                status = morpheusInvitation.permissions.hrv
                description = context.getString(R.string.invitation_permission_hrv)
            }
        )

        invitation.permission.add(
            InvitationPermission().apply {
                status = morpheusInvitation.permissions.profile
                description = context.getString(R.string.invitation_permission_profile)
            }
        )

        // Entry 8 closes the list with a label and a status that is always false.
        invitation.permission.add(
            InvitationPermission().apply {
                status = false
                description = context.getString(R.string.invitation_permission_last)
            }
        )

        invitationList.add(invitation)

    }

    return invitationList
}

/**
 * ANDs the six permission flags and stops at the first false one.
 */
private fun getAllStatus(morpheusInvitation: MorpheusInvitationAccepted): Boolean {
    return morpheusInvitation.permissions.activity
            && morpheusInvitation.permissions.hrv
            && morpheusInvitation.permissions.training
            && morpheusInvitation.permissions.recovery
            && morpheusInvitation.permissions.sleep
            && morpheusInvitation.permissions.profile
}

/**
 * Only uuid and company go back to the SDK model; position is not carried over.
 */
fun convertInvitationToMorphInvitation(invitation: InvitationData): MorpheusInvitation {
    val p = MorpheusInvitation()
    p.uuid = invitation.id
    p.company = invitation.company

    return p
}

/**
 * Expects a permission list of at least eight entries in the order built by
 * convertMorphInvitationAcceptedToInvitationAccepted; a shorter list throws
 * IndexOutOfBoundsException.
 */
fun convertInvitationAcceptedToMorphInvitationAccepted(invitationAccepted: InvitationAcceptedData): MorpheusInvitationAccepted {
    val p = MorpheusInvitationAccepted()
    p.uuid = invitationAccepted.id
    p.company = invitationAccepted.company

    val permission = MorpheusInvitationPermission()
    // Entries 0, 1 and 8 are skipped, so toggling the "all" entry has no effect here unless the
    // six individual statuses were also updated.
    permission.activity = invitationAccepted.permission[2].status
    permission.sleep = invitationAccepted.permission[3].status
    permission.recovery = invitationAccepted.permission[4].status
    permission.training = invitationAccepted.permission[5].status
    permission.hrv = invitationAccepted.permission[6].status
    permission.profile = invitationAccepted.permission[7].status
    p.permissions = permission
    return p
}

/**
 * Returns a single WorkoutType holding the SDK objects as they are.
 */
fun convertMorpheusWorkoutTypeToWorkoutType(morpheusWorkoutTypeList: List<MorpheusWorkoutType>): WorkoutType {
    val workoutTypeList = WorkoutType()
    // A fresh list is assigned first, so the safe call on the next line always reaches addAll.
    workoutTypeList.workTypeList = mutableListOf()

    workoutTypeList.workTypeList?.addAll(morpheusWorkoutTypeList)

    return workoutTypeList
}


/**
 * Copies version, checksum, device, file and the force_update flag for each firmware entry.
 */
fun convertFirmwareToMorphFirmware(listFirmwareDevice: List<MorpheusFirmware>): List<Firmware> {
    val listFirm = mutableListOf<Firmware>()
    listFirmwareDevice.forEach { f ->
        val firm = Firmware()
        firm.uuid = f.uuid
        firm.version_number = f.version_number
        firm.checksum = f.checksum
        firm.device = f.device
        firm.file = f.file
        firm.force_update = f.force_update
        listFirm.add(firm)
    }
    return listFirm
}
