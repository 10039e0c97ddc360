/*
 * Connects an app to BLE heart-rate devices through a bound BluetoothConnectionService: it scans
 * for devices, forwards connection requests and device commands, and routes replies back to
 * per-request listeners. initBluetooth must run first. It stores the monitor listener, registers a
 * BluetoothBroadcastReceiver for the GATT action strings and binds the service. Most other methods
 * use the service reference directly or go through isBluetoothInitiated. Each command method
 * stores its listener in a field and then asks the service to act, and processReceivedData later
 * reads intent extras and calls whichever listeners are set. Workout history arrives as byte
 * packets that are decoded here into WorkoutData objects, and firmware updates hand the device to
 * the Nordic DFU library.
 */
package com.bribeno.morpheussdk.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.ParcelUuid;
import android.provider.Settings;
import android.util.Log;
import android.widget.Toast;

import com.bribeno.morpheussdk.R;
import com.bribeno.morpheussdk.bluetooth.connection.BluetoothConnectionService;
import com.bribeno.morpheussdk.data.models.HRAndRRData;
import com.bribeno.morpheussdk.data.models.WorkoutData;
import com.bribeno.morpheussdk.data.services.DfuService;
import com.bribeno.morpheussdk.listeners.BluetoothBatteryLevelListener;
import com.bribeno.morpheussdk.listeners.BluetoothFirmwareModeSetListener;
import com.bribeno.morpheussdk.listeners.BluetoothFirmwareUpdateListener;
import com.bribeno.morpheussdk.listeners.BluetoothGetTimeListener;
import com.bribeno.morpheussdk.listeners.BluetoothHRAndRRDataListener;
import com.bribeno.morpheussdk.listeners.BluetoothHRDataListener;
import com.bribeno.morpheussdk.listeners.BluetoothModeSetListener;
import com.bribeno.morpheussdk.listeners.BluetoothMonitorListener;
import com.bribeno.morpheussdk.listeners.BluetoothSetThresholdsListener;
import com.bribeno.morpheussdk.listeners.BluetoothSetTimeListener;
import com.bribeno.morpheussdk.listeners.BluetoothSignalQualityListener;
import com.bribeno.morpheussdk.listeners.BluetoothSoftwareVersionListener;
import com.bribeno.morpheussdk.listeners.BluetoothWorkoutDataListener;
import com.bribeno.morpheussdk.utils.Utils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import no.nordicsemi.android.dfu.DfuProgressListener;
import no.nordicsemi.android.dfu.DfuProgressListenerAdapter;
import no.nordicsemi.android.dfu.DfuServiceInitiator;
import no.nordicsemi.android.dfu.DfuServiceListenerHelper;

/**
 * Holds one listener slot per kind of request, so a new request of a kind replaces the previous
 * one. A reply reaches only the listener stored at the moment it arrives.
 */
public class BluetoothConnector {
    private static final String TAG = BluetoothConnector.class.getSimpleName();

    /**
     * Used to register the receiver, bind the service, show toasts, read the location setting and
     * start the DFU service.
     */
    private Context mContext;

    /**
     * These slots are filled by the matching request methods and read by processReceivedData.
     * disconnectBluetooth clears every one of them except mFirmwareUpdateListener.
     */
    private BluetoothBatteryLevelListener mBatteryLevelListener;
    private BluetoothSignalQualityListener mSignalQualityListener;
    private BluetoothSoftwareVersionListener mSoftwareVersionListener;
    private BluetoothHRDataListener mHrDataListener;
    private BluetoothHRAndRRDataListener mHrAndRRDataListener;
    private BluetoothWorkoutDataListener mWorkoutDataListener;
    private BluetoothGetTimeListener mGetTimeListener;
    private BluetoothSetTimeListener mSetTimeListener;
    private BluetoothSetThresholdsListener mSetThresholdsListener;
    private BluetoothFirmwareUpdateListener mFirmwareUpdateListener;
    private BluetoothFirmwareModeSetListener mFirmwareUpdateModeSetListener;
    private BluetoothModeSetListener mTestModeSetListener;

    /**
     * Non-null exactly while registered; initBluetooth unregisters any previous instance before
     * registering a new one, and stopService unregisters it.
     */
    private BluetoothBroadcastReceiver receiver;
    /**
     * Scratch buffer for one new-protocol record; it is recreated per incoming packet and after
     * each record is emitted.
     */
    private ByteArrayOutputStream newProtocolTempBuffer;
    /**
     * Old-protocol workout still being assembled across packets. It is sent when the next workout
     * starts or when an empty history packet ends the import.
     */
    private WorkoutData currentWorkoutData;

    private BluetoothMonitorListener mMonitorListener;
    /**
     * Bytes in a new-protocol record besides its heart-rate values: a length byte, a type byte and
     * four timestamp bytes. Adding it to the length byte gives the index where the next record
     * starts.
     */
    private int M5_DATA_PACKET_HEADER_SIZE = 6;

    private BluetoothConnectionService bluetoothConnectionService;

    /**
     * Main-looper handler created by initBluetooth; mLeScanCallback posts to it, so that callback
     * needs initBluetooth to have run.
     */
    private Handler mDevicesHandler;

    public static final long BT_CONNECTION_TIMEOUT = 60000;
    /**
     * Compared with the lowercased advertised name in updateFirmware, so the match ignores the
     * case of the device's name.
     */
    private String M5_OTA_MODE_DEVICE_NAME = "hw850_ota";

    /**
     * Only stores the context; scanning, connecting and commands need initBluetooth first.
     */
    public BluetoothConnector(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * The actions are plain strings, so they must match exactly the action names the service
     * broadcasts, or the receiver gets nothing.
     */
    private static IntentFilter makeGattUpdateIntentFilter() {
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("ACTION_GATT_CONNECTED");
        intentFilter.addAction("ACTION_GATT_DISCONNECTED");
        intentFilter.addAction("ACTION_GATT_SERVICES_DISCOVERED");
        intentFilter.addAction("ACTION_DATA_AVAILABLE");
        intentFilter.addAction("ACTION_GATT_CONNECTING");
        intentFilter.addAction("ACTION_GATT_TIMEOUT");
        intentFilter.addAction("ACTION_GATT_CLOSED");
        return intentFilter;
    }

    /**
     * Without BLE support it returns before setting the monitor listener, so isBluetoothInitiated
     * keeps returning false afterwards. Status 1 reaches the listener either at once, when the
     * service is already bound, or later from onServiceConnected.
     */
    public void initBluetooth(BluetoothMonitorListener monitorListener) {
        if (!mContext.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            Toast.makeText(mContext, R.string.ble_not_supported, Toast.LENGTH_LONG).show();
            return;
        }

        // Unregistering first keeps repeated calls from stacking receivers, which would deliver
        // every broadcast more than once.
        if (receiver != null) {
            mContext.unregisterReceiver(receiver);
            receiver = null;
        }

        mMonitorListener = monitorListener;

        // From Android 13 a context-registered receiver must declare whether it is exported;
        // RECEIVER_NOT_EXPORTED accepts only broadcasts from this app.
        receiver = new BluetoothBroadcastReceiver(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            mContext.registerReceiver(receiver, makeGattUpdateIntentFilter(), Context.RECEIVER_NOT_EXPORTED);
        } else {
            mContext.registerReceiver(receiver, makeGattUpdateIntentFilter());
        }

        // serviceBound turns true only in onServiceConnected, so a second call made before that
        // callback binds again.
        if (!serviceBound) {
            Intent bluetoothServiceIntent = new Intent(mContext, BluetoothConnectionService.class);
            boolean bind = mContext.bindService(bluetoothServiceIntent, mServiceConnection, Context.BIND_AUTO_CREATE);
            Log.e(TAG, "BluetoothConnectionService bind: " + bind);
        } else {
            if (mMonitorListener != null)
                mMonitorListener.notifyConnectionStatus(1);
        }
        mDevicesHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Null before initBluetooth has stored a listener and after disconnectionProcedureEnd.
     */
    protected BluetoothMonitorListener getMonitorListener() {
        return mMonitorListener;
    }

    /**
     * Once this clears the listener, isBluetoothInitiated returns false, so scanning, connecting
     * and updates do nothing until initBluetooth runs again.
     */
    protected void disconnectionProcedureEnd(){
        mMonitorListener = null;
    }

    /**
     * Set by the connection callbacks and by stopService, not by the bindService call, so there is
     * a gap after binding in which connectToBluetoothDevice only logs an error.
     */
    private Boolean serviceBound = false;
    private final ServiceConnection mServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder service) {
            Log.d(TAG, "onServiceConnected");
            // The cast needs the service to return its LocalBinder, which holds when it runs in
            // this process.
            bluetoothConnectionService = ((BluetoothConnectionService.LocalBinder) service).getService();
            // A failed initialize only shows a toast; the service is still marked bound and status
            // 1 is still reported.
            if (!bluetoothConnectionService.initialize()) {
                Toast.makeText(mContext, R.string.bt_unable_connect_device, Toast.LENGTH_SHORT).show();
            }
            serviceBound = true;
            if (mMonitorListener != null)
                mMonitorListener.notifyConnectionStatus(1);
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            Log.d(TAG, "onServiceDisconnected");
            if (bluetoothConnectionService != null) {
                bluetoothConnectionService.disconnect();
                bluetoothConnectionService.close();
            }
            bluetoothConnectionService = null;
            serviceBound = false;
        }
    };

    /**
     * Read on every scan result, so changing it takes effect during a running scan.
     */
    private boolean bleScannerFilter = true;
    /**
     * Drops devices with no name and devices that advertise no service UUID, whether the filter is
     * on or off. With the filter on, only devices advertising the heart-rate service reach
     * notifyDevice. One device may be reported many times, once per advertisement received.
     */
    private final ScanCallback bleScanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            super.onScanResult(callbackType, result);
            if (result != null && result.getDevice() != null) {
                BluetoothDevice device = BluetoothDevice.fromScanResult(result);
                if(device.hasName()) {
                    Log.d(TAG, "Found device:" + result.getDevice().getName() + " :: " + result.getDevice().getAddress());
                    List<UUID> listServiceUUIDs = getServiceUUIDsList(result);
                    if (!listServiceUUIDs.isEmpty()) {
                        for (UUID UUID : listServiceUUIDs)
                            Log.d(TAG, "Device Uuid: " + UUID);
                        if (bleScannerFilter) {
                            Log.d(TAG, "Filter on");
                            if (isHrDevice(listServiceUUIDs)) {
                                if (mMonitorListener != null)
                                    mMonitorListener.notifyDevice(device, result.getRssi());
                            } else {
                                Log.d(TAG, "Device has not hr service");
                            }
                        } else {
                            Log.d(TAG, "Filter off");
                            if (mMonitorListener != null)
                                mMonitorListener.notifyDevice(device, result.getRssi());
                        }
                    } else {
                        Log.d(TAG, "No service discovered");
                    }
                }
            }
        }

        // Compares the string form of each UUID, which UUID.toString writes in lowercase, so
        // BluetoothAttributes.HEART_RATE_SERVICE must also be lowercase to match. Any single match
        // makes the result true.
        private boolean isHrDevice(List<UUID> listServiceUUIDs) {
            Boolean isHr = false;
            for(UUID serviceUUID : listServiceUUIDs)
                if(serviceUUID.toString().equals(BluetoothAttributes.HEART_RATE_SERVICE))
                    isHr = true;
            return isHr;
        }
    };

    /**
     * Legacy-API callback. Each result is moved to the main thread through mDevicesHandler before
     * being reported, and no UUID filter is applied here.
     */
    private BluetoothAdapter.LeScanCallback mLeScanCallback = new BluetoothAdapter.LeScanCallback() {
        @Override
        public void onLeScan(final android.bluetooth.BluetoothDevice bleDevice, final int rssi, final byte[] scanRecord) {
            mDevicesHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (bleDevice != null) {
                        BluetoothDevice device = BluetoothDevice.fromAndroidDevice(bleDevice, scanRecord);
                        Log.d(TAG, "Found device:" + device.getName() + " :: " + device.getAddress());
                        if(device.hasName()) {
                            if (mMonitorListener != null)
                                mMonitorListener.notifyDevice(device, rssi);
                        }
                    }
                }
            });
        }
    };

    /**
     * Returns false after isBluetoothInitiated has already reported why. A true result only means
     * the scan was requested, since scan failures are not reported back here.
     */
    public boolean startScanForBluetoothDevices() {
        if (isBluetoothInitiated())
            return startBleScan();
        else
            return false;
    }

    public void setFilterStatusForBluetoothDevicesScan(boolean isFilterOn) {
        bleScannerFilter = isFilterOn;
    }

    /**
     * getBluetoothLeScanner returns null while Bluetooth is off; the caller has already checked
     * through isBluetoothInitiated that the adapter is enabled.
     */
    private boolean startBleScan() {
        BluetoothLeScanner leScanner =  getBluetoothAdapter().getBluetoothLeScanner();
        leScanner.startScan(bleScanCallback);
        return true;
    }

    /**
     * Collects the advertised service UUIDs without duplicates, keeping first-seen order. For
     * example, an advertisement listing A, A, B gives the list A, B.
     */
    private List<UUID> getServiceUUIDsList(ScanResult scanResult) {
        final List<ParcelUuid> serviceUuids = scanResult.getScanRecord().getServiceUuids();
        List<UUID> listUUIDs = new ArrayList<>();
        if (serviceUuids != null) {
            for (int i = 0; i < serviceUuids.size(); i++) {
                UUID uuid = serviceUuids.get(i).getUuid();
                if (!listUUIDs.contains(uuid))
                    listUUIDs.add(uuid);
            }
        }

        return listUUIDs;
    }

    /**
     * stopScan must get the same callback instance that startScan got. The null checks let this
     * run while the service is unbound, when there is no adapter.
     */
    public void stopScanForBluetoothDevices() {
        if (getBluetoothAdapter() != null && bleScanCallback != null) {
            BluetoothLeScanner leScanner = getBluetoothAdapter().getBluetoothLeScanner();
            if (leScanner != null)
                leScanner.stopScan(bleScanCallback);
        }
    }

    /**
     * isBluetoothInitiated reports error -1 or -2 itself. This method adds -3 when a device is
     * already connected, and it only logs when the service is not yet bound.
     */
    public void connectToBluetoothDevice(String address) {
        if (isBluetoothInitiated()) {
            if (!serviceBound) {
                Log.e(TAG, "BluetoothService not bound to BluetoothConnector.");
            } else if (isBluetoothConnected()) {
                Log.e(TAG, "BluetoothService is already connected to device, disconnect it first.");
                if (mMonitorListener != null)
                    mMonitorListener.notifyError(-3);
            } else {
                bluetoothConnectionService.connect(address);
            }
        }

    }

    /**
     * Skips the initialisation and bound checks, so it needs a bound service, because the service
     * reference is used directly.
     */
    public void connectAutomaticToBluetoothDevice(String address) {
        if (isBluetoothConnected()) {
            Log.e(TAG, "BluetoothService is already connected to device, disconnect it first.");
            if (mMonitorListener != null)
                mMonitorListener.notifyError(-3);
        } else {
            bluetoothConnectionService.connect(address);
        }

    }

    /**
     * Clears the listeners at once, so replies still arriving after the disconnect reach nobody.
     * The monitor listener is kept, so connection status can still be reported.
     */
    public void disconnectBluetooth() {
        if (bluetoothConnectionService != null) {
            bluetoothConnectionService.disconnect();
        }
        mBatteryLevelListener = null;
        mSignalQualityListener = null;
        mSoftwareVersionListener = null;
        mHrDataListener = null;
        mHrAndRRDataListener = null;
        mWorkoutDataListener = null;
        mGetTimeListener = null;
        mSetTimeListener = null;
        mSetThresholdsListener = null;
        mFirmwareUpdateModeSetListener = null;
        mTestModeSetListener = null;
    }

    /**
     * Checks run in order and report only the first failure: no listener (log only), adapter
     * missing or off (-1), then location off (-2). While the service is unbound there is no
     * adapter, so that case also gives -1.
     */
    public boolean isBluetoothInitiated() {
        boolean isBtInit = false;

        if (mMonitorListener == null) {
            Log.e(TAG, "BluetoothMonitorListener must be set before using MorpheusSDK.");
        } else {
            if (getBluetoothAdapter() == null || !getBluetoothAdapter().isEnabled()) {
                mMonitorListener.notifyError(-1);
                Log.e(TAG, "Bluetooth service must be enabled before using MorpheusSDK.");

            } else if (!isLocationServiceEnabled()) {
                mMonitorListener.notifyError(-2);
                Log.e(TAG, "Location service must be enabled before using MorpheusSDK.");

            } else {
                isBtInit = true;
            }
        }

        return isBtInit;
    }

    /**
     * False while unbound. The connect methods use it to refuse a second connection with error -3.
     */
    public boolean isBluetoothConnected() {
        return bluetoothConnectionService != null && bluetoothConnectionService.getConnectionState() == 2;
    }

    public boolean isBluetoothEnabled() {
        return getBluetoothAdapter() != null && getBluetoothAdapter().isEnabled();
    }

    /**
     * Needs a bound service, since the reference is used without a check.
     */
    public void processDiscoveredServices() {
        Log.d(TAG, "processDiscoveredServices");
        bluetoothConnectionService.processNextDeviceCommand();
    }

    /**
     * Each extra is checked on its own, so a single intent can reach several listeners. The heart
     * rate comes as a string and goes through Integer.parseInt, which throws on text that is not a
     * number. A timestamp of 0 is treated as absent.
     */
    public void processReceivedData(Intent intent) {
        Log.d(TAG, "processReceivedData");
        if (intent.hasExtra("HEART_RATE") &&
                intent.getStringExtra("HEART_RATE") != null) {

            HRAndRRData data = new HRAndRRData();
            data.hr = Integer.parseInt(intent.getStringExtra("HEART_RATE"));

            if (intent.hasExtra("TIMESTAMP") &&
                    intent.getLongExtra("TIMESTAMP", 0) != 0) {
                data.timestamp = intent.getLongExtra("TIMESTAMP", 0);
            }

            if (intent.hasExtra("RR_INTERVALS") &&
                    intent.getIntegerArrayListExtra("RR_INTERVALS") != null) {

                data.rrIntervals = intent.getIntegerArrayListExtra("RR_INTERVALS");
            }

            // send data to HR and RR data listener if not null
            // if null send data to HR data listener
            if (mHrAndRRDataListener != null)
                mHrAndRRDataListener.notifyHRAndRRData(data);

            else if (mHrDataListener != null)
                mHrDataListener.notifyHRData(data);

        }

        // Only a true value starts the import callback; false is ignored.
        if (intent.hasExtra("IMPORT_STARTED") && mWorkoutDataListener != null) {
            if (intent.getBooleanExtra("IMPORT_STARTED", false))
                mWorkoutDataListener.notifyImportStart();
        }

        if (intent.hasExtra("HISTORY_DATA_ERROR_CODE")) {
            if (mWorkoutDataListener != null)
                mWorkoutDataListener.notifyError(intent.getIntExtra("HISTORY_DATA_ERROR_CODE", 0));
        }

        // A non-empty packet is decoded in one of two formats, and an empty one ends the import.
        // New-protocol records are sent as soon as they are decoded, so only the old format has a
        // pending workout to flush here.
        if (intent.hasExtra("HISTORY_DATA") &&
                intent.getByteArrayExtra("HISTORY_DATA") != null && mWorkoutDataListener != null) {
            byte[] packet = intent.getByteArrayExtra("HISTORY_DATA");
            if (packet.length > 0) {
                if (intent.hasExtra("HISTORY_DATA_NEW_PROTOCOL_VERSION") && intent.getBooleanExtra("HISTORY_DATA_NEW_PROTOCOL_VERSION", false)) {
                    processImportedWorkoutPacketsNewProtocol(packet);
                } else {
                    processImportedWorkoutPackets(packet);
                }
            } else {
                // The old protocol's last workout is complete only now.
                if (currentWorkoutData != null)
                    sendWorkoutData(currentWorkoutData);
                currentWorkoutData = null;
                mWorkoutDataListener.notifyImportEnd();
            }
        }

        // A missing or non-positive time is reported as error -10 instead of a time.
        if (intent.hasExtra("DEVICE_TIME_GET") && mGetTimeListener != null) {
            if (intent.getLongExtra("DEVICE_TIME_GET", 0) > 0)
                mGetTimeListener.notifyTime(intent.getLongExtra("DEVICE_TIME_GET", 0));
            else
                mGetTimeListener.notifyError(-10);
        }

        if (intent.hasExtra("DEVICE_TIME_SET") && mSetTimeListener != null) {
            mSetTimeListener.notifyTimeSet(intent.getBooleanExtra("DEVICE_TIME_SET", false));
        }

        if (intent.hasExtra("DEVICE_ZONES_SET") && mSetThresholdsListener != null) {
            mSetThresholdsListener.notifyThresholdsSet(intent.getBooleanExtra("DEVICE_ZONES_SET", false));
        }

        if (intent.hasExtra("SIGNAL_STRENGTH") && mSignalQualityListener != null) {
            mSignalQualityListener.notifySignalQuality(intent.getIntExtra("SIGNAL_STRENGTH", 0));
        }

        if (intent.hasExtra("BATTERY_VALUE") && mBatteryLevelListener != null) {
            mBatteryLevelListener.notifyBatteryLevel(intent.getIntExtra("BATTERY_VALUE", 0));
        }

        if (intent.hasExtra("DEVICE_SOFT_VERSION") && mSoftwareVersionListener != null) {
            mSoftwareVersionListener.notifySoftwareVersion(intent.getStringExtra("DEVICE_SOFT_VERSION"));
        }

        if (intent.hasExtra("FIRMWARE_MODE_SET") && mFirmwareUpdateModeSetListener != null) {
            mFirmwareUpdateModeSetListener.modeSet(intent.getBooleanExtra("FIRMWARE_MODE_SET", false));
        }

        // Status 100 means success. Any other code is passed on as the error; startRecoveryTest
        // still accepts 1 and -10.
        if (intent.hasExtra("HRV_MODE_SET") && mTestModeSetListener != null) {
            if (intent.getIntExtra("HRV_MODE_SET", 0) == 100)
                mTestModeSetListener.notifySuccess();
            else
                mTestModeSetListener.notifyError(intent.getIntExtra("HRV_MODE_SET", 0));
        }

    }

    /**
     * Keeps only one HR listener kind, so processReceivedData never delivers to both. When
     * signal-quality scanning is active, the HR and RR stream is already on and is not enabled
     * again. Passing null clears both HR listeners but sends nothing to the device.
     */
    public void startHRScanning(BluetoothHRDataListener hrListener) {
        mHrAndRRDataListener = null;
        mHrDataListener = hrListener;

        if (mHrDataListener != null) {
            Log.d(TAG, "startHRScanning");
            if (mSignalQualityListener == null)
                bluetoothConnectionService.enableReceivingHRData();
        } else {
            Log.d(TAG, "disableHRScanning");
        }
    }

    /**
     * Mirror of startHRScanning for the HR and RR listener; it clears the HR-only listener.
     */
    public void startHRAndRRScanning(BluetoothHRAndRRDataListener hrListener) {
        mHrAndRRDataListener = hrListener;
        mHrDataListener = null;

        if (mHrAndRRDataListener != null) {
            Log.d(TAG, "startHRAndRRScanning");
            if (mSignalQualityListener == null)
                bluetoothConnectionService.enableReceivingHRAndRRData();
        } else {
            Log.d(TAG, "disableHRAndRRScanning");
        }
    }

    /**
     * Enables the HR and RR stream unless an HR and RR listener shows it is already running. Its
     * signal values then arrive as SIGNAL_STRENGTH extras.
     */
    public void startSignalQualityScanning(BluetoothSignalQualityListener listener) {
        Log.d(TAG, "startSignalQualityScanning");

        mSignalQualityListener = listener;
        if (mHrAndRRDataListener == null)
            bluetoothConnectionService.enableReceivingHRAndRRData();
    }

    /**
     * M3 and M7 start the import at once with no version. M5 and M9 first request the software
     * version, replacing any caller's version listener with one that starts the import using that
     * version. Other devices get error -10 straight away.
     */
    public void startImportWorkoutData(BluetoothWorkoutDataListener listener) {
        Log.d(TAG, "startImportWorkoutData");

        mWorkoutDataListener = listener;
        if (bluetoothConnectionService.isM3Device() ||
                bluetoothConnectionService.isM7Device()) {
            bluetoothConnectionService.enableReceivingWorkoutData(null);
        } else if (bluetoothConnectionService.isM5Device()) {
            mSoftwareVersionListener = version -> bluetoothConnectionService.enableReceivingWorkoutData(version);
            bluetoothConnectionService.getSoftwareVersion();
        } else if (bluetoothConnectionService.isM9Device()) {
            mSoftwareVersionListener = version -> bluetoothConnectionService.enableReceivingWorkoutData(version);
            bluetoothConnectionService.getSoftwareVersion();
        } else {
            Log.e(TAG, "Time get is not supported by this device");
            mWorkoutDataListener.notifyError(-10);
        }
    }

    /**
     * M5 needs version 1.8.7 or a version accepted by Utils.isNewerVersion against it, and M9
     * needs 1.2.4 on the same terms. The version lambda reads mGetTimeListener only when the reply
     * comes, so a later getTime call takes over its error.
     */
    public void getTime(BluetoothGetTimeListener listener) {
        Log.d(TAG, "getTime");
        mGetTimeListener = listener;
        if (bluetoothConnectionService.isM3Device() ||
                bluetoothConnectionService.isM7Device()) {
            bluetoothConnectionService.getTime();

        } else if (bluetoothConnectionService.isM5Device()) {
            mSoftwareVersionListener = version -> {
                if (version.equals("1.8.7") ||
                        Utils.isNewerVersion("1.8.7", version)) {
                    bluetoothConnectionService.getTime();
                } else {
                    Log.e(TAG, "Time get is not supported by this device");
                    mGetTimeListener.notifyError(-10);
                }
            };
            bluetoothConnectionService.getSoftwareVersion();
        } else if (bluetoothConnectionService.isM9Device()) {
            mSoftwareVersionListener = version -> {
                if (version.equals("1.2.4") ||
                        Utils.isNewerVersion("1.2.4", version)) {
                    bluetoothConnectionService.getTime();
                } else {
                    Log.e(TAG, "Time get is not supported by this device");
                    mGetTimeListener.notifyError(-10);
                }
            };
            bluetoothConnectionService.getSoftwareVersion();
        } else {
            Log.e(TAG, "Time get is not supported by this device");
            mGetTimeListener.notifyError(-10);
        }

    }

    /**
     * The boolean is the service's answer to the request; the device's result comes later as the
     * DEVICE_TIME_SET extra.
     */
    public boolean setTime(BluetoothSetTimeListener listener) {
        Log.d(TAG, "setTime");
        mSetTimeListener = listener;
        return bluetoothConnectionService.setTime();

    }

    /**
     * Both thresholds go to the service unchanged; the result comes later as the DEVICE_ZONES_SET
     * extra.
     */
    public boolean setHRZones(int firstThreshold, int secondThreshold, BluetoothSetThresholdsListener listener) {
        Log.d(TAG, "setHRZones: " + firstThreshold + ":" + secondThreshold);
        mSetThresholdsListener = listener;
        return bluetoothConnectionService.setHRZones(firstThreshold, secondThreshold);
    }

    /**
     * Null when isBluetoothInitiated fails. BluetoothAdapter.getRemoteDevice throws
     * IllegalArgumentException for an address that is not valid.
     */
    public BluetoothDevice getDevice(String address) {
        BluetoothDevice device = null;
        if (isBluetoothInitiated()) {
            android.bluetooth.BluetoothDevice remoteDevice = getBluetoothAdapter().getRemoteDevice(address);
            if (remoteDevice != null) {
                device = BluetoothDevice.fromAndroidDevice(remoteDevice);
            }
        }
        return device;
    }

    /**
     * The level arrives later as the BATTERY_VALUE extra.
     */
    public void getBatteryLevel(BluetoothBatteryLevelListener listener) {
        Log.d(TAG, "startBatteryLevelScanning");
        mBatteryLevelListener = listener;
        bluetoothConnectionService.getBatteryLevel();
    }

    /**
     * Replaces any internal version lambda, so calling this while an import, getTime or
     * setTestMode waits for the version sends that reply here instead.
     */
    public boolean getSoftwareVersion(BluetoothSoftwareVersionListener listener) {
        Log.d(TAG, "getSoftwareVersion");
        mSoftwareVersionListener = listener;
        return bluetoothConnectionService.getSoftwareVersion();
    }

    /**
     * The outcome arrives later as the FIRMWARE_MODE_SET extra.
     */
    public boolean setFirmwareUpdateMode(BluetoothFirmwareModeSetListener listener) {
        Log.d(TAG, "setFirmwareUpdateMode");
        mFirmwareUpdateModeSetListener = listener;
        return bluetoothConnectionService.enterFirmwareUpdateMode();
    }

    /**
     * Returns false only when initialisation fails; otherwise it returns the mode request's
     * result. After the mode switch succeeds, a legacy scan looks for the device under its
     * update-mode name. The DFU starts 5000 ms after the device is found, using the name and
     * address it advertises.
     */
    public boolean updateFirmware(String firmwareFilePath, BluetoothFirmwareUpdateListener listener) {
        Log.d(TAG, "updateFirmware");
        mFirmwareUpdateListener = listener;
        if (isBluetoothInitiated()) {
            return setFirmwareUpdateMode(success -> {
                if (success) {
                    getBluetoothAdapter().startLeScan(new android.bluetooth.BluetoothAdapter.LeScanCallback() {
                        // Guards against a second DFU start if more results arrive before
                        // stopLeScan takes effect.
                        boolean found = false;
                        @Override
                        public void onLeScan(android.bluetooth.BluetoothDevice bleDevice, int i, byte[] bytes) {
                            BluetoothDevice device = null;
                            if (bleDevice != null) device = BluetoothDevice.fromAndroidDevice(bleDevice, bytes);
                            if (device != null) Log.d(TAG, "found device: " + device.getName() + " -- " + device.getAddress());
                            if (device != null && device.getName() != null && device.getName().toLowerCase().equals(M5_OTA_MODE_DEVICE_NAME)) {
                                getBluetoothAdapter().stopLeScan(this);
                                if (!found) {
                                    BluetoothDevice deviceObj = device;
                                    // new Handler() with no looper argument binds to the looper of
                                    // the thread running onLeScan.
                                    new Handler().postDelayed(() -> {
                                        startFirmwareUpdate(firmwareFilePath, deviceObj.getName(), deviceObj.getAddress());
                                    }, 5000);
                                }
                                found = true;
                            }
                        }
                    });
                } else {
                    // A failed mode switch is reported as -2 on the caller's listener; no scan is
                    // started.
                    listener.updateError(-2, null);
                }
            });
        }

        return false;
    }

    /**
     * Uses the same version gate as getTime: 1.8.7 for M5 and 1.2.4 for M9. Devices of any other
     * kind get -10. The result arrives later as the HRV_MODE_SET extra.
     */
    public void setTestMode(BluetoothModeSetListener listener) {
        Log.d(TAG, "setTestMode");
        mTestModeSetListener = listener;
        if (bluetoothConnectionService.isM5Device()) {
            mSoftwareVersionListener = version -> {
                if (version.equals("1.8.7") ||
                        Utils.isNewerVersion("1.8.7", version)) {
                    bluetoothConnectionService.enterTestMode(version);
                } else {
                    Log.e(TAG, "Test mode set is not supported by this device");
                    mTestModeSetListener.notifyError(-10);
                }
            };
            bluetoothConnectionService.getSoftwareVersion();
        } else if (bluetoothConnectionService.isM9Device()) {
            mSoftwareVersionListener = version -> {
                if (version.equals("1.2.4") ||
                        Utils.isNewerVersion("1.2.4", version)) {
                    bluetoothConnectionService.enterTestMode(version);
                } else {
                    Log.e(TAG, "Test mode set is not supported by this device");
                    mTestModeSetListener.notifyError(-10);
                }
            };
            bluetoothConnectionService.getSoftwareVersion();
        } else{
            Log.e(TAG, "Time get is not supported by this device");
            mTestModeSetListener.notifyError(-10);
        }

    }

    /**
     * Tries to enter test mode first. On success, or on error -10 or 1, it falls back to plain HR
     * and RR streaming, and other codes go to the data listener. When initialisation fails, only
     * the monitor listener hears about it.
     */
    public void startRecoveryTest(BluetoothHRAndRRDataListener listener) {
        Log.d(TAG, "startRecoveryTest");
        if (isBluetoothInitiated()) {
            setTestMode(new BluetoothModeSetListener() {
                @Override
                public void notifySuccess() {
                    startHRAndRRScanning(listener);
                }

                @Override
                public void notifyError(int errorCode) {
                    if (errorCode == -10 || errorCode == 1) {
                        startHRAndRRScanning(listener);
                    } else {
                        listener.notifyError(errorCode);
                    }
                }
            });
        }
    }

    /**
     * A missing LOCATION_MODE setting counts as location off.
     */
    private boolean isLocationServiceEnabled() {
        try {
            return Settings.Secure.getInt(mContext.getContentResolver(),
                    Settings.Secure.LOCATION_MODE) != Settings.Secure.LOCATION_MODE_OFF;
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * @return bluetooth adapter or null if the service is not bound.
     */
    private BluetoothAdapter getBluetoothAdapter() {
        BluetoothAdapter adapter = null;
        if (bluetoothConnectionService != null)
            adapter = bluetoothConnectionService.getBluetoothAdapter();

        return adapter;
    }

    /**
     * Old-protocol packets carry no record type, so every workout gets type 0. Continuation
     * packets hold heart-rate values from index 2, and they are dropped when no workout has
     * started yet.
     */
    private void processImportedWorkoutPackets(byte[] packet) {
        // packet[1] == 1 marks the first packet of a workout. The workout being built is only sent
        // once the next workout starts or the import ends.
        if (packet[1] == 1) {
            if (currentWorkoutData != null) {
                sendWorkoutData(currentWorkoutData);
            }
            currentWorkoutData = createWorkoutData(packet, 0);
        } else {
            if (currentWorkoutData != null) {
                currentWorkoutData.hrValues.addAll(readHRData(packet, 2));
            }
        }
    }

    /**
     * A packet may hold several records back to back. Each record has a count byte, a type byte
     * whose low nibble is the type, four timestamp bytes and then count heart-rate values. The
     * first record's bytes 1 to 3 (the type and the top two timestamp bytes) act as a signature: a
     * record boundary is accepted only where they repeat. Example: two records of 2 values each in
     * 16 bytes. First len 2 gives lenIndex 8, bytes 9 to 11 match, so bytes 0 to 7 are sent. Next
     * lenIndex 16 is not below the length, so bytes 8 to 15 go as the last record.
     */
    private void processImportedWorkoutPacketsNewProtocol(byte[] packet) {
        Log.d(TAG, "m5 check in: " + Utils.encodeHexStr(packet));
        final byte[] header = new byte[]{packet[1], packet[2], packet[3]};
        final int packetType = (0x0F & packet[1]);
        int lastIndex = 0;
        newProtocolTempBuffer = new ByteArrayOutputStream();
        boolean processing = true;
        while (processing) {
            int len = packet[lastIndex];
            int lenIndex = len + lastIndex + M5_DATA_PACKET_HEADER_SIZE;
            Log.d(TAG, "M5 import data processing, len: " + len + ", lenIndex: " + lastIndex + ", nextLengthIndex:" + lenIndex);

            // Reading the signature after lenIndex needs three more bytes. Any exception stops the
            // loop for this packet.
            if (packet.length > lenIndex) {
                try {
                    byte[] headerToCheck = new byte[]{packet[lenIndex + 1], packet[lenIndex + 2], packet[lenIndex + 3]};
                    if (Arrays.equals(header, headerToCheck)) {
                        Log.d(TAG, "M5 import data processing, data correct");
                        readM5WorkoutData(packet, lastIndex, lenIndex, packetType);
                        lastIndex = lenIndex;
                    } else {
                        Log.d(TAG, "M5 import data processing, data incorrect");
                        // On a mismatch it scans forward byte by byte for the signature, sends
                        // each span that ends at a match, and sends whatever is left as the final
                        // record.
                        int index = lastIndex + 3;
                        while (index < packet.length - 4) {
                            byte[] headerToCheck1 = new byte[]{packet[index + 1], packet[index + 2], packet[index + 3]};
                            if (Arrays.equals(header, headerToCheck1)) {
                                Log.d(TAG, "M5 import data processing, data incorrect, new lenIndex: " + index);
                                readM5WorkoutData(packet, lastIndex, index, packetType);
                                lastIndex = index;
                            }
                            index += 1;
                        }
                        Log.d(TAG, "M5 import data processing, data incorrect, take left data as last packet");
                        readM5WorkoutData(packet, lastIndex, packet.length, packetType);
                        processing = false;
                    }
                } catch (Exception e) {
                    Log.e(TAG, "M5 import data packet processing exception: " + e.getMessage());
                    e.printStackTrace();
                    processing = false;
                }
            } else {
                Log.d(TAG, "M5 import data processing, last packet");
                readM5WorkoutData(packet, lastIndex, packet.length, packetType);
                processing = false;
            }
        }
    }

    /**
     * Callers run only when processReceivedData has seen a non-null mWorkoutDataListener.
     */
    private void sendWorkoutData(WorkoutData currentWorkoutData) {
        mWorkoutDataListener.notifyWorkoutData(currentWorkoutData);
    }

    /**
     * Bytes 2 to 5 are read big-endian, ByteBuffer's default, as an unsigned 32-bit count of
     * seconds. The four zero high bytes prevent sign extension. For example, 00 00 01 00 gives 256
     * s, stored as 256000 ms. Heart rates are read from index 6.
     */
    private WorkoutData createWorkoutData(byte[] packet, int type) {
        WorkoutData data = new WorkoutData();
        data.type = type;
        byte[] timestamp = new byte[8];
        timestamp[0] = 0;
        timestamp[1] = 0;
        timestamp[2] = 0;
        timestamp[3] = 0;
        timestamp[4] = packet[2];
        timestamp[5] = packet[3];
        timestamp[6] = packet[4];
        timestamp[7] = packet[5];
        ByteBuffer buffer = ByteBuffer.allocate(Long.BYTES);
        buffer.put(timestamp, 0, timestamp.length);
        // After the put the position is 8, so flip rewinds it to 0 for getLong; without it getLong
        // would underflow.
        buffer.flip();
        data.timestamp = buffer.getLong() * 1000;
        data.hrValues = readHRData(packet, 6);
        return data;
    }

    /**
     * Copies the span [lastIndex, lenIndex) and appends a 0 pad, because readHRData always skips
     * the last byte. With len 3 and lastIndex 0, bytes 0 to 8 plus the pad make 10 bytes, and
     * exactly three values are read from 6 to 8. OutputStream.write declares IOException, so the
     * catch is needed to compile.
     */
    private void readM5WorkoutData(byte[] packet, int lastIndex, int lenIndex, int packetType) {
        try {
            newProtocolTempBuffer.write(Arrays.copyOfRange(packet, lastIndex, lenIndex));
            newProtocolTempBuffer.write(0);
            byte[] outPacket = newProtocolTempBuffer.toByteArray();
            Log.d(TAG, "M5 data processing out packet: " + Utils.encodeHexStr(outPacket));
            WorkoutData wd = createWorkoutData(outPacket, packetType);
            sendWorkoutData(wd);
        } catch (IOException e) {
            Log.e(TAG, "M5 packet creation exception: " + e.getMessage());
            e.printStackTrace();
        }
        newProtocolTempBuffer = new ByteArrayOutputStream();
    }

    /**
     * Reads each byte as an unsigned 0 to 255 value and always leaves out the final byte. An
     * offset at or past length minus 1 gives an empty list. Length 10 with offset 6 yields indices
     * 6, 7 and 8.
     */
    private ArrayList<Integer> readHRData(byte[] packet, int offset) {
        ArrayList<Integer> values = new ArrayList<Integer>();
        if (offset < packet.length - 1) {
            for (int i = offset; i < packet.length - 1; i++) {
                values.add(Integer.valueOf(packet[i] & 0xFF));
            }
        }
        return values;
    }

    private void startFirmwareUpdate(String firmwareFilePath, String deviceName, String deviceAddress) {
        Log.d(TAG, "Start firmware update");
        final DfuServiceInitiator starter = new DfuServiceInitiator(deviceAddress).setDeviceName(deviceName).setKeepBond(false);
        starter.setUnsafeExperimentalButtonlessServiceInSecureDfuEnabled(true);
        Uri zipFile = null;
        final File file = new File(firmwareFilePath);
        if (file.exists())
            zipFile = Uri.fromFile(file);
        // From API 29 DownloadFirmwareTask gives the MediaStore item's uri.
        else if (firmwareFilePath.startsWith("content://"))
            zipFile = Uri.parse(firmwareFilePath);
        else {
            mFirmwareUpdateListener.updateError(-1, null);
            return;
        }
        starter.setZip(zipFile, firmwareFilePath);

        // Needed because the DFU service runs in the foreground, which on Android 8 and later
        // needs a notification channel.
        DfuServiceInitiator.createDfuNotificationChannel(mContext);
        starter.setForeground(true);

        starter.setPacketsReceiptNotificationsEnabled(true);
        starter.setPacketsReceiptNotificationsValue(1);

        DfuServiceListenerHelper.registerProgressListener(mContext, mDfuProgressListener);
        starter.start(mContext, DfuService.class);
    }

    /**
     * Forwards DFU events to mFirmwareUpdateListener when one is set. Completion and error are
     * final events, so the listener unregisters itself there.
     */
    private final DfuProgressListener mDfuProgressListener = new DfuProgressListenerAdapter() {
        @Override
        public void onDeviceConnecting(String deviceAddress) {
            Log.e(TAG, "onDeviceConnecting:" + R.string.dfu_status_connecting);
            if (mFirmwareUpdateListener != null)
                mFirmwareUpdateListener.otaDeviceConnecting();
        }

        @Override
        public void onDfuProcessStarting(String deviceAddress) {
            if (mFirmwareUpdateListener != null)
                mFirmwareUpdateListener.updateStarted();
        }

        @Override
        public void onProgressChanged(String deviceAddress, int percent, float speed, float avgSpeed, int currentPart, int partsTotal) {
            if (mFirmwareUpdateListener != null)
                mFirmwareUpdateListener.updateProgress(percent);
        }

        @Override
        public void onDfuCompleted(String deviceAddress) {
            Log.d(TAG, "End firmware update");
            if (mFirmwareUpdateListener != null)
                mFirmwareUpdateListener.updateCompleted();
            // The progress listener is unregistered on completion and on error.
            DfuServiceListenerHelper.unregisterProgressListener(mContext, mDfuProgressListener);
        }

        @Override
        public void onError(String deviceAddress, int error, int errorType, String message) {
            Log.e(TAG, "Firmware upgrade error: " + error + " - " + errorType + " - " + message);
            if (mFirmwareUpdateListener != null) {
                mFirmwareUpdateListener.updateError(error, message);
            }
            DfuServiceListenerHelper.unregisterProgressListener(mContext, mDfuProgressListener);
        }
    };

    /**
     * Both steps are guarded, so calls after the first do nothing. The monitor listener is kept,
     * and since serviceBound is now false, a later initBluetooth binds the service again.
     */
    public void stopService(){
        // Unbinding does not trigger onServiceDisconnected, so serviceBound is cleared here and
        // the service reference is left as it was.
        if(serviceBound) {
            mContext.unbindService(mServiceConnection);
            serviceBound = false;
        }
        if (receiver != null) {
            mContext.unregisterReceiver(receiver);
            receiver = null;
        }
    }
}
