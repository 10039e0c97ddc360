package com.bribeno.morpheusmobile.ui.settings

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.bribeno.morpheusmobile.R
import com.bribeno.morpheusmobile.data.models.FirmwareUpdate
import com.bribeno.morpheusmobile.ui.common.BaseFragment

class SettingsFirmwareUpdateFragment(): BaseFragment() {
    companion object {
        private const val TAG = "SettingsFirmwareUpdateFragment"
    }

    private var firmwareUpdate: FirmwareUpdate? = null
    private var bluetoothDeviceConnected = false
    private var mFirmwareUpdateStarted = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        Log.d(TAG, "onCreateView")
        return inflater.inflate(R.layout.fragment_settings_upgrade, container,false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(false)

        // The flag goes on the host activity's window, so it applies to the whole activity and not
        // just this fragment's view, keeping the screen on while the update screen is shown.
        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    /**
     * The update is handed in by the caller after construction, since the constructor takes no
     * arguments; until then firmwareUpdate stays null.
     */
    fun setFirmwareUpdate(firmwareUpdate: FirmwareUpdate) {
        this.firmwareUpdate = firmwareUpdate
    }

}
