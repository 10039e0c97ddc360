package com.bribeno.morpheusmobile.util

import com.bribeno.morpheusmobile.data.models.user.UserData
import java.util.Calendar

/**
 * Energy spent at a heart rate, from the user's gender, weight (kg) and age, by the heart-rate
 * formula of Keytel et al. (2005). Throws when the profile lacks weight or birthday.
 */
class CaloriesCalculator(userData: UserData?) {

    private val isFemale = userData!!.profile.gender.equals("F", true)
    private val weight = userData!!.profile.body_weight!!.toDouble()
    private val age: Int

    init {
        val birthday = Calendar.getInstance()
        birthday.time = TimeUtils.getDateFromMainDateFormat(userData!!.profile.birthday)!!
        val today = Calendar.getInstance()
        var years = today.get(Calendar.YEAR) - birthday.get(Calendar.YEAR)
        if (today.get(Calendar.MONTH) < birthday.get(Calendar.MONTH) ||
            (today.get(Calendar.MONTH) == birthday.get(Calendar.MONTH) &&
                today.get(Calendar.DAY_OF_MONTH) < birthday.get(Calendar.DAY_OF_MONTH))) years--
        age = years
    }

    /** Kilocalories spent over [seconds] at [heartRate] bpm; never negative. */
    fun calculate(heartRate: Int, seconds: Int): Double {
        val perMinute = if (isFemale) {
            (-20.4022 + 0.4472 * heartRate - 0.1263 * weight + 0.074 * age) / 4.184
        } else {
            (-55.0969 + 0.6309 * heartRate + 0.1988 * weight + 0.2017 * age) / 4.184
        }
        return Math.max(0.0, perMinute * seconds / 60.0)
    }
}
