/*
 * A thin view model that forwards login and state-clearing calls to the injected user repository.
 * It exposes that repository's user state and server error body as LiveData. The fields are
 * lateinit, so injection must run before any member is used, or the read throws
 * UninitializedPropertyAccessException.
 */
package com.bribeno.morpheusmobile.ui.viewmodels.authentication

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.bribeno.morpheusmobile.data.models.user.UserDataState
import com.bribeno.morpheusmobile.data.preferences.LastSynchDate
import com.bribeno.morpheusmobile.data.preferences.StartSynchDate
import com.bribeno.morpheusmobile.data.repository.UserRepository
import javax.inject.Inject
import okhttp3.ResponseBody

class LoginViewModel : ViewModel() {

    /**
     * Injected dependencies
     */
    @Inject
    lateinit var lastSynchDate: LastSynchDate

    @Inject
    lateinit var startSynchDate: StartSynchDate

    @Inject
    lateinit var userRepository: UserRepository

    /**
     * Read through to the repository on each access, so observers attach to the repository's own
     * LiveData.
     */
    val userDataState: LiveData<UserDataState>
        get() = userRepository.currentUserDataState

    val serverErrorResponse: LiveData<ResponseBody>
        get() = userRepository.serverErrorResponse

    fun loginUser(email: String, password: String) {
        userRepository.login(email, password)
    }

    fun clearUserDataState() {
        userRepository.clearUserDataState()
    }

}
