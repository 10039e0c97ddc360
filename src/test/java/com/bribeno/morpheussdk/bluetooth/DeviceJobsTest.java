/*
 * Drives the SDK's device jobs end to end against a Band object that plays the device, with
 * MorpheusSDK called as an app would call it. Each test builds a Band, initializes Bluetooth with
 * the shared monitor listener and connects. It then runs one job and idles the main looper so
 * queued Bluetooth callbacks can deliver their results into the statuses, found and got lists,
 * which the assertions read in order. The firmware test also runs a local BackendServer for
 * sign-up, firmware listing and download before it checks that the DFU service was started.
 */
package com.bribeno.morpheussdk.bluetooth;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentUris;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import com.bribeno.morpheussdk.MorpheusSDK;
import com.bribeno.morpheussdk.data.models.HRAndRRData;
import com.bribeno.morpheussdk.data.models.WorkoutData;
import com.bribeno.morpheussdk.data.models.morpheus.MorpheusFirmware;
import com.bribeno.morpheussdk.data.models.morpheus.SignupCredentials;
import com.bribeno.morpheussdk.data.services.DfuService;
import com.bribeno.morpheussdk.listeners.BluetoothFirmwareUpdateListener;
import com.bribeno.morpheussdk.listeners.BluetoothGetTimeListener;
import com.bribeno.morpheussdk.listeners.BluetoothHRAndRRDataListener;
import com.bribeno.morpheussdk.listeners.BluetoothMonitorListener;
import com.bribeno.morpheussdk.listeners.BluetoothWorkoutDataListener;
import com.bribeno.morpheussdk.listeners.MorpheusFirmwareDownloadListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TimeZone;

import backend.BackendServer;
import band.Band;
import no.nordicsemi.android.dfu.DfuBaseService;

/**
 * The device jobs through MorpheusSDK, as the app calls it, with the stand-in band.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DeviceJobsTest {
    /**
     * Band-side start time in Unix seconds; the SDK reports milliseconds, hence START * 1000 and
     * w.timestamp / 1000 in the assertions.
     */
    private static final long START = 1_700_000_000L;

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Receives both error codes and connection statuses from the monitor, so an expected list
     * checks their combined order.
     */
    private final List<Integer> statuses = new ArrayList<>();
    private final List<BluetoothDevice> found = new ArrayList<>();
    /**
     * Collects every job reply and listener callback of a test, of mixed types, in arrival order.
     */
    private final List<Object> got = new ArrayList<>();
    /**
     * One monitor serves every connection in a test, including the reconnects inside the two
     * loops.
     */
    private final BluetoothMonitorListener monitor = new BluetoothMonitorListener() {
        public void notifyError(int errorCode) { statuses.add(errorCode); }
        public void notifyDevice(BluetoothDevice device, int rssi) { found.add(device); }
        public void notifyConnectionStatus(int status) { statuses.add(status); }
        public void notifyConnecting(String deviceName) { }
    };
    private MorpheusSDK sdk;

    /**
     * Runs before each test: prepares the Robolectric phone for Band and builds a fresh SDK with
     * the default endpoint.
     */
    @Before
    public void phone() {
        Band.preparePhone(app);
        sdk = new MorpheusSDK.Builder(app).build();
    }

    /**
     * Creates the band at the given name and address with version 1.9.0, then initializes
     * Bluetooth and connects, idling after each step so the connection callbacks have run before
     * the job starts.
     */
    private Band connect(String name, String address) {
        Band band = new Band(app, name, address);
        band.setVersion("1.9.0");
        // After a closed connection the SDK needs initBluetooth again.
        sdk.initBluetooth(monitor);
        idle();
        sdk.connectToBluetoothDevice(address);
        idle();
        return band;
    }

    private void disconnect() {
        sdk.disconnectBluetooth();
        idle();
    }

    /**
     * Runs every task already queued on the main looper without moving the clock; delayed tasks
     * wait for idleFor.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Moves the paused main-looper clock ahead by the given seconds and runs the delayed tasks
     * that fall due, such as timeouts.
     */
    private static void idleFor(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void recoveryTestFindsTheBandAndGetsItsBeatsInTestMode() {
        Band band = new Band(app, "M5-12345", "00:11:22:33:44:55");
        band.setVersion("1.9.0");
        sdk.initBluetooth(monitor);
        idle();
        sdk.scanForBluetoothDevices();
        // Read without idling, so the band must be reported during the scan call itself.
        assertEquals("M5-12345", found.get(0).getName());
        sdk.stopScanForBluetoothDevices();
        sdk.connectToBluetoothDevice(found.get(0).getAddress());
        idle();
        sdk.enableRecoveryTest(new BluetoothHRAndRRDataListener() {
            public void notifyHRAndRRData(HRAndRRData data) { got.add(data.hr + "/" + data.rrIntervals); }
            public void notifyError(int errorCode) { got.add(errorCode); }
        });
        // The expected hr values equal 60000 / interval: 60000 / 800 = 75, 60000 / 1000 = 60 and
        // 60000 / 750 = 80; idleFor(3) gives the three beats simulated time to arrive.
        band.beats(800, 1000, 750);
        idleFor(3);

        assertEquals(Arrays.asList(1, 2), statuses);
        assertTrue(band.inTestMode());
        assertEquals(Arrays.asList("75/[800]", "60/[1000]", "80/[750]"), got);
    }

    @Test
    public void readsBatteryLevelAndSoftwareVersion() {
        Band band = connect("M5-12345", "00:11:22:33:44:55");
        // Battery and version change after connecting, so the replies must come from reading the
        // band now, not from values seen at connection.
        band.setBattery(17);
        band.setVersion("1.8.9");
        // Both replies go through got::add, so the expected list also requires them in request
        // order.
        sdk.getBatteryLevel(got::add);
        sdk.getSoftwareVersion(got::add);
        idle();

        assertEquals(Arrays.asList(17, "1.8.9"), got);
    }

    @Test
    public void setsAndReadsTheClockOverBothProtocols() {
        for (String name : new String[]{"M5-12345", "HRM-0042"}) {
            Band band = connect(name, name.startsWith("M5") ? "00:11:22:33:44:55" : "00:11:22:33:44:66");
            sdk.setDeviceTime(got::add);
            idle();
            // Local wall time in seconds: UTC milliseconds plus the zone offset, divided by 1000;
            // the band's clock must be within 2 s of it.
            long local = (System.currentTimeMillis() + TimeZone.getDefault().getOffset(System.currentTimeMillis())) / 1000;
            assertTrue(name, Math.abs(band.clock() - local) <= 2);

            // Setting the band to START and expecting START * 1000 back checks the read path apart
            // from the write.
            band.setClock(START);
            sdk.getDeviceTime(new BluetoothGetTimeListener() {
                public void notifyTime(long unixTimeMillis) { got.add(unixTimeMillis); }
                public void notifyError(int errorCode) { got.add(errorCode); }
            });
            idle();
            // true is the setDeviceTime reply; START * 1000 is the read time in milliseconds.
            assertEquals(name, Arrays.asList(true, START * 1000), got);
            // Clearing and disconnecting lets the next name start from a closed connection and an
            // empty list.
            got.clear();
            disconnect();
        }
    }

    @Test
    public void writesHrZonesToTheBand() {
        Band band = connect("M5-12345", "00:11:22:33:44:55");
        sdk.setHRThresholds(142, 171, got::add);
        idle();

        assertEquals(Arrays.asList(true), got);
        assertArrayEquals(new int[]{142, 171}, band.zones());
    }

    @Test
    public void importsStoredWorkoutsOverBothProtocols() {
        // 130 values of 120 ending in 155, more than one M5 record holds.
        int[] long1 = new int[130];
        Arrays.fill(long1, 120);
        long1[129] = 155;
        for (String name : new String[]{"HRM-0042", "M5-12345"}) {
            Band band = connect(name, name.startsWith("M5") ? "00:11:22:33:44:55" : "00:11:22:33:44:66");
            // Two workouts: at START, type 1, with the 130 values, and an hour later, type 2, with
            // three values ending in 101.
            band.store(START, 1, long1);
            band.store(START + 3600, 2, 90, 95, 101);
            sdk.enableWorkoutDataReceiving(new BluetoothWorkoutDataListener() {
                public void notifyImportStart() { got.add("start"); }
                public void notifyWorkoutData(WorkoutData w) {
                    got.add(w.timestamp / 1000 + "/" + w.type + "/" + w.hrValues.size() + "/" + w.hrValues.get(w.hrValues.size() - 1));
                }
                public void notifyImportEnd() { got.add("end"); }
                public void notifyError(int errorCode) { got.add(errorCode); }
            });
            // Idling runs the whole import; on M5 the 130 values come as 120 plus 10, and the
            // second record starts 120 × 2 s = 240 s later, at START + 240, ending with 155.
            idle();
            disconnect();
        }

        // The old protocol (HRM) knows no types; the new one (M5) sends records of up to 120 values.
        assertEquals(Arrays.asList("start", START + "/0/130/155", (START + 3600) + "/0/3/101", "end",
                "start", START + "/1/120/120", (START + 240) + "/1/10/155", (START + 3600) + "/2/3/101", "end"), got);
    }

    @Test
    public void anM5ImportKeepsTheGroupsNumberedPast127() {
        // 130 × 120 = 15600 values, so the M5 import should yield exactly 130 full records.
        int[] hours = new int[130 * 120];
        Arrays.fill(hours, 100);
        connect("M5-12345", "00:11:22:33:44:55").store(START, 1, hours);
        sdk.enableWorkoutDataReceiving(new BluetoothWorkoutDataListener() {
            public void notifyImportStart() { }
            public void notifyWorkoutData(WorkoutData w) { got.add(w.timestamp / 1000); }
            public void notifyImportEnd() { }
            // Errors are added as entries, so any error would break the size check below.
            public void notifyError(int errorCode) { got.add("error " + errorCode); }
        });
        idle();

        // One record of 120 values (240 s) a group, the band numbering its groups in one byte.
        assertEquals(130, got.size());
        // The record at index 129 must start 129 × 240 = 30960 s after START, so the groups past
        // 127 keep their place.
        assertEquals(START + 129 * 240, got.get(129));
    }

    @Test
    public void reportsAConnectionTimeoutAndADrop() {
        sdk.initBluetooth(monitor);
        idle();
        // No Band exists at this address; idleFor(61) moves the clock 61 s ahead so a connection
        // timeout within that span fires.
        sdk.connectToBluetoothDevice("00:11:22:33:44:77");
        idleFor(61);
        Band band = connect("M5-12345", "00:11:22:33:44:55");
        // Ends the link from the band's side after the second, successful connection.
        band.drop();
        idle();

        assertEquals(Arrays.asList(1, 4, 1, 2, 3), statuses);
    }

    @Test
    public void firmwareUpdateRunsFromTheBackendListToTheDfuStart() throws Exception {
        // A small zip file that the backend serves as firmware 1.9.1; the test never reads its
        // content.
        File zip = File.createTempFile("m5-1.9.1", ".zip");
        Files.write(zip.toPath(), new byte[]{0x50, 0x4B, 0x05, 0x06, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0});
        BackendServer backend = BackendServer.start(0);
        try {
            // The firmware URL is the temp file's URI, so the download reads a local file.
            backend.addFirmware("M5", "1.9.1", zip.toURI().toString(), "sum", false);
            // A new SDK pointed at the local backend replaces the one from phone().
            sdk = new MorpheusSDK.Builder(app).setEndpoint(backend.baseUrl()).build();
            SignupCredentials user = new SignupCredentials();
            user.email = "band@example.org";
            user.password1 = user.password2 = "band-pass-1";
            // Sign-up blocks on its first emission; its public id is set before the firmware calls
            // are made.
            sdk.setMorpheusPublicId(sdk.signupMorpheusUser(user).toBlocking().first().body().public_id, (String) null);
            // As the app asks: its version first, then the device.
            MorpheusFirmware firmware = sdk.getMorpheusAvailableFirmwares("1.9.0", "M5").toBlocking().first().body().results.get(0);
            sdk.downloadMorpheusFirmware(firmware, new MorpheusFirmwareDownloadListener() {
                public void notifyMissingPermissions(String permission) { got.add(permission); }
                public void notifyException(Throwable e) { got.add(e); }
            }).subscribe(got::add);
            // The download emits off the main looper; this polls up to 500 × 10 ms = 5 s, idling
            // each turn, until got holds the path or a listener entry.
            for (int i = 0; i < 500 && got.isEmpty(); i++) {
                Thread.sleep(10);
                idle();
            }
            // The first entry must be the path string; a permission or exception entry would make
            // this cast fail.
            String path = (String) got.remove(0);

            connect("M5-12345", "00:11:22:33:44:55");
            sdk.updateFirmware(path, new BluetoothFirmwareUpdateListener() {
                public void otaDeviceConnecting() { }
                public void updateStarted() { }
                public void updateProgress(int percent) { }
                public void updateError(int status, String message) { got.add(status); }
                public void updateCompleted() { }
            });
            // Seven simulated seconds let updateFirmware reach the start of the DFU service; an
            // updateError would add its status to got.
            idleFor(7);

            // Finds the intent that started DfuService among the services the app started; get()
            // fails the test if there is none.
            Intent dfu = shadowOf(app).getAllStartedServices().stream()
                    .filter(i -> i.getComponent().getClassName().equals(DfuService.class.getName())).findFirst().get();
            assertEquals(Band.OTA_NAME, dfu.getStringExtra(DfuBaseService.EXTRA_DEVICE_NAME));
            // The downloaded file is an item of the shared files, named by its uri
            assertEquals(MediaStore.Files.getContentUri("external"), ContentUris.removeId(Uri.parse(path)));
            assertEquals(Uri.parse(path), dfu.getParcelableExtra(DfuBaseService.EXTRA_FILE_URI));
            // An empty got shows that no updateError was reported.
            assertTrue(got.toString(), got.isEmpty());
        } finally {
            // Stops the backend even when an assertion fails.
            backend.stop();
        }
    }
}
