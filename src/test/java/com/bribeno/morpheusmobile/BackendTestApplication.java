package com.bribeno.morpheusmobile;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;

import com.bribeno.morpheusmobile.app.MorpheusApplication;
import com.bribeno.morpheusmobile.data.models.user.UserState;
import com.bribeno.morpheusmobile.data.repository.UserRepository;
import com.bribeno.morpheussdk.MorpheusSDK;
import com.bribeno.morpheussdk.data.models.morpheus.MorpheusAuthMeProfileSet;
import com.bribeno.morpheussdk.data.models.morpheus.MorpheusTrackingSet;
import com.bribeno.morpheussdk.data.models.morpheus.SignupCredentials;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import healthconnect.HealthConnect;

/** The app with its endpoint preference pointed at a stand-in backend on a free port of this machine. */
public class BackendTestApplication extends MorpheusApplication {

    private static BackendServer backend;
    /** Google Play's own stand-in: no update until a test publishes one. */
    public FakeAppUpdateManager appUpdates;
    /** The phone's Health Connect, holding no records until a test gives it some. */
    public HealthConnect healthConnect;

    @Override
    public AppUpdateManager appUpdateManager() {
        if (appUpdates == null) appUpdates = new FakeAppUpdateManager(this);
        return appUpdates;
    }

    @Override
    public void onCreate() {
        PreferenceManager.getDefaultSharedPreferences(this).edit()
                .putString(ENDPOINT_KEY, backend().baseUrl()).commit();
        healthConnect = HealthConnect.install();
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

    /** Signs a new user up, then logs in through the app's UserRepository; returns the email. */
    public String logInNewUser() {
        return logInNewUser(null);
    }

    /** The same, with the tracking sources the user chose (null: none). */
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

    /**
     * A finger's tap on view: scrolls it into its window as a user would, then sends a touch down
     * and up at its centre to the window's decor view, and runs what the tap started.
     */
    public static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        if (!view.isShown() || view.getWidth() == 0 || view.getHeight() == 0) {
            throw new AssertionError("not shown: " + name(view));
        }
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
        View window = view.getRootView();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        if (x < 0 || y < 0 || x >= window.getWidth() || y >= window.getHeight()) {
            throw new AssertionError("off the window: " + name(view));
        }
        long time = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(time, time, action, x, y, 0);
            window.dispatchTouchEvent(event);
            event.recycle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String name(View view) {
        return view.getId() == View.NO_ID ? view.toString() : view.getResources().getResourceName(view.getId());
    }

    /** The screens started through launch and next, the one in front first. */
    private static final Deque<ActivityController<? extends Activity>> screens = new ArrayDeque<>();

    /** Starts the program from its launcher, as the home screen does; returns the first screen. */
    public static Activity launch() {
        screens.clear();
        Application app = RuntimeEnvironment.getApplication();
        app.startActivity(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        return next();
    }

    /**
     * Waits until a screen starts another, then runs that one as the system would, stopping the
     * screen it covers (or closing it if that one finished); returns it.
     */
    public static Activity next() {
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (!screens.isEmpty()) {
            if (screens.peek().get().isFinishing()) screens.pop().pause().stop().destroy();
            else screens.peek().pause().stop();
        }
        try {
            Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            screens.push(Robolectric.buildActivity(screen, intent).setup());
            return screens.peek().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Closes the finished screen in front and brings back the one it covered; returns that one. */
    public static Activity back() {
        screens.pop().pause().stop().destroy();
        return screens.peek().restart().resume().get();
    }
}
