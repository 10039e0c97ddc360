/*
 * Validates the fitness fields of the user profile held by UserRepository and, if they all pass,
 * sends the profile back through the repository. The screen calls getUserProfileForFitnessSetting
 * so the repository fills fitnessDataState, edits the UserData that getUserData returns, then
 * calls saveGeneralSettings. Every failed check adds a line to one message, which is posted on
 * fitnessDataSaveContent with UserState.UNKNOWN. With no failures, saveUserProfile compares the
 * data against the profile saved in preferences, raises isReloadHomeRequired on any difference,
 * and hands the update to the repository along with the same LiveData.
 */
package com.bribeno.morpheusmobile.ui.viewmodels.settings

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.bribeno.morpheusmobile.R
import com.bribeno.morpheusmobile.app.MorpheusApplication
import com.bribeno.morpheusmobile.data.models.user.UserData
import com.bribeno.morpheusmobile.data.models.user.UserDataState
import com.bribeno.morpheusmobile.data.models.user.UserState
import com.bribeno.morpheusmobile.data.repository.UserRepository
import com.bribeno.morpheusmobile.util.UnitsConverter
import com.bribeno.morpheussdk.data.models.morpheus.MorpheusAuthMeProfile

import javax.inject.Inject

class FitnessSettingsViewModel @Inject constructor(application: Application) :
    AndroidViewModel(application) {

    /**
     * Only ever set to true here, by saveUserProfile when a field differs from the saved profile;
     * nothing in this class resets it.
     */
    var isReloadHomeRequired: Boolean = false

    var fitnessDataState: MutableLiveData<UserDataState> = MutableLiveData()
    /**
     * Receives either the joined validation message or, through updateFitnessSetting, the
     * repository's save result.
     */
    var fitnessDataSaveContent: MutableLiveData<UserDataState> = MutableLiveData()

    private val context = (getApplication() as MorpheusApplication).applicationContext

    companion object {
        private const val TAG: String = "FitnessSettingsViewModel"
    }

    @Inject
    lateinit var userRepository: UserRepository

    fun getUserData(): UserData? {
        return userRepository.getUserData()
    }

    @get:JvmName("userData")
    val userData: UserData?
        get() = getUserData()

    fun getUserProfileForFitnessSetting() {
        userRepository.getUserProfileForFitnessSetting(fitnessDataState)
    }

    /**
     * unitsArray[1] is read only when a height or weight error occurs, to choose display units, so
     * the list needs at least two entries in that case.
     */
    fun saveGeneralSettings(unitsArray: List<String>) {

        var height: Float = 0f
        var weight: Float = 0f
        var msg = ""

        try {
            // A missing or non-numeric height leaves 0, which then fails the range check, so it is
            // reported as an error instead of crashing.
            height = getUserData()?.profile?.height!!.toFloat()
        } catch (e: Exception) {
            e.printStackTrace()
        }


        // The stored value is always compared against metric limits, e.g. "119" fails and "120"
        // passes; when units equal unitsArray[1], only the bounds shown in the message are
        // converted with heightToIn.
        if (height < 120 || height > 214) {
            if (getUserData()?.profile?.units == unitsArray[1]) {
                msg += String.format(context.getString(R.string.settings_error_height), UnitsConverter.heightToIn("120", true), UnitsConverter.heightToIn("214", true), context.getString(R.string.onboard_standard_height_unit)) + "\n"
            } else {
                msg += String.format(context.getString(R.string.settings_error_height), "120", "214", context.getString(R.string.onboard_metric_height_unit)) + "\n"
            }
        }


        try {
            weight = getUserData()?.profile?.body_weight!!.toFloat()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Same scheme as height: a missing or unparsable weight stays 0 and fails, and the 34–182
        // bounds are converted with weightToLbs only for display.
        if (weight < 34 || weight > 182) {
            if (getUserData()?.profile?.units == unitsArray[1]) {
                msg += String.format(context.getString(R.string.settings_error_weight), UnitsConverter.weightToLbs("34", true), UnitsConverter.weightToLbs("182", true), context.getString(R.string.onboard_standard_weight_unit)) + "\n"
            } else {
                msg += String.format(context.getString(R.string.settings_error_weight), "34", "182", context.getString(R.string.onboard_metric_weight_unit)) + "\n"
            }
        }

        if (getUserData()?.profile?.max_hr.isNullOrEmpty()) {
            msg += context.getString(R.string.settings_error_maxhr) + "\n"
        }

        // A fitness value of -1 counts as unset, the same as null.
        if (getUserData()?.profile?.fitness == null || getUserData()?.profile?.fitness == -1) {
            msg += context.getString(R.string.validation_fitness_level) + "\n"
        }

        if (getUserData()?.profile?.conditioning_goal.isNullOrEmpty()) {
            msg += context.getString(R.string.valid_conditional_goal) + "\n"
        }


        // Each failure appends a line ending in "\n", so any single failure blocks the save.
        if (msg.isNotEmpty()) {
            fitnessDataSaveContent.value = UserDataState(UserState.UNKNOWN, msg)
        } else {
            saveUserProfile()
        }


    }

    /**
     * The comparison runs before the update is sent; when no profile is saved in preferences, the
     * reload flag is left as it was.
     */
    fun saveUserProfile() {
        val saveProfile=userRepository.getAuthMeProfileFormSavedPref()
        saveProfile?.let {
            if(compareProfileObjects(saveProfile)){
                isReloadHomeRequired=true
            }
        }
        getUserData()?.let { userRepository.updateFitnessSetting( it, fitnessDataSaveContent) }
    }
    /**
     * Returns true at the first of six fields whose value differs by Kotlin != (equals), e.g. a
     * saved max_hr of "180" against a current "185". If getUserData() returns null, every current
     * value is null, so any non-null saved field counts as a change.
     */
    fun compareProfileObjects(profile: MorpheusAuthMeProfile):Boolean{
        // First Object
        val userBodyWeight=getUserData()?.profile?.body_weight
        val userHeight=getUserData()?.profile?.height
        val userUnits= getUserData()?.profile?.units
        val userMaxHr= getUserData()?.profile?.max_hr
        val userFitness=getUserData()?.profile?.fitness
        val userConditioninGoal=getUserData()?.profile?.conditioning_goal
        //Second Object
        val body_weight=profile.body_weight
        val height= profile.height
        val units= profile.units
        val max_hr=profile.max_hr
        val fitness=profile.fitness
        val conditioning_goal =profile.conditioning_goal

        if (body_weight!= userBodyWeight)
            return true

        if (height!= userHeight)
            return true

        if (units!= userUnits)
            return true

        if (max_hr!= userMaxHr)
            return true

        if (fitness!= userFitness)
            return true

        if (conditioning_goal!= userConditioninGoal)
            return true

        return false
    }

}
