// A stand-in for the heart-rate band, a BLE device that can't be had here: a plain device that
// lives in Robolectric's Bluetooth shadows. It advertises the heart-rate service under its name,
// accepts the phone's connection, exposes the GATT services the SDK looks up, answers the SDK's
// commands by the band's protocol from what it holds (its clock, HR zones, stored workouts,
// battery level and software version) and notifies heart rate with RR from a series it is given.
// Named M5-/M9-… it is talked to on its fd00 channels, named HRM…/M3…/M7… on its fc00 channel.
package band;

import static com.bribeno.morpheussdk.bluetooth.BluetoothAttributes.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;

import com.bribeno.morpheussdk.bluetooth.connection.BluetoothConnectionService;

import org.robolectric.Robolectric;

import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

public class Band {
    /** The name a band advertises once it has restarted into firmware update mode. */
    public static final String OTA_NAME = "HW850_OTA";
    /** Heart-rate values in one M5 record; each value covers 2 s. */
    private static final int RECORD_VALUES = 120;

    private final BluetoothAdapter adapter;
    private final BluetoothDevice device;
    private final String address;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BluetoothGattService> services = new ArrayList<>();
    private final Set<String> subscribed = new HashSet<>();
    private final List<Workout> workouts = new ArrayList<>();
    private final ArrayDeque<Integer> beats = new ArrayDeque<>();
    private BluetoothGatt gatt;
    private BluetoothGattCallback phone;
    private long clock;
    private long clockSetAt = System.currentTimeMillis();
    private final int[] zones = new int[2];
    private boolean testMode;
    private boolean beating;
    private int serial;
    private int m3Last;
    private int frameNo;
    private int awaitedAck = -1;
    private ArrayDeque<byte[]> records;

    /**
     * Makes the Robolectric phone ready for the SDK's Bluetooth: BLE, Bluetooth and location on,
     * and the SDK's BluetoothConnectionService handed to bindService (Robolectric creates no bound
     * services).
     */
    public static void preparePhone(Application app) {
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        Settings.Secure.putInt(app.getContentResolver(), Settings.Secure.LOCATION_MODE, Settings.Secure.LOCATION_MODE_HIGH_ACCURACY);
        shadowOf(app.getSystemService(BluetoothManager.class).getAdapter()).setEnabled(true);
        BluetoothConnectionService service = Robolectric.setupService(BluetoothConnectionService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, BluetoothConnectionService.class), service.onBind(null));
    }

    /** A band in range of the phone, advertising under name; call preparePhone first. */
    public Band(Context context, String name, String address) {
        this.address = address;
        adapter = context.getSystemService(BluetoothManager.class).getAdapter();
        device = adapter.getRemoteDevice(address);
        shadowOf(device).setName(name);
        service(HEART_RATE_SERVICE, HEART_RATE_MEASUREMENT, HEART_RATE_CONTROL_POINT);
        service(BATTERY_SERVICE, BATTERY_CHARACTERISTIC);
        service(DEVICE_INFO_SERVICE, M5_SOFT_VERSION_CHARACTERISTIC);
        service(SCOCHE_SERVICE, SCOCHE_RR_CHARACTERISTIC);
        service(HRM_COMMUNICATION_SERVICE, HRM_NOTIFY_CHARACTERISTIC, HRM_WRITE_CHARACTERISTIC);
        service(M5_COMMUNICATION_SERVICE, M5_COMMUNICATION_NOTIFY_CHARACTERISTIC, M5_COMMUNICATION_WRITE_CHARACTERISTIC,
                M5_DATA_NOTIFY_CHARACTERISTIC, M5_DATA_WRITE_CHARACTERISTIC);
        setBattery(100);
        setVersion("1.0.0");
        shadowOf(device).setGattConnectionInterceptor(this::accept);
        shadowOf(adapter.getBluetoothLeScanner()).addScanResult(
                new ScanResult(device, ScanRecord.parseFromBytes(advertisement(name)), -50, SystemClock.elapsedRealtimeNanos()));
    }

    public void setBattery(int percent) {
        characteristic(BATTERY_CHARACTERISTIC).setValue(new byte[]{(byte) percent});
    }

    public void setVersion(String softwareRevision) {
        characteristic(M5_SOFT_VERSION_CHARACTERISTIC).setValue(softwareRevision.getBytes(StandardCharsets.UTF_8));
    }

    /** The band's clock: local wall-clock seconds, running on from when it was set. */
    public long clock() {
        return clock + (System.currentTimeMillis() - clockSetAt) / 1000;
    }

    public void setClock(long localSeconds) {
        clock = localSeconds;
        clockSetAt = System.currentTimeMillis();
    }

    /** The HR zones last written: {min, max}. */
    public int[] zones() {
        return zones.clone();
    }

    public boolean inTestMode() {
        return testMode;
    }

    /** Stores a recorded workout: its start on the band's clock, type (0 cardio, 1 strength, 2 mixed), one HR value per 2 s. */
    public void store(long startLocalSeconds, int type, int... bpm) {
        workouts.add(new Workout(startLocalSeconds, type, bpm));
    }

    private static class Workout {
        final long start;
        final int type;
        final int[] bpm;

        Workout(long start, int type, int[] bpm) {
            this.start = start;
            this.type = type;
            this.bpm = bpm;
        }
    }

    /** Heart beats to measure, their RR intervals in ms; each is notified with its HR when it ends. */
    public void beats(int... rrMs) {
        for (int rr : rrMs) beats.add(rr);
        beat();
    }

    /** The band leaves the phone's range: the link drops. */
    public void drop() {
        if (gatt != null) shadowOf(gatt).notifyDisconnection(address);
    }

    private void accept(BluetoothGatt g) {
        gatt = g;
        phone = shadowOf(g).getGattCallback();
        shadowOf(g).setGattCallback(link);
        subscribed.clear();
        testMode = false;
        records = null;
        for (BluetoothGattService s : services) {
            shadowOf(g).addDiscoverableService(s);
            for (BluetoothGattCharacteristic c : s.getCharacteristics()) shadowOf(g).allowCharacteristicNotification(c);
        }
        handler.post(() -> shadowOf(g).notifyConnection(address));
    }

    // What the phone's GATT client does reaches the band here, and goes on to the SDK's callback.
    private final BluetoothGattCallback link = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            phone.onConnectionStateChange(g, status, newState);
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            phone.onServicesDiscovered(g, status);
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
            phone.onCharacteristicRead(g, c, status);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
            written(c.getUuid().toString(), c.getValue());
            phone.onCharacteristicWrite(g, c, status);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor d, int status) {
            subscribed(d.getCharacteristic().getUuid().toString(), Arrays.equals(d.getValue(), BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE));
            phone.onDescriptorWrite(g, d, status);
        }
    };

    /** On subscription the band starts to talk: heart rate, its M3 clock packet, or its M5 protocol info. */
    private void subscribed(String uuid, boolean on) {
        if (!on) {
            subscribed.remove(uuid);
            return;
        }
        subscribed.add(uuid);
        if (uuid.equals(HEART_RATE_MEASUREMENT)) beat();
        if (uuid.equals(HRM_NOTIFY_CHARACTERISTIC)) m3Send(2, time());
        // Protocol info, 0x10: the new protocol of records.
        if (uuid.equals(M5_DATA_NOTIFY_CHARACTERISTIC)) notify(M5_DATA_NOTIFY_CHARACTERISTIC, frame(0x00, ++frameNo, 0x05, 0x10));
    }

    private void written(String uuid, byte[] v) {
        if (uuid.equals(HRM_WRITE_CHARACTERISTIC)) {
            m3Received(v);
        } else if (uuid.equals(M5_COMMUNICATION_WRITE_CHARACTERISTIC)) {
            commandReceived(v);
        } else if (uuid.equals(M5_DATA_WRITE_CHARACTERISTIC)) {
            frameReceived(v);
        }
    }

    private void beat() {
        if (beating || beats.isEmpty() || !subscribed.contains(HEART_RATE_MEASUREMENT)) return;
        beating = true;
        int rr = beats.poll();
        // RR goes out in 1/1024 s, rounded up so that the phone's whole ms give rr back.
        int rr1024 = (rr * 1024 + 999) / 1000;
        handler.postDelayed(() -> {
            beating = false;
            // Flags 0x16: HR as uint8, sensor contact detected, RR present.
            notify(HEART_RATE_MEASUREMENT, new byte[]{0x16, (byte) Math.round(60000f / rr), (byte) rr1024, (byte) (rr1024 >> 8)});
            beat();
        }, rr);
    }

    // M3/M7: packets [serial << 4 | type, body…, checksum] on fc20; the phone answers on fc21.

    private void m3Received(byte[] v) {
        if (v[0] == (byte) 0xE2) {
            setClock(u32(v, 2));
        } else if (v[0] == (byte) 0xE0 && m3Last == 2) {
            // The clock packet skipped: the band sends its history, a start packet (01, start, HR…)
            // and continuations (02, HR…) a workout, 20 bytes a packet, then the end packet.
            for (Workout w : workouts) {
                byte[] start = be32(w.start);
                m3Send(8, values(new byte[]{1, start[0], start[1], start[2], start[3]}, w.bpm, 0, 13));
                for (int i = 13; i < w.bpm.length; i += 17) m3Send(8, values(new byte[]{2}, w.bpm, i, i + 17));
            }
            m3Send(6, (byte) 0);
        }
    }

    private void m3Send(int type, byte... body) {
        byte[] p = new byte[body.length + 2];
        p[0] = (byte) (serial << 4 | type);
        serial = (serial + 1) & 0x0F;
        System.arraycopy(body, 0, p, 1, body.length);
        m3Last = type;
        notify(HRM_NOTIFY_CHARACTERISTIC, checksum(p));
    }

    // M5/M9 commands: B2/A2 <length> <op> … on fd0a, answered D2 … on fd09.

    private void commandReceived(byte[] v) {
        if (v[0] == (byte) 0xA2 && v[2] == 0x01) {
            // Firmware update mode: the band restarts into its boot loader and advertises anew.
            handler.postDelayed(() -> {
                drop();
                for (BluetoothAdapter.LeScanCallback scan : new ArrayList<>(shadowOf(adapter).getLeScanCallbacks()))
                    scan.onLeScan(device, -50, advertisement(OTA_NAME));
            }, 1000);
        } else if (v[0] == (byte) 0xB2 && v[2] == 0x0F) {
            byte[] t = time();
            notify(M5_COMMUNICATION_NOTIFY_CHARACTERISTIC, checksum(new byte[]{(byte) 0xD2, 0x08, 0x0F, t[0], t[1], t[2], t[3], 0}));
        } else if (v[0] == (byte) 0xB2 && v[2] == 0x0D) {
            // 16: test mode entered; 1: it already was.
            notify(M5_COMMUNICATION_NOTIFY_CHARACTERISTIC, checksum(new byte[]{(byte) 0xD2, 0x05, 0x0D, (byte) (testMode ? 1 : 16), 0}));
            testMode = true;
        } else if (v[0] == (byte) 0xB2 && v[2] == 0x0C) {
            zones[0] = v[3] & 0xFF;
            zones[1] = v[4] & 0xFF;
            notify(M5_COMMUNICATION_NOTIFY_CHARACTERISTIC, checksum(new byte[]{(byte) 0xD2, 0x05, 0x0C, 0, 0}));
        }
    }

    // M5/M9 frames: FF <identifier> <length> 00 <number> <command> … <checksum> on fd1a and fd19.

    private void frameReceived(byte[] f) {
        if (f[1] == 0x20) {
            if (f[4] == (byte) awaitedAck) sendRecord();
            return;
        }
        frameNo = f[4];
        if (f[5] == 0x01) setClock(u32(f, 10));
        notify(M5_DATA_NOTIFY_CHARACTERISTIC, checksum(new byte[]{(byte) 0xFF, 0x20, 0x06, 0x00, f[4], 0}));
        if (f[5] == 0x04) {
            // Sync start: each record [n, type, start, n HR values] goes out as one group.
            records = new ArrayDeque<>();
            for (Workout w : workouts) {
                for (int i = 0; i < w.bpm.length; i += RECORD_VALUES) {
                    byte[] start = be32(w.start + i * 2);
                    byte n = (byte) Math.min(RECORD_VALUES, w.bpm.length - i);
                    records.add(values(new byte[]{n, (byte) w.type, start[0], start[1], start[2], start[3]}, w.bpm, i, i + n));
                }
            }
            sendRecord();
        }
    }

    /** The next record as a group (a header packet, then 16 bytes a packet), or the end of the history. */
    private void sendRecord() {
        if (records == null) return;
        byte[] r = records.poll();
        if (r == null) {
            records = null;
            notify(M5_DATA_NOTIFY_CHARACTERISTIC, frame(0x00, ++frameNo, 0x04, 0x10, 0xFF));
            return;
        }
        awaitedAck = ++frameNo;
        notify(M5_DATA_NOTIFY_CHARACTERISTIC, frame(0x80, frameNo, 0x04, 0x10, 0x0B, r.length >> 8, r.length));
        for (int i = 0, k = 1; i < r.length; i += 16, k++) {
            byte[] p = new byte[Math.min(16, r.length - i) + 4];
            p[0] = (byte) 0xFF;
            p[1] = (byte) (0x80 | k | (i + 16 >= r.length ? 0x40 : 0));
            p[2] = (byte) p.length;
            System.arraycopy(r, i, p, 3, p.length - 4);
            notify(M5_DATA_NOTIFY_CHARACTERISTIC, checksum(p));
        }
    }

    /** head followed by values[from, to) as bytes, as far as values go. */
    private static byte[] values(byte[] head, int[] values, int from, int to) {
        to = Math.min(to, values.length);
        byte[] b = Arrays.copyOf(head, head.length + Math.max(0, to - from));
        for (int i = from; i < to; i++) b[head.length + i - from] = (byte) values[i];
        return b;
    }

    private static byte[] frame(int identifier, int number, int... command) {
        byte[] f = new byte[command.length + 6];
        f[0] = (byte) 0xFF;
        f[1] = (byte) identifier;
        f[2] = (byte) f.length;
        f[4] = (byte) number;
        for (int i = 0; i < command.length; i++) f[5 + i] = (byte) command[i];
        return checksum(f);
    }

    /** Sends a notification, after the GATT operation in progress, while the phone is subscribed. */
    private void notify(String uuid, byte[] value) {
        BluetoothGatt g = gatt;
        handler.post(() -> {
            if (g != gatt || !shadowOf(g).isConnected() || !subscribed.contains(uuid)) return;
            BluetoothGattCharacteristic c = characteristic(uuid);
            c.setValue(value);
            phone.onCharacteristicChanged(g, c);
        });
    }

    private byte[] time() {
        return be32(clock());
    }

    private void service(String uuid, String... characteristics) {
        BluetoothGattService s = new BluetoothGattService(UUID.fromString(uuid), BluetoothGattService.SERVICE_TYPE_PRIMARY);
        for (String c : characteristics) {
            boolean notifies = c.equals(HEART_RATE_MEASUREMENT) || c.equals(HRM_NOTIFY_CHARACTERISTIC)
                    || c.equals(M5_COMMUNICATION_NOTIFY_CHARACTERISTIC) || c.equals(M5_DATA_NOTIFY_CHARACTERISTIC);
            boolean reads = c.equals(BATTERY_CHARACTERISTIC) || c.equals(M5_SOFT_VERSION_CHARACTERISTIC);
            BluetoothGattCharacteristic ch = new BluetoothGattCharacteristic(UUID.fromString(c),
                    notifies ? BluetoothGattCharacteristic.PROPERTY_NOTIFY : reads ? BluetoothGattCharacteristic.PROPERTY_READ : BluetoothGattCharacteristic.PROPERTY_WRITE,
                    reads || notifies ? BluetoothGattCharacteristic.PERMISSION_READ : BluetoothGattCharacteristic.PERMISSION_WRITE);
            if (notifies)
                ch.addDescriptor(new BluetoothGattDescriptor(UUID.fromString(CLIENT_CHARACTERISTIC_CONFIG), BluetoothGattDescriptor.PERMISSION_WRITE));
            s.addCharacteristic(ch);
        }
        services.add(s);
    }

    private BluetoothGattCharacteristic characteristic(String uuid) {
        for (BluetoothGattService s : services) {
            BluetoothGattCharacteristic c = s.getCharacteristic(UUID.fromString(uuid));
            if (c != null) return c;
        }
        return null;
    }

    /** Advertising data: the heart-rate service in the 16-bit service list, and the complete name. */
    private static byte[] advertisement(String name) {
        byte[] n = name.getBytes(StandardCharsets.UTF_8);
        byte[] a = Arrays.copyOf(new byte[]{3, 0x03, 0x0D, 0x18, (byte) (n.length + 1), 0x09}, n.length + 6);
        System.arraycopy(n, 0, a, 6, n.length);
        return a;
    }

    private static byte[] checksum(byte[] p) {
        int sum = 0;
        for (int i = 0; i < p.length - 1; i++) sum += p[i];
        p[p.length - 1] = (byte) sum;
        return p;
    }

    private static byte[] be32(long v) {
        return new byte[]{(byte) (v >> 24), (byte) (v >> 16), (byte) (v >> 8), (byte) v};
    }

    private static long u32(byte[] b, int at) {
        return (b[at] & 0xFFL) << 24 | (b[at + 1] & 0xFF) << 16 | (b[at + 2] & 0xFF) << 8 | (b[at + 3] & 0xFF);
    }
}
