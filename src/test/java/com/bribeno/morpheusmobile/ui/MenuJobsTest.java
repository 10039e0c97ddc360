/*
 * Drives NavActivity under Robolectric through the Challenges, Insight and Menu screens, then
 * checks both what the views show and what MorpheusSDK reads back afterwards. Each test starts
 * from start(), which logs a new user in, saves a full profile and only then builds the activity.
 * Views are found by id or by their shown text. A list row is tapped through its clickable
 * ancestor. The current screen is whichever fragment sits in content_frame. Loads finish on the
 * main looper, so every wait goes through await, which advances that looper in 50 ms steps until a
 * condition holds.
 */
package com.bribeno.morpheusmobile.ui;

import static com.bribeno.morpheusmobile.BackendTestApplication.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ExpandableListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bribeno.morpheusmobile.BackendTestApplication;
import com.bribeno.morpheusmobile.R;
import com.bribeno.morpheusmobile.data.models.challenge.Challenge;
import com.bribeno.morpheusmobile.ui.common.MorpheusAlertDialog;
import com.bribeno.morpheusmobile.ui.common.ProgressModal;
import com.bribeno.morpheusmobile.ui.learning.challenge.ChallengeDescriptionFragment;
import com.bribeno.morpheusmobile.ui.learning.challenge.ChallengeFragment;
import com.bribeno.morpheusmobile.ui.learning.challenge.ChallengeListViewFragment;
import com.bribeno.morpheusmobile.ui.learning.lesson.LessonViewFragment;
import com.bribeno.morpheusmobile.ui.menu.MenuFragment;
import com.bribeno.morpheusmobile.ui.navigation.NavActivity;
import com.bribeno.morpheusmobile.ui.settings.CommonWebContentFragment;
import com.bribeno.morpheusmobile.ui.settings.MenuWebContentFragment;
import com.bribeno.morpheusmobile.ui.settings.ProfileFragment;
import com.bribeno.morpheusmobile.ui.settings.SettingsFragment;
import com.bribeno.morpheusmobile.ui.support.SupportFragment;
import com.bribeno.morpheussdk.MorpheusSDK;
import com.bribeno.morpheussdk.data.models.morpheus.MorpheusAuthMeProfileSet;
import com.bribeno.morpheussdk.data.models.morpheus.MorpheusInvitationAccepted;
import com.bribeno.morpheussdk.data.models.morpheus.MorpheusInvitationPermission;
import com.bribeno.morpheussdk.data.models.morpheus.MorpheusUserDataSet;
import com.bribeno.morpheusmobile.data.models.user.UserState;
import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The jobs of the Challenges and Insight tabs and of the Menu, from NavActivity against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BackendTestApplication.class)
public class MenuJobsTest {

    /**
     * The page that both the Insight tab and the Menu's learning row are expected to load.
     */
    private static final String ACADEMY = "https://learning.example/academy/";
    private NavActivity nav;
    /**
     * The address logInNewUser returned. The profile tests wait for it in the email field, and the
     * email test builds the changed address from it.
     */
    private String email;
    /**
     * Made unique with System.nanoTime in start(), so that find(display) matches this user's name
     * and no other text on screen.
     */
    private String display;

    @Before
    public void start() {
        // logInNewUser hands back the address of the user it created.
        email = ((BackendTestApplication) RuntimeEnvironment.getApplication()).logInNewUser();
        // The rest of the profile that the user gave when signing up.
        MorpheusUserDataSet me = new MorpheusUserDataSet();
        me.first_name = "Ann";
        me.last_name = "Lee";
        me.profile = new MorpheusAuthMeProfileSet();
        // The chained assignment keeps the field and the saved profile on the same name.
        me.profile.display = display = "ann" + System.nanoTime();
        // The settings tests rely on these values. The fitness screen must first show "170", and
        // the metric radio button must start checked because units is "metric".
        me.profile.height = "170";
        me.profile.body_weight = "65";
        me.profile.units = "metric";
        me.profile.gender = "F";
        me.profile.max_hr = "190";
        me.profile.fitness = 3;
        me.profile.conditioning_goal = "Improve my cardio";
        // Blocking on first() makes sure the profile is saved before the activity is built and
        // loads it.
        MorpheusSDK.getInstance().setMorpheusUserData(me, false).toBlocking().first();
        // setup() takes the activity through create, start and resume.
        nav = Robolectric.buildActivity(NavActivity.class).setup().get();
        // Runs whatever the activity's creation posted to the main looper.
        idle();
    }

    @Test
    public void challengesListDetailsAndJoin() {
        tab(R.id.actionChallenges);
        // Both titles must be listed before a row is opened. Otherwise open() would fail on a list
        // that is still loading.
        await(() -> find("Recovery Month") != null && find("Sleep Sprint") != null);
        open("Sleep Sprint");
        assertTrue(shown() instanceof ChallengeDescriptionFragment);
        assertEquals("Sleep Sprint", text(R.id.challenge_title_view));
        click(R.id.challenge_back_button);
        // busy() must also be false, so that the check does not pass on a list from before the
        // reload.
        await(() -> !busy() && find("Recovery Month") != null); // the list reloads on return

        open("Recovery Month");
        // joinedListed waits until the reloaded list marks the challenge as joined. A list loaded
        // before the join would not count.
        click(R.id.challenge_join_button);
        await(() -> joinedListed("Recovery Month"));
        // Reloading the list on return shows each section once: two headers, two challenges.
        assertEquals(4, ((RecyclerView) nav.findViewById(R.id.challengeListView)).getAdapter().getItemCount());
        open("Recovery Month");
        assertTrue(shown() instanceof ChallengeFragment);
        assertEquals("Recovery Month", text(R.id.challenge_score_title_view));
        // The challenge screen loads its participants after it opens, so the test waits for the
        // user's unique display name to appear.
        await(() -> find(display) != null);
    }

    @Test
    public void readALesson() {
        tab(R.id.actionChallenges);
        await(() -> find("Recovery Month") != null);
        open("Recovery Month");
        click(R.id.challenge_join_button);
        await(() -> joinedListed("Recovery Month"));
        open("Recovery Month");
        // Index 0 of the score screen's tab strip holds the lessons list.
        tab(R.id.challenge_score_tab_layout, 0);
        // The lessons page slides in as a pager page. Its rows only count once slidIn sees the
        // list at the window's left edge.
        await(() -> find("Reading your HRV") != null && slidIn(nav.findViewById(R.id.challenge_lesson_list_view)));
        open("Reading your HRV");
        assertTrue(shown() instanceof LessonViewFragment);
        assertEquals("Reading your HRV", text(R.id.lesson_title_view));
        // Only the end of the URL is checked, because the rest depends on the lesson the backend
        // returns.
        assertTrue(shadowOf((WebView) nav.findViewById(R.id.lesson_web_view)).getLastLoadedUrl().endsWith("/page/"));
        click(R.id.lesson_done_button);
        await(() -> shown() instanceof ChallengeFragment);
        // After Done the challenge screen is rebuilt, so the lessons tab has to be selected again.
        tab(R.id.challenge_score_tab_layout, 0);
        // The completed lesson's row must show its status mark once the reload is over.
        await(() -> !busy() && find("Reading your HRV") != null && parentRow(find("Reading your HRV"))
                .findViewById(R.id.lesson_status_mark_image_view).getVisibility() == View.VISIBLE);
    }

    @Test
    public void insightAndLearningPagesThenBack() {
        tab(R.id.actionInsight);
        assertTrue(shown() instanceof MenuWebContentFragment);
        assertEquals(ACADEMY, shadowOf((WebView) nav.findViewById(R.id.mWebView)).getLastLoadedUrl());
        // The back arrow stays hidden when the page is opened as a bottom-bar tab.
        assertEquals(View.GONE, nav.findViewById(R.id.mImageViewBack).getVisibility());

        tab(R.id.actionMenu);
        click(R.id.mLinearLearning);
        assertTrue(shown() instanceof CommonWebContentFragment);
        assertEquals(ACADEMY, shadowOf((WebView) nav.findViewById(R.id.mWebView)).getLastLoadedUrl());
        // When the same page is opened from the Menu row, the back arrow leads back to
        // MenuFragment.
        click(R.id.mImageViewBack);
        assertTrue(shown() instanceof MenuFragment);
    }

    @Test
    public void editTheProfile() {
        tab(R.id.actionMenu);
        click(R.id.mLinearProfile);
        // text() is null until the form exists, and the field shows "Ann" only once the profile
        // has loaded.
        await(() -> "Ann".equals(text(R.id.mTextInputFirstName)));
        ((TextView) nav.findViewById(R.id.mTextInputFirstName)).setText("Bea");
        // Lets anything the edit posted run before Save reads the form.
        idle();
        click(R.id.mSaveButtonProfile);
        await(() -> shown() instanceof MenuFragment);
        click(R.id.mLinearProfile);
        await(() -> "Bea".equals(text(R.id.mTextInputFirstName)));
        // The new name is read back from the SDK, not only from the screen.
        assertEquals("Bea", MorpheusSDK.getInstance().getMorpheusUserData().toBlocking().first().body().first_name);
    }

    @Test
    public void changeTheEmailThenTheProfileIsSaved() {
        tab(R.id.actionMenu);
        click(R.id.mLinearProfile);
        await(() -> email.equals(text(R.id.mTextInputEmail)));
        // Prefixing "new." keeps the address well formed and different from the current one.
        String changed = "new." + email;
        ((TextView) nav.findViewById(R.id.mTextInputEmail)).setText(changed);
        ((TextView) nav.findViewById(R.id.mTextInputLastName)).setText("Kim");
        idle();
        click(R.id.mSaveButtonProfile);
        await(() -> shown() instanceof MenuFragment);
        // Both fields come from the one save: the email and the last name changed together.
        assertEquals(changed, MorpheusSDK.getInstance().getMorpheusUserData().toBlocking().first().body().email.email);
        assertEquals("Kim", MorpheusSDK.getInstance().getMorpheusUserData().toBlocking().first().body().last_name);
    }

    @Test
    public void missingOrOutOfRangeValuesAreNotSaved() {
        tab(R.id.actionMenu);
        click(R.id.mLinearProfile);
        await(() -> "Ann".equals(text(R.id.mTextInputFirstName)));
        ((TextView) nav.findViewById(R.id.mTextInputFirstName)).setText("");
        idle();
        click(R.id.mSaveButtonProfile);
        // An empty first name gives the required-field toast. The screen stays on ProfileFragment,
        // which shows the save did not go through.
        assertTrue(ShadowToast.getTextOfLatestToast().contains(nav.getString(R.string.login_error_firstname_field_required)));
        assertTrue(shown() instanceof ProfileFragment);

        // Goes back to the Menu so that openSettings can start from the Menu tab.
        nav.onBackPressed();
        idle();
        openSettings(R.id.mLinearFitness);
        await(() -> "170".equals(text(R.id.fitness_height)));
        ((TextView) nav.findViewById(R.id.fitness_height)).setText("250");
        idle();
        click(R.id.settings_save_button);
        // 250 lies outside the 120–214 range that the toast names.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Height must be between 120 and 214"));
        // Neither rejected edit reached the server: the first name and the height keep their
        // values from start().
        assertEquals("Ann", MorpheusSDK.getInstance().getMorpheusUserData().toBlocking().first().body().first_name);
        assertEquals("170", MorpheusSDK.getInstance().getMorpheusUserData().toBlocking().first().body().profile.height);
    }

    @Test
    public void changeAGeneralSetting() {
        openSettings(R.id.mLinearFitness);
        // The radio button only exists once the screen is built. It is checked only after the
        // saved "metric" units have been applied.
        await(() -> nav.findViewById(R.id.mRadioMetricsFitness) != null
                && ((android.widget.RadioButton) nav.findViewById(R.id.mRadioMetricsFitness)).isChecked());
        // Tapping the standard row switches the units before saving.
        click(R.id.mLinearStandardFitness);
        click(R.id.settings_save_button);
        await(() -> shown() instanceof SettingsFragment);
        // Standard units are stored as "imperial".
        assertEquals("imperial", MorpheusSDK.getInstance().getMorpheusUserData().toBlocking().first().body().profile.units);
        click(R.id.mLinearFitness);
        // Reopening the screen shows the saved choice.
        await(() -> nav.findViewById(R.id.mRadioStandardFitness) != null
                && ((android.widget.RadioButton) nav.findViewById(R.id.mRadioStandardFitness)).isChecked());
    }

    @Test
    public void changeATrackingSource() {
        openSettings(R.id.mLinearTrackingSetup);
        // The screen fills its pickers again once the server's tracking has loaded
        await(() -> ((BackendTestApplication) RuntimeEnvironment.getApplication()).component().userRepository().getCurrentUserDataState().getValue().getUserState() == UserState.TRACKING_LOADED_SUCCESS
                && "None".equals(text(R.id.onboard_activities_spinner)));
        // Opens the picker sheet whose fragment tag is "Activity", which pick() looks up.
        click(R.id.onboard_activities_spinner);
        // Entry 1 of the wheel, which the spinner then shows as "Garmin".
        pick("Activity", 1);
        assertEquals("Garmin", text(R.id.onboard_activities_spinner));
        click(R.id.mSaveButton);
        await(() -> shown() instanceof SettingsFragment);
        // The server stores the source in lower case.
        assertEquals("garmin", MorpheusSDK.getInstance().getTracking().toBlocking().first().body().results.get(0).activity);
        click(R.id.mLinearTrackingSetup);
        await(() -> "Garmin".equals(text(R.id.onboard_activities_spinner)));
    }

    @Test
    public void answerCoachInvitations() {
        // Both invitations exist before the invitation screen loads, so they arrive in its first
        // fetch.
        BackendTestApplication.backend().invite(email, "Coach A");
        BackendTestApplication.backend().invite(email, "Coach B");
        openSettings(R.id.mLinearInvitation);
        int pending = R.id.pending_invitation_list_view, accepted = R.id.accepted_invitation_list_view;
        await(() -> find(pending, "Coach A") != null && find(pending, "Coach B") != null);
        // Accept is found in the coach's own row, and confirm() presses yes on the dialog naming
        // that coach.
        tap(parentRow(find(pending, "Coach A")).findViewById(R.id.invitation_accept_btn));
        confirm("Coach A");
        // Coach A must leave the pending list and appear in the accepted list.
        await(() -> !busy() && find(pending, "Coach A") == null && find(accepted, "Coach A") != null);
        // Coach B is denied, so it leaves the pending list without being accepted.
        tap(parentRow(find(pending, "Coach B")).findViewById(R.id.invitation_deny_btn));
        confirm("Coach B");
        await(() -> !busy() && find(pending, "Coach B") == null);

        // Tab 1 of the invitation screen shows the accepted coaches.
        tab(R.id.mTabLayout, 1);
        ExpandableListView list = nav.findViewById(R.id.accepted_invitation_list_view);
        await(() -> !busy() && find(accepted, "Coach A") != null && slidIn(list));
        // Tapping the first group expands Coach A's permissions.
        tap(list.getChildAt(0));
        // all(list, null) collects the shown switches. More than two means the group's permission
        // switches have appeared.
        await(() -> all(list, null).size() > 2);
        // Toggles the second permission switch so that one permission differs before saving.
        tap(all(list, null).get(1));
        list.setSelection(list.getCount() - 1); // scrolled down to the group's buttons
        await(() -> list.findViewById(R.id.save_permission_invitation_button) != null);
        tap(list.findViewById(R.id.save_permission_invitation_button));
        confirm("Coach A");
        // Polls the server until Coach A no longer has every permission on, which shows the
        // toggled switch was saved.
        await(() -> {
            MorpheusInvitationPermission p = permissionsOfCoachA();
            return !(p.recovery && p.sleep && p.activity && p.hrv && p.training && p.profile);
        });
        // Exactly one coach is accepted and none is pending: the denied invitation is gone from
        // both lists.
        assertEquals(1, MorpheusSDK.getInstance().getMorpheusInvitationAccepted().toBlocking().first().body().size());
        assertTrue(MorpheusSDK.getInstance().getMorpheusInvitationPending().toBlocking().first().body().isEmpty());
    }

    @Test
    public void openSupport() {
        tab(R.id.actionMenu);
        click(R.id.mLinearSupport);
        assertTrue(shown() instanceof SupportFragment);
        click(R.id.mLinearProductTutorial);
        // The tutorial row opens a dialog fragment tagged "Confirm Dialog".
        assertNotNull(nav.getSupportFragmentManager().findFragmentByTag("Confirm Dialog"));
        ((DialogFragment) nav.getSupportFragmentManager().findFragmentByTag("Confirm Dialog")).dismiss();
        idle();
        click(R.id.mLinearRequestHelp);
        assertTrue(shown() instanceof CommonWebContentFragment);
        // Request Help reuses CommonWebContentFragment with its own title.
        assertEquals(nav.getString(R.string.support_request_help_label), text(R.id.mTextViewTitle));
        click(R.id.mImageViewBack);
        assertTrue(shown() instanceof SupportFragment);
    }

    /**
     * Scans the accepted invitations on the server for Coach A. The test fails if Coach A is not
     * among them.
     */
    private MorpheusInvitationPermission permissionsOfCoachA() {
        for (MorpheusInvitationAccepted i : MorpheusSDK.getInstance().getMorpheusInvitationAccepted().toBlocking().first().body()) {
            if (i.company.equals("Coach A")) return i.permissions;
        }
        throw new AssertionError("Coach A not accepted");
    }

    /**
     * Goes from the Menu tab into Settings, then taps the given settings row.
     */
    private void openSettings(int row) {
        tab(R.id.actionMenu);
        click(R.id.mLinearSettings);
        click(row);
    }

    /** Turns the wheel of the picker sheet with that tag to the entry, then confirms. */
    private void pick(String tag, int entry) {
        View sheet = ((Fragment) nav.getSupportFragmentManager().findFragmentByTag(tag)).requireView();
        NumberPicker wheel = sheet.findViewById(R.id.valuePicker);
        // NumberPicker.setValue would not notify the listener, so the shadow's listener is called
        // directly with the old and new values, as a user's turn would.
        shadowOf(wheel).getOnValueChangeListener().onValueChange(wheel, wheel.getValue(), entry);
        tap(sheet.findViewById(R.id.confirmBtn));
    }

    /** Presses the second ("yes") button of the confirmation that names the subject. */
    private void confirm(String subject) {
        // Lets the confirmation dialog show before the dialogs are searched.
        idle();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // Only a MorpheusAlertDialog that is showing and whose text names the subject counts.
            // Earlier dialogs that were closed or were about another coach are passed over.
            if (d instanceof MorpheusAlertDialog && d.isShowing()
                    && ((TextView) d.findViewById(R.id.alert_dialog_text)).getText().toString().contains(subject)) {
                tap(d.findViewById(R.id.alert_dialog_button_two));
                return;
            }
        }
        throw new AssertionError("no confirmation");
    }

    /** The list is back and its last load, not one started before the join, has the challenge joined. */
    private boolean joinedListed(String title) {
        // A load in progress means the list may be stale, so nothing counts until the progress
        // modal is gone.
        if (!(shown() instanceof ChallengeListViewFragment) || busy()) return false;
        // Only the ongoing list is searched, and the matching challenge must have getJoined()
        // true.
        for (Challenge c : ((ChallengeListViewFragment) shown()).getChallengeOngoingList()) {
            if (title.equals(c.getTitle()) && c.getJoined()) return true;
        }
        return false;
    }

    /** True while the progress modal shows. */
    private static boolean busy() {
        // Any ProgressModal that is still showing means a load is in progress.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof ProgressModal && d.isShowing()) return true;
        }
        return false;
    }

    /** Runs the program, its clock included, until done holds; then lets what it posted run. */
    private static void await(BooleanSupplier done) {
        // Each poll first lets 50 ms of the looper's clock pass, so delayed work and timers can
        // fire before done is checked.
        BackendTestApplication.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return done.getAsBoolean();
        });
        // After done holds, work that is already due runs too, so the next step sees a settled
        // screen.
        idle();
    }

    private Fragment shown() {
        // The current screen is the fragment in content_frame, not any dialog on top of it.
        return nav.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    /** Taps a tab of the bottom bar, once the bar shows (it comes back a moment after a screen closes). */
    private void tab(int item) {
        // isShown() also checks the ancestors, so the bar counts only once it is visible again.
        await(() -> nav.findViewById(item).isShown());
        click(item);
    }

    /**
     * True once the view, at the left edge of its page, has slid fully into the window with that page.
     * The host draws no frames, and a pager slides as it draws: this takes that step.
     */
    private static boolean slidIn(View v) {
        // computeScroll on the view and each ancestor advances any scroller by one step, since no
        // frames are drawn.
        for (View p = v; p.getParent() instanceof View; p = (View) p.getParent()) p.computeScroll();
        int[] at = new int[2];
        v.getLocationInWindow(at);
        // An x of 0 in the window means the page has fully arrived at the left edge.
        return at[0] == 0;
    }

    /** Taps the tab at that index of the tab strip. */
    private void tab(int strip, int index) {
        // Tapping the tab's own view selects it as a user's tap would.
        tap(((TabLayout) nav.findViewById(strip)).getTabAt(index).view);
    }

    private void click(int id) {
        tap(nav.findViewById(id));
    }

    private String text(int id) {
        TextView v = nav.findViewById(id);
        // Returns null when the view is absent, so equality checks in await simply stay false
        // until the screen exists.
        return v == null ? null : v.getText().toString();
    }

    private View find(String text) {
        // Searches the activity's whole content view.
        return find(android.R.id.content, text);
    }

    private View find(int within, String text) {
        List<View> found = all(nav.findViewById(within), text);
        // Returns the first match in depth-first order, or null when nothing matches.
        return found.isEmpty() ? null : found.get(0);
    }

    /** The shown TextViews holding the text, or with no text the shown switches. */
    private static List<View> all(View root, String text) {
        List<View> out = new ArrayList<>();
        // A hidden view ends the search of its whole subtree, so text on hidden pages or collapsed
        // groups is never found.
        if (!root.isShown()) return out;
        // With null text, every shown CompoundButton (switch, check box or radio button) is
        // collected. Otherwise only TextViews whose whole text equals the given text are
        // collected.
        if (text == null ? root instanceof android.widget.CompoundButton
                : root instanceof TextView && ((TextView) root).getText().toString().equals(text)) out.add(root);
        if (root instanceof ViewGroup) {
            // Children are searched in index order, so parents come before children and earlier
            // rows before later ones.
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) out.addAll(all(((ViewGroup) root).getChildAt(i), text));
        }
        return out;
    }

    /** The nearest ancestor that answers a click: a list row. */
    private static View parentRow(View v) {
        // Climbs until a view has a click listener, or its parent is an AdapterView or
        // RecyclerView (so it is the row itself), or there is no View parent. For a title inside a
        // RecyclerView row, it stops at the row's item view.
        while (!v.hasOnClickListeners() && v.getParent() instanceof View && !(v.getParent() instanceof android.widget.AdapterView)
                && !(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    private void open(String text) {
        View v = find(text);
        // Fails with the sought text as the message when no shown view holds it.
        assertNotNull(text, v);
        tap(parentRow(v));
    }

    private static void idle() {
        // Runs the main looper's tasks that are due now, without moving its clock forward.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
