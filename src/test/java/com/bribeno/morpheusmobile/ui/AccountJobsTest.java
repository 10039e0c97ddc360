/*
 * Runs the account jobs by starting activities and tapping views under Robolectric: logging in, a
 * wrong password, a password reset, sign-up through the onboarding pages, and logout. launch
 * starts the app and next returns the activity started afterwards, so each step acts on the
 * activity the previous tap opened. The onboarding helpers look views up only in the resumed page
 * fragment, because several pages hold views with the same ids. Toasts and dialog text are read
 * through Robolectric shadows.
 */
package com.bribeno.morpheusmobile.ui;

import static com.bribeno.morpheusmobile.BackendTestApplication.launch;
import static com.bribeno.morpheusmobile.BackendTestApplication.next;
import static com.bribeno.morpheusmobile.BackendTestApplication.tap;
import static com.bribeno.morpheusmobile.BackendTestApplication.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bribeno.morpheusmobile.BackendTestApplication;
import com.bribeno.morpheusmobile.R;
import com.bribeno.morpheusmobile.ui.authentication.ForgotPasswordActivity;
import com.bribeno.morpheusmobile.ui.authentication.LoginActivity;
import com.bribeno.morpheusmobile.ui.navigation.NavActivity;
import com.bribeno.morpheussdk.MorpheusSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The account jobs from the launcher, against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BackendTestApplication.class)
public class AccountJobsTest {

    private final BackendTestApplication app = (BackendTestApplication) RuntimeEnvironment.getApplication();

    /** A user the backend knows, with no session stored on the phone. */
    private String signUp() {
        // The tests log this user in with password1; logging out drops the stored session, so the
        // launcher goes to the login screen.
        String email = app.logInNewUser();
        app.component().userRepository().logoutUserManually();
        return email;
    }

    private static Activity logIn(String email, String password) {
        // With no session stored, the launcher must open LoginActivity; the fields are filled and
        // sign-in tapped, and the activity is returned for later steps.
        launch();
        Activity login = next();
        assertTrue(login instanceof LoginActivity);
        ((TextView) login.findViewById(R.id.email)).setText(email);
        ((TextView) login.findViewById(R.id.password)).setText(password);
        tap(login.findViewById(R.id.email_sign_in_button));
        return login;
    }

    private static String alert() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Null when no dialog has been shown yet; otherwise the text of the dialog's alert text
        // view.
        return dialog == null ? null : ((TextView) dialog.findViewById(R.id.alert_dialog_text)).getText().toString();
    }

    @Test
    public void logInWithEmailAndPassword() {
        logIn(signUp(), "password1");
        // The correct password must open NavActivity.
        assertTrue(next() instanceof NavActivity);
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndMalformedEmailIsRefused() {
        String email = signUp();
        // password2 is not this user's password.
        Activity login = logIn(email, "password2");
        waitFor(() -> ShadowToast.getLatestToast() != null);
        // The toast shows the server's message as it stands.
        assertEquals("Unable to log in with provided credentials.", ShadowToast.getTextOfLatestToast());

        ((TextView) login.findViewById(R.id.email)).setText(email.replace("@", "."));
        ((TextView) login.findViewById(R.id.password)).setText("password1");
        // Replacing @ with a dot makes the email malformed, so a.b.com style input must be refused
        // before any request.
        tap(login.findViewById(R.id.email_sign_in_button));
        shadowOf(login.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        // The refusal shows the invalid-email alert, and no activity may be started.
        assertEquals(login.getString(R.string.login_error_invalid_email), alert());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void resetThePassword() {
        String email = signUp();
        launch();
        Activity login = next();
        // The forgot-password link must open ForgotPasswordActivity.
        tap(login.findViewById(R.id.login_forgot_password_txt));
        Activity reset = next();
        assertTrue(reset instanceof ForgotPasswordActivity);
        ((TextView) reset.findViewById(R.id.email)).setText(email);
        tap(reset.findViewById(R.id.password_reset_button));
        // The reset screen finishes once the request is sent; only then is the toast checked.
        waitFor(reset::isFinishing);
        assertEquals("Password reset e-mail has been sent.", ShadowToast.getTextOfLatestToast());
    }

    /** The sign-up page in front (the pager resumes only the page shown), once the pager has scrolled to it. */
    private static View page(Activity onBoard) {
        // One second of looper time lets the pager settle on its new page before the scroll is
        // forced.
        shadowOf(onBoard.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        // The host draws no frames, and a pager moves on to the page it was given as it draws.
        onBoard.findViewById(R.id.signup_view_pager).computeScroll();
        // Returns the view of the first resumed fragment, and fails when none is resumed.
        for (Fragment f : ((FragmentActivity) onBoard).getSupportFragmentManager().getFragments()) {
            if (f.isResumed()) return f.requireView();
        }
        throw new AssertionError("no page shown");
    }

    private static void type(Activity onBoard, int id, String text) {
        ((TextView) page(onBoard).findViewById(id)).setText(text);
    }

    private static void click(Activity onBoard, int id) {
        tap(page(onBoard).findViewById(id));
    }

    /** Opens a picker sheet and confirms the entry it shows first. */
    private static void pick(Activity onBoard, int id) {
        // Idling after the click lets the sheet show before its confirm button is tapped,
        // confirming the entry shown first.
        click(onBoard, id);
        shadowOf(onBoard.getMainLooper()).idle();
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.confirmBtn));
    }

    /** Opens a picker sheet, drags its wheel up by one entry and confirms the entry it then shows. */
    private static void pickTheNext(Activity onBoard, int id) {
        click(onBoard, id);
        shadowOf(onBoard.getMainLooper()).idle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        // Events go to the root view so they reach the wheel through normal dispatch at its
        // on-screen position.
        View wheel = sheet.findViewById(R.id.valuePicker), window = wheel.getRootView();
        int[] at = new int[2];
        wheel.getLocationInWindow(at);
        // Starts at the wheel's centre and treats a third of its height as one entry; a 300-pixel
        // wheel gives an entry of 100.
        float x = at[0] + wheel.getWidth() / 2f, y = at[1] + wheel.getHeight() / 2f, entry = wheel.getHeight() / 3f;
        long time = SystemClock.uptimeMillis();
        // Down at the centre, then up by half an entry, then by one and a half in all; with an
        // entry of 100, y falls by 50 and then by 150.
        float[][] moves = {{MotionEvent.ACTION_DOWN, y}, {MotionEvent.ACTION_MOVE, y - entry / 2}, {MotionEvent.ACTION_MOVE, y - entry * 3 / 2}};
        for (float[] move : moves) {
            // Every event shares the same down and event time, with no meta state.
            MotionEvent event = MotionEvent.obtain(time, time, (int) move[0], x, move[1], 0);
            window.dispatchTouchEvent(event);
            event.recycle();
        }
        tap(sheet.findViewById(R.id.confirmBtn));
    }

    @Test
    public void createAnAccountThroughTheSevenPagesThenLogIn() {
        // nanoTime makes the email unique on every run.
        String email = "new" + System.nanoTime() + "@example.com";
        launch();
        Activity login = next();
        tap(login.findViewById(R.id.create_account_button));
        Activity onBoard = next();
        type(onBoard, R.id.onboard_email, email);
        type(onBoard, R.id.onboard_password, "password1");
        type(onBoard, R.id.onboard_confirm_password, "password1");
        // The first page takes email and password; mNextPage3 moves on from it.
        click(onBoard, R.id.mNextPage3);
        click(onBoard, R.id.mLinearNo); // no band yet
        click(onBoard, R.id.mNextPage1);
        click(onBoard, R.id.mLinearNo); // no wish to get one
        click(onBoard, R.id.mNextPage1);
        type(onBoard, R.id.onboard_firstname, "Ann");
        type(onBoard, R.id.onboard_lastname, "Lee");
        type(onBoard, R.id.onboard_display_name, "ann" + System.nanoTime());
        // Afterwards, waits until no dialog is left showing before the birth date is opened.
        click(onBoard, R.id.mNextPage3); // checks the display name with the server
        waitFor(() -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
        click(onBoard, R.id.onboard_birthdate);
        shadowOf(onBoard.getMainLooper()).idle();
        Dialog birthday = ShadowDialog.getLatestDialog();
        ((NumberPicker) birthday.findViewById(R.id.yearTv)).setValue(1990);
        tap(birthday.findViewById(R.id.confirmBtn));
        click(onBoard, R.id.mNextPage3);
        type(onBoard, R.id.onboard_height, "70");
        type(onBoard, R.id.onboard_weight, "170");
        pick(onBoard, R.id.onboard_fitness_level);
        pick(onBoard, R.id.onboard_conditional_goal);
        click(onBoard, R.id.mNextPage4);
        pickTheNext(onBoard, R.id.onboard_calories_spinner); // Garmin
        pickTheNext(onBoard, R.id.onboard_activities_spinner); // Fitbit
        pick(onBoard, R.id.onboard_sleep_spinner);
        click(onBoard, R.id.mNextPage5);
        pick(onBoard, R.id.describe_you_spinner);
        pick(onBoard, R.id.primary_goal_spinner);
        pick(onBoard, R.id.on_average_spinner);
        click(onBoard, R.id.mNextPage6);
        // The last page finishes the onboarding activity, and the back stack must return to the
        // same login activity.
        waitFor(onBoard::isFinishing);
        assertEquals(login, BackendTestApplication.back());
        // The success alert joins the two messages with a blank line.
        assertEquals(login.getString(R.string.success_message) + "\n\n" + login.getString(R.string.success_message_post), alert());

        ((TextView) login.findViewById(R.id.email)).setText(email);
        ((TextView) login.findViewById(R.id.password)).setText("password1");
        tap(login.findViewById(R.id.email_sign_in_button));
        // Logging in with the new account must open NavActivity.
        assertTrue(next() instanceof NavActivity);
        // The calories source picked first stays when the activity source is picked after it
        assertEquals("garmin", MorpheusSDK.getInstance().getTracking().toBlocking().first().body().results.get(0).calories);
    }

    @Test
    public void storedSessionStartsHomeAndLogoutFromMenuReturnsToLogin() {
        // The session stored here lets launch go straight to NavActivity.
        app.logInNewUser();
        launch();
        Activity home = next();
        assertTrue(home instanceof NavActivity);
        tap(home.findViewById(R.id.actionMenu));
        // Waits for the menu to show its logout row.
        waitFor(() -> home.findViewById(R.id.mLinearLogout) != null);
        tap(home.findViewById(R.id.mLinearLogout));
        // Confirms logout with the dialog's first button; the login screen must open and Home must
        // finish.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.alert_dialog_button_one));
        assertTrue(next() instanceof LoginActivity);
        assertTrue(home.isFinishing());
    }
}
