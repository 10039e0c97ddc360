/*
 * Hands the menu screen the current user's profile content by passing the call straight to a
 * field-injected UserRepository.
 */
package com.bribeno.morpheusmobile.ui.viewmodels.menu

import android.app.Application

import androidx.lifecycle.AndroidViewModel

import com.bribeno.morpheusmobile.data.models.user.UserData
import com.bribeno.morpheusmobile.data.repository.UserRepository

import javax.inject.Inject

class MenuViewModel @Inject constructor(
    application: Application
) : AndroidViewModel(application) {

    /**
     * Field-injected after construction, so calling getUserProfileContent before injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject lateinit var userRepository: UserRepository

    fun getUserProfileContent(): UserData? {
        return userRepository.getUserProfileContent()
    }

}
