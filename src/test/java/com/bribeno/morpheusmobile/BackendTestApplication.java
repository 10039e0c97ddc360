package com.bribeno.morpheusmobile;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.preference.PreferenceManager;

import com.bribeno.morpheusmobile.app.MorpheusApplication;
import com.bribeno.morpheusmobile.data.models.user.UserState;
import com.bribeno.morpheusmobile.data.repository.UserRepository;
import com.bribeno.morpheussdk.MorpheusSDK;
import com.bribeno.morpheussdk.data.models.morpheus.MorpheusAuthMeProfileSet;
import com.bribeno.morpheussdk.data.models.morpheus.MorpheusTrackingSet;
import com.bribeno.morpheussdk.data.models.morpheus.SignupCredentials;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

/** The app with its endpoint preference pointed at a stand-in backend on a free port of this machine. */
public class BackendTestApplication extends MorpheusApplication {

    private static BackendServer backend;
    /** Google Play's own stand-in: no update until a test publishes one. */
    public FakeAppUpdateManager appUpdates;

    @Override
    public AppUpdateManager appUpdateManager() {
        if (appUpdates == null) appUpdates = new FakeAppUpdateManager(this);
        return appUpdates;
    }

    @Override
    public void onCreate() {
        PreferenceManager.getDefaultSharedPreferences(this).edit()
                .putString(ENDPOINT_KEY, backend().baseUrl()).commit();
        super.onCreate();
    }

    public static synchronized BackendServer backend() {
        try {
            if (backend == null) backend = BackendServer.start(0);
            return backend;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String logInNewUser() {
        return logInNewUser(null);
    }

    /** Signs a new user up with these tracking settings, then logs in through the app's UserRepository; returns the email. */
    public String logInNewUser(MorpheusTrackingSet tracking) {
        String email = "user" + System.nanoTime() + "@example.com";
        SignupCredentials signup = new SignupCredentials();
        signup.email = email;
        signup.password1 = signup.password2 = "password1";
        signup.profile = new MorpheusAuthMeProfileSet();
        signup.profile.body_weight = "70";
        signup.profile.birthday = "1990-01-01";
        signup.tracking_settings = tracking;
        MorpheusSDK.getInstance().signupMorpheusUser(signup).toBlocking().first();
        UserRepository users = component().userRepository();
        users.login(email, "password1");
        waitFor(() -> users.getCurrentUserDataState().getValue() != null
                && users.getCurrentUserDataState().getValue().getUserState() == UserState.LOGGED_IN);
        return email;
    }

    /** Runs the main looper until done holds, for at most 30 s. */
    public static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 30_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
