/*
 * Second step of an invitation load: stores pending invitations and publishes one combined load
 * state. It reads the accepted-step flag, so it must run after GetAllInvitationAcceptedHandler has
 * set that flag.
 */
package com.bribeno.morpheusmobile.data.repository

import android.util.Log
import com.bribeno.morpheusmobile.data.models.invitation.InvitationDataState
import com.bribeno.morpheusmobile.data.models.invitation.InvitationState
import com.bribeno.morpheusmobile.util.convertMorphInvitationToInvitation
import com.bribeno.morpheussdk.data.models.morpheus.MorpheusInvitation
import kotlin.jvm.internal.Ref
import retrofit2.Response

private class GetAllInvitationPendingHandler (
    private val pendingInvitationSuccess:Ref.BooleanRef,
    private val repository: UserRepository,
    private val acceptedInvitationSuccess:Ref.BooleanRef
) : (Response<List<MorpheusInvitation>>) -> Unit{
    override fun invoke(response: Response<List<MorpheusInvitation>>) {
        pendingInvitationSuccess.element = response.isSuccessful

        if (pendingInvitationSuccess.element != false) {
            Log.d(UserRepository.TAG, "getPendingInvitation: ${response.code()}::${response.isSuccessful}")
            // Appends to the repository's existing list, whose value must be non-null.
            repository._pendingInvitation.value!!.addAll(response.body()!!.convertMorphInvitationToInvitation())

        }else{
            Log.d(UserRepository.TAG, "Response getPendingInvitation ${response.isSuccessful},  ${response.body()}")
        }

        // Success needs both fetches to succeed. For example, accepted true and pending false
        // gives INVITATION_LOAD_FAILED, even though the accepted entries were already added.
        if (pendingInvitationSuccess.element != false && acceptedInvitationSuccess.element != false) {
            // postValue lets this run off the main thread.
            repository._currentInvitationDataState.postValue(
                InvitationDataState(InvitationState.INVITATION_LOAD_SUCCESS)
            )
        }else{
            repository._currentInvitationDataState.postValue(
                InvitationDataState(InvitationState.INVITATION_LOAD_FAILED)
            )
        }
    }
}
