/*
 * Checks that LessonDataRepository stores challenges it loads and marks them new only the first
 * time. load clears the repository's state, requests the challenges and blocks through waitFor
 * until the LiveData reports a successful load. The same repository is loaded twice, and the
 * second load must find every challenge already seen.
 */
package com.bribeno.morpheusmobile.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.lifecycle.MutableLiveData;

import com.bribeno.morpheusmobile.BackendTestApplication;
import com.bribeno.morpheusmobile.dagger.MorpheusComponent;
import com.bribeno.morpheusmobile.data.models.challenge.Challenge;
import com.bribeno.morpheusmobile.data.models.challenge.ChallengeDataState;
import com.bribeno.morpheusmobile.data.models.challenge.ChallengeState;
import com.bribeno.morpheusmobile.data.repository.LessonDataRepository;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = BackendTestApplication.class)
public class LessonDataRepositoryTest {

    private static List<Challenge> load(LessonDataRepository lessons) {
        // State is cleared before every request, so both loads in the test start from the same
        // point.
        lessons.clearAllState();
        MutableLiveData<ChallengeDataState> state = lessons.getChallenges();
        // getValue() must already be non-null when first polled, or the condition throws inside
        // waitFor.
        BackendTestApplication.waitFor(() -> state.getValue().getChallengeDataState() == ChallengeState.CHALLENGE_LOAD_SUCCESS);
        return state.getValue().getResponse();
    }

    @Test
    public void challengesAreStoredAndOnlyUnseenOnesAreNew() {
        BackendTestApplication app = (BackendTestApplication) RuntimeEnvironment.getApplication();
        app.logInNewUser();
        MorpheusComponent c = app.component();
        LessonDataRepository lessons = new LessonDataRepository(c.morpheusDbHelper(), c.userId());

        List<Challenge> first = load(lessons);
        assertFalse(first.isEmpty());
        assertTrue(first.stream().allMatch(Challenge::isNew));
        // Every returned challenge must also be in the database: the stored count equals the
        // loaded count.
        assertEquals(first.size(), c.morpheusDbHelper().getChallenges().toBlocking().first().size());

        // The second load returns the same challenges with none marked new.
        assertTrue(load(lessons).stream().noneMatch(Challenge::isNew));
    }
}
