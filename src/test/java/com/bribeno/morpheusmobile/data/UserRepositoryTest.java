/*
 * Checks that UserRepository splits a user's invitations into accepted and pending ones. The test
 * creates two invitations on the backend for the new user's email, accepts one through the SDK,
 * then asks the repository to load invitations from the server. It waits on the repository's
 * LiveData state before reading both lists by company name.
 */
package com.bribeno.morpheusmobile.data;

import static org.junit.Assert.assertEquals;

import com.bribeno.morpheusmobile.BackendTestApplication;
import com.bribeno.morpheusmobile.data.models.invitation.InvitationData;
import com.bribeno.morpheusmobile.data.models.invitation.InvitationDataState;
import com.bribeno.morpheusmobile.data.models.invitation.InvitationState;
import com.bribeno.morpheusmobile.data.repository.UserRepository;
import com.bribeno.morpheussdk.MorpheusSDK;
import com.bribeno.morpheussdk.data.models.morpheus.MorpheusInvitation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
@Config(application = BackendTestApplication.class)
public class UserRepositoryTest {

    private static List<String> companies(List<? extends InvitationData> invitations) {
        // Maps invitations to their company names, keeping list order.
        return invitations.stream().map(InvitationData::getCompany).collect(Collectors.toList());
    }

    @Test
    public void invitationsAreSortedIntoAcceptedAndPending() {
        BackendTestApplication app = (BackendTestApplication) RuntimeEnvironment.getApplication();
        String email = app.logInNewUser();
        MorpheusInvitation accepted = new MorpheusInvitation();
        // invite returns the new invitation's uuid, and only that uuid is set before it is
        // accepted.
        accepted.uuid = BackendTestApplication.backend().invite(email, "Accepted coach");
        BackendTestApplication.backend().invite(email, "Pending coach");
        MorpheusSDK.getInstance().setMorpheusInvitationAccept(accepted).toBlocking().first();
        UserRepository users = app.component().userRepository();

        // The load runs asynchronously; the lists are read only after the state is non-null and
        // reports success.
        users.getAllInvitationFromServer();
        BackendTestApplication.waitFor(() -> {
            InvitationDataState state = users.getCurrentInvitationDataState().getValue();
            return state != null && state.getInvitationState() == InvitationState.INVITATION_LOAD_SUCCESS;
        });

        // Each list must hold exactly one invitation, the accepted one and the pending one.
        assertEquals(List.of("Accepted coach"), companies(users.getInvitationAccepted().getValue()));
        assertEquals(List.of("Pending coach"), companies(users.getPendingInvitation().getValue()));
    }
}
