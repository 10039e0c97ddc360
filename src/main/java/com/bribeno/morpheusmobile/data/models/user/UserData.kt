/*
 * Holds a user's account, profile, tracking and preference fields. setTracking and getTracking
 * share the nullable trackings object: one stores an option's name as text under activity, sleep
 * or calories, and the other parses that text back.
 */
package com.bribeno.morpheusmobile.data.models.user

import com.bribeno.morpheusmobile.data.models.PreferencesSection
import com.bribeno.morpheussdk.data.models.morpheus.MorpheusAuthMeProfile
import com.bribeno.morpheussdk.data.models.morpheus.MorpheusTracking
import com.bribeno.morpheussdk.data.responses.MorpheusUserDataEmail

class UserData {
    /**
     * The only keys setTracking and getTracking act on; any other string writes nothing and reads
     * as none.
     */
    companion object {
        val TRACKING_ACTIVITY = "activity"
        val TRACKING_SLEEP = "sleep"
        val TRACKING_CALORIES = "calories"
    }

    /**
     * Constants are lower case because toString on write and the case-sensitive valueOf on read
     * must match the stored text.
     */
    enum class TrackingOption  {
        fitbit,
        googlefit,
        alarm,
        none,
        healthkit,
        healthconnect,
        googlehealth,
        garmin
    }
    var pk : String? = null
    var username: String? = null
    var password: String? = null
    var email: MorpheusUserDataEmail = MorpheusUserDataEmail()
    var first_name: String? = null
    var last_name: String? = null
    var profile: MorpheusAuthMeProfile = MorpheusAuthMeProfile()
    var trackings: MorpheusTracking?= null
    var preferences: List<PreferencesSection>?= null

    /**
     * Resets account data to empty defaults; pk, first_name and last_name are left as they are.
     */
    fun clean(){
        username = null
        password = null
        email = MorpheusUserDataEmail()
        profile = MorpheusAuthMeProfile()
        preferences = null
        trackings = null
    }
    /**
     * An unrecognised trackingName still creates an empty trackings object but sets no field.
     */
    fun setTracking(trackingName: String, option: TrackingOption ){
        if( trackings == null ){
            trackings = MorpheusTracking()
        }
        if( trackingName == TRACKING_ACTIVITY ){
            trackings?.activity = option.toString()
        }else if( trackingName == TRACKING_SLEEP ){
            trackings?.sleep = option.toString()
        }else if( trackingName == TRACKING_CALORIES ){
            trackings?.calories = option.toString()
        }
    }
    /**
     * Example: after setTracking(TRACKING_SLEEP, garmin) the sleep slot holds "garmin", so
     * getTracking(TRACKING_SLEEP) returns garmin.
     */
    fun getTracking(trackingName: String ) : TrackingOption {
        var trackingState = TrackingOption.none
        try{
            trackingState = if( trackingName == TRACKING_ACTIVITY ){
                TrackingOption.valueOf(trackings?.activity ?: "")
            } else if( trackingName == TRACKING_SLEEP ){
                TrackingOption.valueOf(trackings?.sleep ?: "")
            } else if( trackingName == TRACKING_CALORIES ){
                TrackingOption.valueOf(trackings?.calories ?: "")
            } else{
                TrackingOption.none
            }
        }catch (e : IllegalArgumentException){
            // missing or unknown values fall back to none
            e.printStackTrace()
        }
        return trackingState
    }
}
