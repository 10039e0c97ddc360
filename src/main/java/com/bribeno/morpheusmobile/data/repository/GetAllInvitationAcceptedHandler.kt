/*
 * First step of an invitation load: stores accepted invitations, then hands back the request for
 * pending ones so the caller can chain it.
 */
package com.bribeno.morpheusmobile.data.repository

import android.util.Log
import com.bribeno.morpheusmobile.util.convertMorphInvitationAcceptedToInvitationAccepted
import com.bribeno.morpheussdk.MorpheusSDK
import com.bribeno.morpheussdk.data.models.morpheus.MorpheusInvitation
import com.bribeno.morpheussdk.data.models.morpheus.MorpheusInvitationAccepted
import kotlin.jvm.internal.Ref
import retrofit2.Response
import rx.Observable

private class GetAllInvitationAcceptedHandler(
    private val acceptedInvitationSuccess:Ref.BooleanRef,
    private val repository: UserRepository
) : (Response<List<MorpheusInvitationAccepted>>) -> Observable<out Response<List<MorpheusInvitation>>>{
    override fun invoke(response: Response<List<MorpheusInvitationAccepted>>): Observable<out Response<List<MorpheusInvitation>>> {

        // The shared flag is read later by GetAllInvitationPendingHandler to decide the overall
        // load state.
        acceptedInvitationSuccess.element = response.isSuccessful
        if (acceptedInvitationSuccess.element != false) {
            Log.d(UserRepository.TAG, "getAcceptedInvitation: ${response.code()}::${response.isSuccessful}")
            // Appends to the repository's existing list rather than replacing it, so that list's
            // value must be non-null.
            repository._acceptedInvitation.value!!.addAll(response.body()!!.convertMorphInvitationAcceptedToInvitationAccepted(repository.context))
        }else{
            Log.d(UserRepository.TAG, "Response getAcceptedInvitation ${response.isSuccessful},  ${response.body()}")

        }

        // Returned on success and failure alike, so a failed accepted fetch still goes on to the
        // pending fetch.
        return MorpheusSDK.getInstance().morpheusInvitationPending
    }
}
