/*
 * Reports whether a profile deletion succeeded and ignores the body; postValue lets the response
 * arrive on any thread.
 */
package com.bribeno.morpheusmobile.data.repository

import androidx.lifecycle.MutableLiveData
import retrofit2.Response

private class DeleteUserProfileHandler(
    private val closeAccount:MutableLiveData<Boolean>
) : (Response<Void>) -> Unit{
    override fun invoke(response: Response<Void>) {
        closeAccount.postValue(response.isSuccessful)
    }
}
