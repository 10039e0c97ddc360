/*
 * Pairs a user state, defaulting to UNKNOWN, with a message defaulting to empty.
 */
package com.bribeno.morpheusmobile.data.models.user

data class UserDataState(
        val userState : UserState = UserState.UNKNOWN,
        val message : String = ""

)
