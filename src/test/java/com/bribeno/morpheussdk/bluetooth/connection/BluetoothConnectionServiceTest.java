/*
 * Binds the real BluetoothConnectionService into the Robolectric application and gives the shadow
 * strap a GATT tree with one notifiable measurement characteristic. It connects through
 * MorpheusSDK, asks for data before discovery, then feeds two raw measurement frames straight into
 * the GATT callback. It asserts the client configuration write, the status sequence, and the
 * decoded heart rates and RR intervals in milliseconds.
 */
package com.bribeno.morpheussdk.bluetooth.connection;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.content.ComponentName;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;

import com.bribeno.morpheussdk.MorpheusSDK;
import com.bribeno.morpheussdk.bluetooth.BluetoothAttributes;
import com.bribeno.morpheussdk.bluetooth.BluetoothDevice;
import com.bribeno.morpheussdk.data.models.HRAndRRData;
import com.bribeno.morpheussdk.listeners.BluetoothHRAndRRDataListener;
import com.bribeno.morpheussdk.listeners.BluetoothMonitorListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

/**
 * A heart-rate strap's measurements reach an SDK listener: connect through MorpheusSDK, the
 * bound service subscribes once services are discovered, and parses what the strap notifies.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BluetoothConnectionServiceTest {

    @Test
    public void heartRateAndRrIntervalsFromAStrapReachTheListener() {
        Application app = RuntimeEnvironment.getApplication();
        // BLE support, high-accuracy location and an enabled adapter make up the phone state the
        // SDK starts from.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        Settings.Secure.putInt(app.getContentResolver(), Settings.Secure.LOCATION_MODE, Settings.Secure.LOCATION_MODE_HIGH_ACCURACY);
        BluetoothAdapter adapter = app.getSystemService(BluetoothManager.class).getAdapter();
        shadowOf(adapter).setEnabled(true);
        // The system's part: the service the SDK binds.
        BluetoothConnectionService service = Robolectric.setupService(BluetoothConnectionService.class);
        // Any bindService call for this component receives this service's binder, so the SDK talks
        // to the instance created above.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, BluetoothConnectionService.class), service.onBind(null));

        BluetoothGattService heartRate = new BluetoothGattService(UUID.fromString(BluetoothAttributes.HEART_RATE_SERVICE), BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic measurement = new BluetoothGattCharacteristic(UUID.fromString(BluetoothAttributes.HEART_RATE_MEASUREMENT),
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        // The descriptor is kept so the test can check the value the SDK writes into it.
        BluetoothGattDescriptor config = new BluetoothGattDescriptor(UUID.fromString(BluetoothAttributes.CLIENT_CHARACTERISTIC_CONFIG), BluetoothGattDescriptor.PERMISSION_WRITE);
        measurement.addDescriptor(config);
        heartRate.addCharacteristic(measurement);
        android.bluetooth.BluetoothDevice strap = adapter.getRemoteDevice("00:11:22:33:44:55");
        shadowOf(strap).setName("HR strap");
        // Runs when the GATT connection opens: the service becomes discoverable and the
        // measurement is allowed to notify.
        shadowOf(strap).setGattConnectionInterceptor(gatt -> {
            shadowOf(gatt).addDiscoverableService(heartRate);
            shadowOf(gatt).allowCharacteristicNotification(measurement);
        });

        List<Integer> statuses = new ArrayList<>();
        List<HRAndRRData> received = new ArrayList<>();
        MorpheusSDK sdk = new MorpheusSDK.Builder(app).build();
        sdk.initBluetooth(new BluetoothMonitorListener() {
            public void notifyError(int errorCode) { statuses.add(errorCode); }
            public void notifyDevice(BluetoothDevice bluetoothDevice, int rssi) { }
            public void notifyConnectionStatus(int status) { statuses.add(status); }
            public void notifyConnecting(String deviceName) { }
        });
        shadowOf(Looper.getMainLooper()).idle();
        sdk.connectToBluetoothDevice(strap.getAddress());
        // Asked for before the services are known: it waits for their discovery.
        sdk.enableHRAndRRDataReceiving(new BluetoothHRAndRRDataListener() {
            public void notifyHRAndRRData(HRAndRRData data) { received.add(data); }
            public void notifyError(int errorCode) { }
        });
        // The connection opened by connectToBluetoothDevice is the strap's first GATT.
        BluetoothGatt gatt = shadowOf(strap).getBluetoothGatts().get(0);
        // Reports the link as connected; the following idle runs the queued callbacks through
        // discovery and the subscription.
        shadowOf(gatt).notifyConnection(strap.getAddress());
        shadowOf(Looper.getMainLooper()).idle();

        // Flags 0x16: uint8 HR, sensor contact, RR present; HR 64, RR 1024/1024 s and 768/1024 s.
        // The strap notifies once its client configuration says so.
        assertArrayEquals(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE, config.getValue());
        // RR values are little-endian in units of 1/1024 s: 0x0400 = 1024 gives 1024 × 1000 / 1024
        // = 1000 ms, and 0x0300 = 768 gives 750 ms.
        measurement.setValue(new byte[]{0x16, 64, 0x00, 0x04, 0x00, 0x03});
        // Calls the callback directly, as an incoming notification would.
        shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, measurement);
        // Flags 0x19: uint16 HR, energy expended, RR present; HR 300, energy 5, RR 512/1024 s.
        measurement.setValue(new byte[]{0x19, 0x2C, 0x01, 0x05, 0x00, 0x00, 0x02});
        shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, measurement);
        // Delivers anything still queued for the listener before the assertions.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Arrays.asList(1, 2), statuses);
        assertEquals(2, received.size());
        assertEquals(Integer.valueOf(64), received.get(0).hr);
        assertEquals(Arrays.asList(1000, 750), received.get(0).rrIntervals);
        // Second frame: bytes 0x2C, 0x01 read little-endian give 300; the two energy bytes are
        // skipped, and 0x0200 = 512 gives 512 × 1000 / 1024 = 500 ms.
        assertEquals(Integer.valueOf(300), received.get(1).hr);
        assertEquals(Arrays.asList(500), received.get(1).rrIntervals);
    }
}
