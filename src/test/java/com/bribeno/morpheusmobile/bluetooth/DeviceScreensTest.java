/*
 * Drives NavActivity under Robolectric through the screens where a band is picked, connected,
 * synced or sent its zones, and checks what the app shows and stores afterwards. Each test builds
 * one or more Band objects first, then calls open, which can save a device between onCreate and
 * start so that Home finds it when it resumes. Time moves only through the main looper: idleFor
 * advances it in whole seconds, which lets timeouts and a dropped connection play out without real
 * waiting. pick expects the device picker popup to be already requested, and checks its row count
 * before touching a row.
 */
package com.bribeno.morpheusmobile.bluetooth;

import static com.bribeno.morpheusmobile.BackendTestApplication.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bribeno.morpheusmobile.BackendTestApplication;
import com.bribeno.morpheusmobile.R;
import com.bribeno.morpheusmobile.data.preferences.FirmwareDeviceList;
import com.bribeno.morpheusmobile.ui.navigation.NavActivity;
import com.bribeno.morpheussdk.MorpheusSDK;
import com.bribeno.morpheussdk.data.models.morpheus.MorpheusDailyZone;
import com.bribeno.morpheussdk.data.models.morpheus.MorpheusDevice;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Date;
import java.util.TimeZone;

import band.Band;

/** The device jobs as users reach them from the screens, with the stand-in band and backend. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BackendTestApplication.class)
public class DeviceScreensTest {
    /**
     * The cast holds because the Config annotation sets BackendTestApplication as the application;
     * logInNewUser and component come from it.
     */
    private final BackendTestApplication app = (BackendTestApplication) RuntimeEnvironment.getApplication();
    private NavActivity nav;

    /**
     * Runs before every test, so each test starts with a newly logged-in user and
     * Band.preparePhone already applied, before any Band is built in the test body.
     */
    @Before
    public void phone() {
        app.logInNewUser();
        Band.preparePhone(app);
    }

    /**
     * Moves the main looper clock forward by whole seconds and runs every task that falls due in
     * that span, so delayed posts fire; idleFor(61) in the timeout test is what lets the connect
     * failure surface.
     */
    private static void idleFor(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** Opens the app on Home, with the band of deviceType stored (address null: none). */
    private void open(int deviceType, String address, String name) {
        // Only create() runs here, so a stored device is written after onCreate but before start
        // and resume.
        ActivityController<NavActivity> c = Robolectric.buildActivity(NavActivity.class).create();
        nav = c.get();
        if (address != null) nav.saveBluetoothDevice(address, deviceType, name);
        c.start().resume().visible();
        // Returns only once the content frame is in the view tree, so callers can then look up
        // screen views by id.
        waitFor(() -> nav.findViewById(R.id.content_frame) != null);
    }

    private void click(int id) {
        // The id is looked up in the activity, so the view must be on the current screen.
        BackendTestApplication.tap(nav.findViewById(id));
    }

    private void openTrain() {
        // Reaches the cardio training screen: the Train tab first, then the cardio workout type.
        click(R.id.actionTrain);
        click(R.id.workout_type_cardio);
    }

    /** Touches the named band's row in the open device picker, of count rows, and presses OK. */
    private void pick(String name, int count) {
        // Gives the picker two seconds of looper time to show and fill its list before it is
        // inspected.
        idleFor(2);
        PopupWindow picker = shadowOf(app).getLatestPopupWindow();
        assertTrue(picker.isShowing());
        ListView list = picker.getContentView().findViewById(R.id.bt_devices_list);
        // The row count must match exactly; each test passes the number of Band objects it built,
        // two in the first test and one elsewhere.
        assertEquals(count, list.getCount());
        // Every row whose name text equals name is tapped, so a duplicate name taps both rows;
        // when none match, OK is still pressed with no row chosen.
        for (int i = 0; i < count; i++) {
            View row = list.getChildAt(i);
            if (name.equals(((TextView) row.findViewById(R.id.device_name)).getText().toString())) {
                BackendTestApplication.tap(row);
            }
        }
        BackendTestApplication.tap(picker.getContentView().findViewById(R.id.device_ok_btn));
        // Two more seconds let the connection that follows OK settle before the caller asserts.
        idleFor(2);
    }

    private String text(int id) {
        return ((TextView) nav.findViewById(id)).getText().toString();
    }

    @Test
    public void theBandPickedOnTrainIsConnectedAndShowsItsBattery() {
        // The two batteries differ, so the level shown proves which band connected: 42 from
        // M7-22222, not 90.
        new Band(app, "M7-11111", "00:11:22:33:44:11").setBattery(90);
        new Band(app, "M7-22222", "00:11:22:33:44:22").setBattery(42);
        // No band is stored (address null), so the connection can only come through the Train
        // connect button and the picker.
        open(0, null, null);
        openTrain();
        click(R.id.mTrainConnectButton);
        pick("M7-22222", 2);

        assertEquals("42%", text(R.id.battery_level_text));
        assertEquals(View.VISIBLE, nav.findViewById(R.id.mTextBatteryLevel).getVisibility());
        // The picked address must be saved and read back under device type 200.
        assertEquals("00:11:22:33:44:22", nav.getBluetoothDeviceAddress(200));
    }

    @Test
    public void trainReportsATimeoutAndThenADroppedBand() {
        Band band = new Band(app, "M7-22222", "00:11:22:33:44:22");
        // The stored address matches no Band built in this test, so the connection attempted on
        // opening Train cannot succeed.
        open(200, "00:11:22:33:44:99", "M7-99999");
        openTrain();
        // Sixty-one seconds of looper time; by then the failure toast and the connect frame must
        // both be showing.
        idleFor(61);
        assertEquals(nav.getString(R.string.bt_unable_connect_device), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, nav.findViewById(R.id.mFrameConnectLayout).getVisibility());

        click(R.id.mTrainConnectButton);
        pick("M7-22222", 1);
        // Forty equal intervals of 600 are fed to the band as heartbeat data before the workout
        // starts.
        int[] rr = new int[40];
        java.util.Arrays.fill(rr, 600);
        band.beats(rr);
        // Three seconds let the beats reach the screen before Start is pressed.
        idleFor(3);
        click(R.id.train_start_btn);
        idleFor(5);
        // The band drops five seconds into the workout, and one second is given for the app to
        // react.
        band.drop();
        idleFor(1);

        // The pause dialog is read as the latest dialog; it must show the lost-connection text and
        // a visible connect button.
        Dialog pause = ShadowDialog.getLatestDialog();
        assertTrue(pause.isShowing());
        assertEquals(nav.getString(R.string.notification_lost_connection),
                ((TextView) pause.findViewById(R.id.train_dialog_text)).getText().toString());
        assertEquals(View.VISIBLE, pause.findViewById(R.id.train_connect_btn).getVisibility());
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The same text must also be posted as a notification; any notification whose EXTRA_TEXT
        // equals it passes.
        assertTrue(shadowOf(notifications).getAllNotifications().stream().anyMatch(n -> nav.getString(R.string.notification_lost_connection)
                .equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT)))));
    }

    /** The band's clock should hold local wall-clock seconds. */
    private static long localNow() {
        long now = System.currentTimeMillis();
        // Adds the default zone's offset at this instant to UTC milliseconds, then converts to
        // seconds; at an offset of +2 hours, 7200000 ms are added, which is 7200 seconds.
        // getOffset(now) includes daylight saving for that instant.
        return (now + TimeZone.getDefault().getOffset(now)) / 1000;
    }

    /** Opens Menu's sync (import from the band) and picks the band there. */
    private void syncWith(String name) {
        // Sync always starts from Home with no stored band, so the band comes only from the
        // picker, which must show exactly one row.
        open(0, null, null);
        click(R.id.actionMenu);
        click(R.id.mLinearSync);
        pick(name, 1);
    }

    @Test
    public void theSyncScreenReadsTheVersionAndSetsAWrongClock() {
        Band band = new Band(app, "M7-33333", "00:11:22:33:44:33");
        band.setVersion("1.4.2");
        // The clock is set one hour behind; after the sync it must be within 60 seconds of local
        // time.
        band.setClock(localNow() - 3600);
        syncWith("M7-33333");

        // The version read from the band must be stored in FirmwareDeviceList under the band's
        // name.
        assertEquals("1.4.2", new FirmwareDeviceList(app.component().sharedPreferences()).getDeviceFirmware("M7-33333").version_number);
        assertTrue(Math.abs(band.clock() - localNow()) < 60);
    }

    @Test
    public void theSyncScreenSetsTheClockOfAnM5TooOldToReadIt() {
        Band band = new Band(app, "M5-55555", "00:11:22:33:44:55");
        band.setVersion("1.8.0");
        // Set one day behind; only the clock is checked afterwards, with the same 60-second
        // tolerance.
        band.setClock(localNow() - 86400);
        syncWith("M5-55555");

        assertTrue(Math.abs(band.clock() - localNow()) < 60);
    }

    @Test
    public void homeWritesTodaysZonesToTheStoredM5() {
        Band band = new Band(app, "M5-44444", "00:11:22:33:44:44");
        band.setVersion("1.9.0");
        // The band the user registered; the backend gives today's zone for it.
        MorpheusDevice device = new MorpheusDevice();
        device.device_name = "M5-44444";
        // Registers the band's name with the backend through the SDK, blocking until it answers.
        MorpheusSDK.getInstance().sendMorpheusDevice(device).toBlocking().first();
        // Today's zone is fetched once before Home opens; its result is dropped.
        today();
        open(100, "00:11:22:33:44:44", "M5-44444");
        // Polls the server until today's zone reports confirmed, which must happen after Home
        // opens with the stored M5.
        waitFor(() -> today().confirmed);

        MorpheusDailyZone zone = today();
        // The band must hold exactly the two thresholds, training first and then overload.
        assertArrayEquals(new int[]{zone.training_threshold, zone.overload_threshold}, band.zones());
        // After writing, the app must also disconnect from the band.
        waitFor(() -> !MorpheusSDK.getInstance().isBluetoothDeviceConnected());
    }

    private static MorpheusDailyZone today() {
        // Blocks for today's zones and takes the first result; an empty result list makes get(0)
        // throw.
        return MorpheusSDK.getInstance().getMorpheusDailyZone(new Date()).toBlocking().first().body().results.get(0);
    }
}
