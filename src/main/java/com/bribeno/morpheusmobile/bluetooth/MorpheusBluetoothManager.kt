package com.bribeno.morpheusmobile.bluetooth

import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import com.bribeno.morpheusmobile.R
import com.bribeno.morpheusmobile.databinding.BtDevicesDialogBinding
import com.bribeno.morpheusmobile.ui.adapters.BluetoothDeviceListAdapter
import com.bribeno.morpheusmobile.ui.common.BaseActivity
import com.bribeno.morpheusmobile.util.LocationHelper
import com.bribeno.morpheussdk.MorpheusSDK
import com.bribeno.morpheussdk.bluetooth.BluetoothDevice
import com.bribeno.morpheussdk.listeners.BluetoothMonitorListener

/**
 * The app side of the band connection. It drives the SDK's Bluetooth connector (scan, connect,
 * disconnect), shows the device picker (bt_devices_dialog), stores the picked device and turns the
 * SDK's monitor events into MorpheusBluetoothListener calls for the screen that asked.
 *
 * Every request first (re)initialises the SDK's Bluetooth part, because the SDK drops its monitor
 * listener after each closed connection; the request runs once the SDK reports it is initialised.
 */
class MorpheusBluetoothManager private constructor(private val activity: BaseActivity) : BluetoothMonitorListener {

    private enum class Action { SCAN, AUTO_CONNECT, CONNECT }

    private val handler = Handler(Looper.getMainLooper())
    private var listener: MorpheusBluetoothListener? = null
    private var deviceType = 0
    private var deviceNameFilter: String? = null
    private var mainView: View? = null

    /** What waits for the SDK to be initialised (and for Bluetooth and location to be on). */
    private var pendingAction: Action? = null
    /** A connect asked of the SDK and not yet reported as made. */
    private var connecting = false
    private var targetAddress: String? = null
    private var saveOnConnect = false
    private var scanning = false
    private var pickerOpen = false
    private var awaitingServices = false
    private var hrFilterOn = true
    private var lastConnectingDeviceName: String? = null

    private val devicesBinding = BtDevicesDialogBinding.inflate(activity.layoutInflater)
    private val devicesAdapter = BluetoothDeviceListAdapter(activity)
    private val deviceWindow = PopupWindow(
        devicesBinding.root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true
    )

    private val locationReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // The settings screen gives no result, so the setting itself decides.
            if (intent.action == LocationHelper.LOCATION_ENABLED_ACTION || LocationHelper.isLocationEnabled(context)) {
                neededServicesEnabled()
            } else {
                deviceListCancelButtonClicked()
            }
        }
    }

    init {
        devicesBinding.btDevicesList.adapter = devicesAdapter
        devicesBinding.deviceOkBtn.setOnClickListener { deviceSelected() }
        devicesBinding.deviceCancelBtn.setOnClickListener { deviceListCancelButtonClicked() }
        devicesBinding.changeBleScanDeviceFilterTextView.setOnClickListener { switchScanFilter() }
        // Back or a touch outside closes the window the same way as its cancel button.
        deviceWindow.setOnDismissListener { if (pickerOpen) deviceListCancelButtonClicked() }
    }

    private val sdk: MorpheusSDK get() = MorpheusSDK.getInstance()

    fun getLastConnectingDeviceName(): String? = lastConnectingDeviceName

    fun getDeviceWindow(): PopupWindow = deviceWindow

    /**
     * Bluetooth, location or a permission was just granted: go on with the waiting request.
     */
    fun neededServicesEnabled() {
        awaitingServices = false
        if (pendingAction != null) sdk.initBluetooth(this)
    }

    /**
     * Connects to a stored device; a device that is still connected is reported as connected.
     */
    fun reconnectToBluetoothDevice(address: String, listener: MorpheusBluetoothListener) {
        this.listener = listener
        targetAddress = address
        saveOnConnect = false
        request(Action.CONNECT)
    }

    /**
     * Opens the device picker for deviceType and scans; the device picked is connected and stored
     * for that type. The same picker serves strength workouts.
     */
    fun startScanForDevices(
        deviceType: Int, listener: MorpheusBluetoothListener, mainView: View,
        isStrength: Boolean, deviceNameFilter: String?
    ) {
        this.listener = listener
        this.mainView = mainView
        this.deviceNameFilter = deviceNameFilter
        startScanForDevicesAgain(deviceType)
    }

    /**
     * Drops the current device (e.g. one that can't do the job) and opens the picker again for the
     * last screen that asked.
     */
    fun startScanForDevicesAgain(deviceType: Int) {
        this.deviceType = deviceType
        stopScan()
        devicesAdapter.cleanDevices()
        devicesAdapter.setDeviceType(deviceType)
        showPickerState()
        pickerOpen = true
        mainView?.let { view ->
            view.post {
                if (pickerOpen && !deviceWindow.isShowing && !activity.isFinishing) {
                    deviceWindow.showAtLocation(view, Gravity.CENTER, 0, 0)
                }
            }
        }
        request(Action.SCAN)
    }

    fun deviceListCancelButtonClicked() {
        stopScan()
        awaitingServices = false
        pendingAction = null
        closePicker()
        listener?.notifyDeviceListCanceled()
    }

    /**
     * Scans until the stored device shows up, then connects to it.
     */
    fun startAutoConnectBluetoothDevice(
        deviceType: Int, deviceName: String, address: String,
        listener: MorpheusBluetoothListener, mainView: View
    ) {
        this.deviceType = deviceType
        this.listener = listener
        this.mainView = mainView
        targetAddress = address
        lastConnectingDeviceName = deviceName
        saveOnConnect = false
        stopScan()
        request(Action.AUTO_CONNECT)
    }

    fun cleanConnectionListener() {
        listener = null
        stopScan()
        pendingAction = null
        closePicker()
    }

    fun disconnectBluetooth() {
        stopScan()
        connecting = false
        sdk.disconnectBluetooth()
    }

    private fun request(action: Action) {
        pendingAction = action
        // A new pick replaces the connected device; the request goes on once it is closed.
        if (action == Action.SCAN && sdk.isBluetoothDeviceConnected) {
            sdk.disconnectBluetooth()
        } else {
            sdk.initBluetooth(this)
        }
    }

    private fun runPendingAction() {
        when (pendingAction) {
            Action.SCAN, Action.AUTO_CONNECT -> if (!scanning) {
                sdk.setFilterStatusForBluetoothDevicesScan(hrFilterOn || pendingAction == Action.AUTO_CONNECT)
                scanning = sdk.scanForBluetoothDevices()
            }
            Action.CONNECT -> if (sdk.isBluetoothInitiated) {
                pendingAction = null
                connecting = true
                sdk.connectToBluetoothDevice(targetAddress)
            }
            null -> {}
        }
    }

    private fun stopScan() {
        if (scanning) {
            scanning = false
            if (sdk.isBluetoothEnabled) sdk.stopScanForBluetoothDevices()
        }
    }

    private fun closePicker() {
        pickerOpen = false
        if (deviceWindow.isShowing) deviceWindow.dismiss()
    }

    private fun showPickerState() {
        devicesAdapter.notifyDataSetChanged()
        devicesBinding.deviceNotDetectedTextView.visibility = if (devicesAdapter.count == 0) View.VISIBLE else View.GONE
        devicesBinding.changeBleScanDeviceFilterTextView.setText(
            if (hrFilterOn) R.string.bt_scan_filter_show_all else R.string.bt_scan_filter_show_hr
        )
    }

    private fun switchScanFilter() {
        hrFilterOn = !hrFilterOn
        stopScan()
        devicesAdapter.cleanDevices()
        showPickerState()
        if (pendingAction == Action.SCAN) runPendingAction()
    }

    private fun deviceSelected() {
        val device = devicesAdapter.selectedDevice ?: return
        stopScan()
        closePicker()
        targetAddress = device.address
        lastConnectingDeviceName = device.name
        saveOnConnect = true
        listener?.notifyDeviceSelected(device.name)
        pendingAction = Action.CONNECT
        runPendingAction()
    }

    override fun notifyDevice(bluetoothDevice: BluetoothDevice, rssi: Int) {
        when (pendingAction) {
            Action.AUTO_CONNECT -> if (bluetoothDevice.address == targetAddress) {
                stopScan()
                pendingAction = null
                connecting = true
                sdk.connectAutomaticToBluetoothDevice(targetAddress)
            }
            Action.SCAN -> {
                val filter = deviceNameFilter
                if (pickerOpen && (filter == null || bluetoothDevice.name.contains(filter, true))) {
                    devicesAdapter.addDevice(bluetoothDevice)
                    showPickerState()
                }
            }
            else -> {}
        }
    }

    override fun notifyConnecting(deviceName: String?) {
        if (deviceName != null) lastConnectingDeviceName = deviceName
    }

    override fun notifyConnectionStatus(status: Int) {
        Log.d(TAG, "Connection status: $status")
        when (status) {
            BluetoothMonitorListener.CONNECTION_STATUS_INITIALIZED -> runPendingAction()
            BluetoothMonitorListener.CONNECTION_STATUS_CONNECTED -> {
                val address = targetAddress
                if (saveOnConnect && address != null) {
                    activity.saveBluetoothDevice(address, deviceType, lastConnectingDeviceName)
                }
                saveOnConnect = false
                connecting = false
                listener?.notifyConnected()
            }
            BluetoothMonitorListener.CONNECTION_STATUS_DISCONNECTED -> listener?.notifyDisconnected(true)
            BluetoothMonitorListener.CONNECTION_STATUS_TIMEOUT -> {
                stopScan()
                pendingAction = null
                connecting = false
                listener?.notifyTimeout()
            }
            BluetoothMonitorListener.CONNECTION_STATUS_CLOSED -> {
                listener?.notifyClosed()
                // The SDK forgets this listener right after reporting the close; init it again
                // afterwards for a request that waits, or a connect begun before the close came.
                if (pendingAction != null || connecting) handler.post { if (pendingAction != null || connecting) sdk.initBluetooth(this) }
            }
        }
    }

    override fun notifyError(errorCode: Int) {
        Log.d(TAG, "Bluetooth error: $errorCode")
        when (errorCode) {
            BluetoothMonitorListener.STATUS_ERROR_BT_NOT_ENABLED -> if (pendingAction != null && !awaitingServices) {
                // BaseActivity goes on through neededServicesEnabled when Bluetooth is turned on.
                awaitingServices = true
                activity.startActivityForResult(
                    Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), BaseActivity.MY_PERMISSIONS_REQUEST_BT_LOCATION
                )
            }
            BluetoothMonitorListener.STATUS_ERROR_LOCALIZATION_NOT_ENABLED -> if (pendingAction != null && !awaitingServices) {
                awaitingServices = true
                activity.setLocationReceiver(locationReceiver)
                LocationHelper.requestLocationSettings(activity)
            }
            BluetoothMonitorListener.STATUS_ERROR_DEVICE_ALREADY_CONNECTED -> {
                pendingAction = null
                connecting = false
                listener?.notifyConnected()
            }
        }
    }

    companion object {
        private const val TAG = "MorpheusBluetoothManager"
        private var instance: MorpheusBluetoothManager? = null

        /**
         * One manager at a time, bound to the activity that shows its picker.
         */
        @JvmStatic
        fun getInstance(activity: BaseActivity): MorpheusBluetoothManager =
            instance?.takeIf { it.activity === activity } ?: MorpheusBluetoothManager(activity).also { instance = it }
    }
}
