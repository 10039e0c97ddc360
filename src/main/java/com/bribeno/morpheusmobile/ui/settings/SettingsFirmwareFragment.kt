/*
 * Drives a firmware update from device choice to download. `onViewCreated` asks the activity for
 * the update device list. The listener callbacks then record the chosen name and, on connect,
 * query the band and fetch matching firmware. The update button starts `download`, which hands a
 * `FirmwareUpdate` to `SettingsFirmwareUpdateFragment`. The latest Rx subscription is kept so it
 * can be cancelled when the fragment is destroyed.
 */
package com.bribeno.morpheusmobile.ui.settings

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.bribeno.morpheusmobile.bluetooth.MorpheusBluetoothListener
import com.bribeno.morpheusmobile.data.filestorage.S3File
import com.bribeno.morpheusmobile.data.models.BluetoothDevices
import com.bribeno.morpheusmobile.data.models.FirmwareUpdate
import com.bribeno.morpheusmobile.databinding.FragmentSettingsFirmwareBinding
import com.bribeno.morpheusmobile.ui.common.BaseActivity
import com.bribeno.morpheusmobile.ui.common.BaseFragment
import com.bribeno.morpheusmobile.ui.navigation.HomeFragment
import com.bribeno.morpheusmobile.ui.viewmodels.navigation.NavViewModel
import com.bribeno.morpheussdk.MorpheusSDK
import com.bribeno.morpheussdk.data.models.morpheus.MorpheusFirmware
import com.bribeno.morpheussdk.listeners.MorpheusFirmwareDownloadListener
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subscriptions.Subscriptions

/**
 * Connects to the band (picked from those named deviceName), reads its version and battery,
 * offers the newer firmware the backend holds for it, downloads it and hands it to the update
 * screen.
 */
class SettingsFirmwareFragment : BaseFragment(), MorpheusBluetoothListener {
    /**
     * Set in `onCreateView` and used from the Bluetooth and Rx callbacks, so those callbacks
     * assume the view still exists.
     */
    private lateinit var binding: FragmentSettingsFirmwareBinding
    private val navViewModel: NavViewModel by activityViewModels()

    /**
     * Holds this default until the band reports its version in `notifyConnected`.
     */
    private var btDeviceSoftwareVersion = "1.9.0"
    /**
     * Stays 0 until the battery callback fires.
     */
    private var btDeviceBatteryLevel = 0
    private var oldFirmware: MorpheusFirmware? = null
    private var currentFirmware: MorpheusFirmware? = null
    /**
     * First entry of the backend list, or null when the list is empty or the body is missing. Null
     * keeps the update button inert.
     */
    private var newerFirmware: MorpheusFirmware? = null
    private var firmwareUpdate: FirmwareUpdate? = null
    private var firmwareToDownload: MorpheusFirmware? = null
    /**
     * Holds only the most recent subscription. Starting a download replaces the firmware list
     * subscription, so `onDestroy` cancels just the latest one.
     */
    private var mDataSubscription: Subscription? = Subscriptions.empty()
    private var deviceName: String? = null
    private var connectedDeviceName: String? = null

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        Log.d(S3File.TAG, "onCreateView")
        binding = FragmentSettingsFirmwareBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        Log.d(S3File.TAG, "onViewCreated")

        // Null when `SettingsActivity` had no name or when a dialog created this fragment; it is
        // passed unchanged to the device list.
        deviceName = arguments?.getString(HomeFragment.DEVICE_NAME_KEY)
        deviceName?.let {
            Log.d(S3File.TAG, "Filter by device name: $it")
        }

        setHasOptionsMenu(true)
        // Cleared on every view creation so a name from an earlier view is never shown;
        // `notifyDeviceSelected` sets it again.
        connectedDeviceName = null

        // Hidden until a newer firmware arrives in `notifyConnected`.
        binding.settingsFirmwareUpdateBtn.visibility = View.GONE
        binding.settingsFirmwareLaterBtn.setOnClickListener { requireActivity().finish() }
        binding.settingsFirmwareUpdateBtn.setOnClickListener { newerFirmware?.let { download(it) } }
        (activity as BaseActivity).showDevicesListForType(BluetoothDevices.UPDATE_DEVICE, this, view, deviceName)
    }

    /**
     * Stored so `notifyConnected` can show the name and send it with the firmware query.
     */
    override fun notifyDeviceSelected(deviceName: String) {
        connectedDeviceName = deviceName
    }

    /**
     * Battery and version are requested independently, and only the version callback starts the
     * firmware query. An empty result opens the unsupported dialog, and a failed request opens the
     * missing file dialog.
     */
    override fun notifyConnected() {
        val sdk = MorpheusSDK.getInstance()
        binding.settingsUpdateBandId.text = connectedDeviceName
        sdk.getBatteryLevel { btDeviceBatteryLevel = it }
        sdk.getSoftwareVersion { version ->
            btDeviceSoftwareVersion = version
            // As the app asks: the band's version first, then the device.
            mDataSubscription = sdk.getMorpheusAvailableFirmwares(version, connectedDeviceName)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ response ->
                        newerFirmware = response.body()?.results?.firstOrNull()
                        // For example, if `results` is an empty list, `firstOrNull()` yields null,
                        // the `let` block is skipped and the elvis branch shows the dialog.
                        newerFirmware?.let {
                            binding.settingsUpdateFirmwareVersion.text = it.version_number
                            binding.settingsFirmwareUpdateBtn.visibility = View.VISIBLE
                        } ?: (activity as? SettingsActivity)?.showDeviceDoNotSupportFirmwareUpdateDialog()
                    }, {
                        Log.e(S3File.TAG, "Firmware list: ${it.message}")
                        (activity as? SettingsActivity)?.showMissingFirmwareFileDialog()
                    })
        }
    }

    /**
     * Shows progress for the whole download. Listener errors open the missing file dialog, and the
     * subscription's error branch then only hides progress. A null path hides progress and stays
     * on this screen.
     */
    private fun download(firmware: MorpheusFirmware) {
        firmwareToDownload = firmware
        (activity as BaseActivity).showProgress(true)
        mDataSubscription = MorpheusSDK.getInstance().downloadMorpheusFirmware(firmware, object : MorpheusFirmwareDownloadListener {
            override fun notifyMissingPermissions(permission: String) {
                (activity as? SettingsActivity)?.showMissingFirmwareFileDialog()
            }

            override fun notifyException(e: Throwable) {
                (activity as? SettingsActivity)?.showMissingFirmwareFileDialog()
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe({ path ->
            (activity as? BaseActivity)?.showProgress(false)
            if (path != null) {
                firmwareUpdate = FirmwareUpdate().apply {
                    firmwarePath = path
                    // The address is looked up by the same device type used to show the device
                    // list.
                    btDeviceAddress = (activity as BaseActivity).getBluetoothDeviceAddress(BluetoothDevices.UPDATE_DEVICE)
                    btDeviceName = connectedDeviceName
                }
                (activity as BaseActivity).switchFragment(SettingsFirmwareUpdateFragment().also { it.setFirmwareUpdate(firmwareUpdate!!) })
            }
        }, { e ->
            // The listener has already shown the missing firmware dialog.
            Log.e(S3File.TAG, "Firmware download: ${e.message}")
            (activity as? BaseActivity)?.showProgress(false)
        })
    }

    /**
     * Disconnects, timeouts and closes are ignored on this screen.
     */
    override fun notifyDisconnected(showFindBt: Boolean) {}

    override fun notifyTimeout() {}

    override fun notifyClosed() {}

    /**
     * Cancelling the device list leaves settings entirely rather than returning to an earlier
     * fragment.
     */
    override fun notifyDeviceListCanceled() {
        requireActivity().finish()
    }


    override fun onDestroy() {
        super.onDestroy()
        Log.d(S3File.TAG, "onDestroy")
        // Stops pending results from reaching a fragment whose view is gone.
        mDataSubscription?.unsubscribe()
    }
}
