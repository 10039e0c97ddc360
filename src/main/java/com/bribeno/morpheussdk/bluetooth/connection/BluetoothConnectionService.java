package com.bribeno.morpheussdk.bluetooth.connection;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import com.bribeno.morpheussdk.bluetooth.BluetoothAttributes;
import com.bribeno.morpheussdk.bluetooth.BluetoothModule;
import com.bribeno.morpheussdk.bluetooth.commands.ConnectCommand;
import com.bribeno.morpheussdk.bluetooth.commands.DeviceCommand;
import com.bribeno.morpheussdk.bluetooth.commands.DisconnectCommand;
import com.bribeno.morpheussdk.bluetooth.commands.GetBatteryLevelDeviceCommand;
import com.bribeno.morpheussdk.bluetooth.commands.GetHRAndRRDataDeviceCommand;
import com.bribeno.morpheussdk.bluetooth.commands.GetHRDataDeviceCommand;
import com.bribeno.morpheussdk.bluetooth.commands.GetSoftwareVersionDeviceCommand;
import com.bribeno.morpheussdk.bluetooth.commands.GetTimeDeviceCommand;
import com.bribeno.morpheussdk.bluetooth.commands.GetWorkoutDataDeviceCommand;
import com.bribeno.morpheussdk.bluetooth.commands.RhythmHRAndRRDataDeviceCommand;
import com.bribeno.morpheussdk.bluetooth.commands.SetFirmwareUpdateModeDeviceCommand;
import com.bribeno.morpheussdk.bluetooth.commands.SetHRZonesDeviceCommand;
import com.bribeno.morpheussdk.bluetooth.commands.SetTestModeDeviceCommand;
import com.bribeno.morpheussdk.bluetooth.commands.SetTimeDeviceCommand;
import com.bribeno.morpheussdk.bluetooth.commands.TimeoutCommand;
import com.bribeno.morpheussdk.bluetooth.tasks.BluetoothPacket;
import com.bribeno.morpheussdk.bluetooth.tasks.BluetoothTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Locale;
import java.util.UUID;
import java.util.regex.Pattern;

import javax.inject.Inject;

/**
 * Bound service that holds the GATT connection to one heart-rate device. Connection commands run
 * at once; device commands wait in a queue, the first one starts when services are discovered
 * and each next one when the previous calls done(). Incoming data goes to the task registered
 * for its characteristic, or is parsed here, and is broadcast as ACTION_DATA_AVAILABLE.
 */
public class BluetoothConnectionService extends Service {
    private static final String TAG = "BluetoothConnectionService";

    public interface BluetoothCommand {
        String TAG = "BluetoothConnectionService";

        void execute();

        String getName();
    }

    public class LocalBinder extends Binder {
        public BluetoothConnectionService getService() {
            return BluetoothConnectionService.this;
        }
    }

    /** Written to the heart rate control point; 0x01 is the one op code the HR profile defines. */
    public static final byte[] TURN_RR_ON_PAYLOAD = {0x01};
    /** Scosche sports mode 255, the mode the recovery test sets for RR streaming. */
    public static final byte[] TURN_RR_ON_SCOCHE = {(byte) 0xFF};

    // Keys of the tasks in MorpheusDataTasksHolder: the characteristics their packets come from.
    public static final UUID UUID_HRM_MEASUREMENT = UUID.fromString(BluetoothAttributes.HRM_NOTIFY_CHARACTERISTIC);
    public static final UUID UUID_M5_MEASUREMENT = UUID.fromString(BluetoothAttributes.M5_DATA_NOTIFY_CHARACTERISTIC);
    public static final UUID UUID_M5_COMMUNICATION_NOTIFICATION = UUID.fromString(BluetoothAttributes.M5_COMMUNICATION_NOTIFY_CHARACTERISTIC);

    @Inject
    MorpheusBluetoothGattCallback mGattCallback;
    @Inject
    MorpheusDataTasksHolder mMorpheusDataTasksHolder;

    public BluetoothGatt mBluetoothGatt;

    private final IBinder mBinder = new LocalBinder();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Handler mConnectionTimeout = new Handler(Looper.getMainLooper());
    private final LinkedList<DeviceCommand> mDeviceCommands = new LinkedList<>();
    private DeviceCommand mCurrentDeviceCommand;
    private boolean mQueueStarted;
    private BluetoothAdapter mBluetoothAdapter;
    private String mBluetoothDeviceAddress;
    private String mDeviceName;
    private int mConnectionState = BluetoothProfile.STATE_DISCONNECTED;
    private boolean mShowLogs = true;

    @Override
    public void onCreate() {
        super.onCreate();
        BluetoothModule.getComponent().inject(this);
        mGattCallback.injectBluetoothConnectionService(this);
        mMorpheusDataTasksHolder.setDataTasksProcessing(new HashMap<>());
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        close();
        return super.onUnbind(intent);
    }

    public boolean initialize() {
        BluetoothManager manager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        mBluetoothAdapter = manager == null ? null : manager.getAdapter();
        return mBluetoothAdapter != null;
    }

    public BluetoothAdapter getBluetoothAdapter() {
        return mBluetoothAdapter;
    }

    public void connect(String address) {
        new ConnectCommand(address, this, mBluetoothAdapter, mConnectionTimeout).execute();
    }

    public void disconnect() {
        new DisconnectCommand(this, mBluetoothGatt).execute();
    }

    public void timeout() {
        new TimeoutCommand(this, mBluetoothAdapter, mBluetoothGatt).execute();
    }

    public void close() {
        if (mBluetoothGatt != null) {
            mBluetoothGatt.close();
            mBluetoothGatt = null;
        }
    }

    public void connectGatt(BluetoothDevice device, boolean autoConnect) {
        mBluetoothGatt = device.connectGatt(this, autoConnect, mGattCallback);
    }

    public BluetoothGatt getBluetoothGatt() {
        return mBluetoothGatt;
    }

    public void onDeviceConnected(BluetoothDevice device) {
        mDeviceName = device.getName();
        mBluetoothDeviceAddress = device.getAddress();
    }

    /**
     * Forgets the device, its queued commands and tasks, and releases the GATT client.
     */
    public void cleanConnection() {
        close();
        mDeviceCommands.clear();
        mCurrentDeviceCommand = null;
        mQueueStarted = false;
        mMorpheusDataTasksHolder.setDataTasksProcessing(new HashMap<>());
        mBluetoothDeviceAddress = null;
        mDeviceName = null;
    }

    public int getConnectionState() {
        return mConnectionState;
    }

    public void setConnectionState(int state) {
        mConnectionState = state;
    }

    public boolean isDeviceConnected() {
        return mConnectionState == BluetoothProfile.STATE_CONNECTED;
    }

    public Handler getConnectionTimeout() {
        return mConnectionTimeout;
    }

    public void setBluetoothDeviceAddress(String address) {
        mBluetoothDeviceAddress = address;
    }

    public void setShowLogs(boolean showLogs) {
        mShowLogs = showLogs;
    }

    public void broadcastUpdate(String action) {
        sendBroadcast(new Intent(action));
    }

    public void printDiscoveredServices() {
        if (mBluetoothGatt == null) return;
        for (BluetoothGattService service : mBluetoothGatt.getServices()) {
            Log.d(TAG, "Service " + BluetoothAttributes.lookup(service.getUuid().toString(), service.getUuid().toString()));
            for (BluetoothGattCharacteristic ch : service.getCharacteristics())
                Log.d(TAG, "  characteristic " + BluetoothAttributes.lookup(ch.getUuid().toString(), ch.getUuid().toString()));
        }
    }

    // Device family, told by the advertised name: M5-12345, M9-12345, HRM… or M3…, M7….
    public boolean isM3Device() {
        return nameMatches("(hrm|m3).*");
    }

    public boolean isM5Device() {
        return nameMatches("m5-\\d{5,}");
    }

    public boolean isM7Device() {
        return nameMatches("m7.*");
    }

    public boolean isM9Device() {
        return nameMatches("m9-\\d{5,}");
    }

    private boolean nameMatches(String regex) {
        return mDeviceName != null && Pattern.matches(regex, mDeviceName.toLowerCase(Locale.ROOT));
    }

    public boolean getSoftwareVersion() {
        return addDeviceCommand(new GetSoftwareVersionDeviceCommand(this));
    }

    public void getTime() {
        addDeviceCommand(new GetTimeDeviceCommand(this));
    }

    public boolean setTime() {
        return addDeviceCommand(new SetTimeDeviceCommand(this));
    }

    public boolean setHRZones(int minZone, int maxZone) {
        return addDeviceCommand(new SetHRZonesDeviceCommand(this, minZone, maxZone));
    }

    public void getBatteryLevel() {
        addDeviceCommand(new GetBatteryLevelDeviceCommand(this));
    }

    public boolean enterFirmwareUpdateMode() {
        return addDeviceCommand(new SetFirmwareUpdateModeDeviceCommand(this));
    }

    public void enterTestMode(String softwareVersion) {
        addDeviceCommand(new SetTestModeDeviceCommand(this, softwareVersion));
    }

    public void enableReceivingHRData() {
        addDeviceCommand(new GetHRDataDeviceCommand(this));
    }

    /**
     * Scosche Rhythm bands get their sports mode written; other devices the generic RR switch.
     */
    public void enableReceivingHRAndRRData() {
        addDeviceCommand(nameMatches(".*rhythm.*") ? new RhythmHRAndRRDataDeviceCommand(this)
                : new GetHRAndRRDataDeviceCommand(this));
    }

    public void enableReceivingWorkoutData(String softwareVersion) {
        addDeviceCommand(new GetWorkoutDataDeviceCommand(this, softwareVersion));
    }

    /**
     * Queues the command while a device is connected or connecting; it starts at once when the
     * queue has been started (services discovered) and no other command runs.
     *
     * @return false when no device is there to take it
     */
    private boolean addDeviceCommand(DeviceCommand command) {
        if (mConnectionState == BluetoothProfile.STATE_DISCONNECTED) return false;
        mDeviceCommands.add(command);
        if (mQueueStarted && mCurrentDeviceCommand == null)
            processNextDeviceCommand();
        return true;
    }

    /**
     * Takes the next command off the queue and runs it on the main thread, so that a command that
     * queues itself again is retried after the current GATT operation rather than inside it.
     */
    public void processNextDeviceCommand() {
        mQueueStarted = true;
        mCurrentDeviceCommand = mDeviceCommands.poll();
        final DeviceCommand command = mCurrentDeviceCommand;
        if (command != null) {
            Log.d(TAG, "Device command " + command.getName() + " start.");
            mHandler.post(command::execute);
        }
    }

    public void putIntoDataTasksProcessing(UUID uuid, BluetoothTask task) {
        mMorpheusDataTasksHolder.putIntoDataTasksProcessing(uuid, task);
    }

    public BluetoothGattCharacteristic getCharacteristic(String uuid) {
        if (uuid == null || mBluetoothGatt == null) return null;
        for (BluetoothGattService service : mBluetoothGatt.getServices()) {
            BluetoothGattCharacteristic ch = service.getCharacteristic(UUID.fromString(uuid));
            if (ch != null) return ch;
        }
        return null;
    }

    public boolean readCharacteristic(BluetoothGattCharacteristic characteristic) {
        return mBluetoothGatt != null && mBluetoothGatt.readCharacteristic(characteristic);
    }

    /**
     * Enables or disables notifications, locally and in the device's client configuration
     * descriptor.
     */
    public boolean setCharacteristicNotification(BluetoothGattCharacteristic characteristic, boolean enabled) {
        if (mBluetoothGatt == null || !mBluetoothGatt.setCharacteristicNotification(characteristic, enabled))
            return false;
        BluetoothGattDescriptor descriptor = characteristic.getDescriptor(UUID.fromString(BluetoothAttributes.CLIENT_CHARACTERISTIC_CONFIG));
        if (descriptor != null) {
            descriptor.setValue(enabled ? BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
                    : BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
            mBluetoothGatt.writeDescriptor(descriptor);
        }
        return true;
    }

    /**
     * Writes the packet and hands the result of the write to the packet's listener.
     */
    public boolean writeToCharacteristic(BluetoothPacket packet) {
        BluetoothGattCharacteristic characteristic = packet.getCharacteristic();
        characteristic.setValue(packet.getPayload());
        boolean result = mBluetoothGatt != null && mBluetoothGatt.writeCharacteristic(characteristic);
        if (packet.getListener() != null)
            packet.getListener().onWriteResult(result, packet);
        return result;
    }

    /**
     * Hands a notification to the task registered for its characteristic, or broadcasts the
     * standard values: heart rate with RR intervals (ms) and sensor contact, battery level and
     * software version.
     */
    public void processReceivedData(String action, BluetoothGattCharacteristic characteristic) {
        String uuid = characteristic.getUuid().toString();
        if (mShowLogs)
            Log.d(TAG, "Data from " + BluetoothAttributes.lookup(uuid, uuid));
        BluetoothTask task = mMorpheusDataTasksHolder.getBluetoothTask(characteristic.getUuid());
        if (task != null) {
            task.processIncomingPacket(characteristic);
            return;
        }
        final Intent intent = new Intent(action);
        if (uuid.equals(BluetoothAttributes.HEART_RATE_MEASUREMENT)) {
            // Flags: bit 0 HR as uint16, bits 1-2 sensor contact, bit 3 energy expended, bit 4 RR.
            int flags = characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 0);
            boolean hr16 = (flags & 0x01) != 0;
            int hr = characteristic.getIntValue(hr16 ? BluetoothGattCharacteristic.FORMAT_UINT16
                    : BluetoothGattCharacteristic.FORMAT_UINT8, 1);
            intent.putExtra("HEART_RATE", String.valueOf(hr));
            intent.putExtra("TIMESTAMP", System.currentTimeMillis());
            if ((flags & 0x04) != 0)
                intent.putExtra("SIGNAL_STRENGTH", (flags & 0x02) != 0 ? 100 : 0);
            if ((flags & 0x10) != 0) {
                ArrayList<Integer> rrIntervals = new ArrayList<>();
                int offset = (hr16 ? 3 : 2) + ((flags & 0x08) != 0 ? 2 : 0);
                // RR intervals come in 1/1024 s.
                for (; offset + 1 < characteristic.getValue().length; offset += 2)
                    rrIntervals.add(characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT16, offset) * 1000 / 1024);
                intent.putIntegerArrayListExtra("RR_INTERVALS", rrIntervals);
            }
        } else if (uuid.equals(BluetoothAttributes.BATTERY_CHARACTERISTIC)) {
            intent.putExtra("BATTERY_VALUE", (int) characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 0));
        } else if (uuid.equals(BluetoothAttributes.M5_SOFT_VERSION_CHARACTERISTIC)) {
            intent.putExtra("DEVICE_SOFT_VERSION", characteristic.getStringValue(0).trim());
        } else {
            return;
        }
        sendBroadcast(intent);
    }
}
