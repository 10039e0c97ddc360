package com.bribeno.morpheusmobile.ui.settings

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.bribeno.morpheusmobile.R
import com.bribeno.morpheusmobile.data.filestorage.S3File
import com.bribeno.morpheusmobile.data.models.FirmwareUpdate
import com.bribeno.morpheusmobile.ui.common.BaseFragment
import com.bribeno.morpheusmobile.ui.navigation.HomeFragment
import com.bribeno.morpheusmobile.ui.viewmodels.navigation.NavViewModel
import com.bribeno.morpheussdk.data.models.morpheus.MorpheusFirmware
import rx.Subscription
import rx.subscriptions.Subscriptions

class SettingsFirmwareFragment : BaseFragment() {
    private val navViewModel: NavViewModel by activityViewModels()

    private var btDeviceSoftwareVersion = "1.9.0"
    private var btDeviceBatteryLevel = 0
    private var oldFirmware: MorpheusFirmware? = null
    private var currentFirmware: MorpheusFirmware? = null
    private var newerFirmware: MorpheusFirmware? = null
    private var firmwareUpdate: FirmwareUpdate? = null
    private var firmwareToDownload: MorpheusFirmware? = null
    /**
     * Starts as an empty subscription, so the unsubscribe in onDestroy is valid even if nothing
     * was subscribed.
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
        return inflater.inflate(R.layout.fragment_settings_firmware, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        Log.d(S3File.TAG, "onViewCreated")

        // The device name comes only from the arguments set by SettingsActivity. When it is
        // absent, deviceName is null and nothing is logged.
        deviceName = arguments?.getString(HomeFragment.DEVICE_NAME_KEY)
        deviceName?.let {
            Log.d(S3File.TAG, "Filter by device name: $it")
        }

        setHasOptionsMenu(true)
        // Reset each time the view is created.
        connectedDeviceName = null

    }


    override fun onDestroy() {
        super.onDestroy()
        Log.d(S3File.TAG, "onDestroy")
        // Unsubscribed in onDestroy rather than onDestroyView, so the subscription can outlive the
        // fragment's view.
        mDataSubscription?.unsubscribe()
    }
}
