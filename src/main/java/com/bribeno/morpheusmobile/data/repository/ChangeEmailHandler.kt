/*
 * Converts the outcome of an email-change request into a UserDataState set on the supplied
 * LiveData. A success carries the address from the response body. A failure carries error text:
 * either the raw error body or, when that body parses as JSON with an email list, the first entry
 * of that list.
 */
package com.bribeno.morpheusmobile.data.repository

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.bribeno.morpheusmobile.data.models.user.UserDataState
import com.bribeno.morpheusmobile.data.models.user.UserState
import com.bribeno.morpheussdk.data.responses.MorpheusAuthMeEmailResponse
import java.io.IOException
import retrofit2.Response

private class ChangeEmailHandler (
    private val  fitnessDataSaveContent:MutableLiveData<UserDataState>
) : (Response<MorpheusAuthMeEmailResponse>) -> Unit{

    override fun invoke(response: Response<MorpheusAuthMeEmailResponse>) {

        // Setting value directly means this handler has to run on the main thread.
        if (response.isSuccessful) {
            // Email changed; publish the new address.
            fitnessDataSaveContent.value = UserDataState(UserState.EMAIL_CHANGE_SUCCESS, response.body()!!.email)
        } else {
            // Change failed; publish the error text.
            try {
                // The raw error text stays as the message whenever parsing throws or finds no
                // email list.
                var error = response.errorBody()!!.string()
                try {
                    val gson = Gson()
                    val fitnessDataSaveErrorResponse = gson.fromJson(response.errorBody()!!.string(),
                            MorpheusAuthMeEmailResponse::class.java)


                    if (fitnessDataSaveErrorResponse.email != null)
                        error = """${fitnessDataSaveErrorResponse.email[0]} """
                } catch (e: Exception) {
                    Log.e("retrofit", "set email, read error: " + e.message)
                }

                Log.e("retrofit", "set email error: " + response.errorBody()!!.string())
                fitnessDataSaveContent.value = UserDataState(UserState.EMAIL_CHANGE_FAILED, error)
            } catch (exception: IOException) {
                Log.e("retrofit", "set email error: " + exception.message)
                fitnessDataSaveContent.value = UserDataState(UserState.EMAIL_CHANGE_FAILED, exception.message!!)
            }

        }
    }
}
