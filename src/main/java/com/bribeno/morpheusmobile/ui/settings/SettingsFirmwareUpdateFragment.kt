/*
 * Runs a firmware update on the connected band through the SDK and shows its progress. A caller
 * must pass the FirmwareUpdate to setFirmwareUpdate before the view is created, because
 * onViewCreated starts the update only when one is set. The SDK then calls back on this fragment
 * as its listener: each progress percentage updates the text, an error shows the missing-file
 * dialog if the host is a SettingsActivity, and completion switches to the done screen. The screen
 * is kept on from view creation until an error, completion or destruction of the view.
 */
package com.bribeno.morpheusmobile.ui.settings

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.bribeno.morpheusmobile.data.models.FirmwareUpdate
import com.bribeno.morpheusmobile.databinding.FragmentSettingsUpgradeBinding
import com.bribeno.morpheusmobile.ui.common.BaseActivity
import com.bribeno.morpheusmobile.ui.common.BaseFragment
import com.bribeno.morpheussdk.MorpheusSDK
import com.bribeno.morpheussdk.listeners.BluetoothFirmwareUpdateListener

/** Puts the band in update mode and sends it the firmware; done leads to the last screen. */
class SettingsFirmwareUpdateFragment(): BaseFragment(), BluetoothFirmwareUpdateListener {
    companion object {
        private const val TAG = "SettingsFirmwareUpdateFragment"
    }

    private var firmwareUpdate: FirmwareUpdate? = null
    private var bluetoothDeviceConnected = false
    /**
     * Holds the boolean that updateFirmware returned, so a recreated view does not start a second
     * update after a successful start, while a false return allows another attempt the next time
     * the view is created.
     */
    private var mFirmwareUpdateStarted = false
    private lateinit var binding: FragmentSettingsUpgradeBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        Log.d(TAG, "onCreateView")
        binding = FragmentSettingsUpgradeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(false)

        // Keeps the display awake during the transfer; the error and completion callbacks and
        // onDestroyView each clear the flag.
        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        firmwareUpdate?.let {
            if (!mFirmwareUpdateStarted) mFirmwareUpdateStarted = MorpheusSDK.getInstance().updateFirmware(it.firmwarePath, this)
        }
    }

    override fun onDestroyView() {
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        super.onDestroyView()
    }

    override fun otaDeviceConnecting() {
        bluetoothDeviceConnected = true
    }

    override fun updateStarted() {}

    override fun updateProgress(percent: Int) {
        // A callback of 42 shows as "42%".
        binding.settingsFirmwareUpdateProgressText.text = "$percent%"
    }

    override fun updateError(status: Int, message: String?) {
        Log.e(TAG, "Update error $status: $message")
        // Releases the screen before the dialog, since the update has ended without reaching
        // completion.
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        (activity as? SettingsActivity)?.showMissingFirmwareFileDialog()
    }

    override fun updateCompleted() {
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        (activity as? BaseActivity)?.switchFragment(SettingsFirmwareDoneFragment())
    }

    /**
     * Has an effect only if called before onViewCreated, which is the one place the update is
     * started.
     */
    fun setFirmwareUpdate(firmwareUpdate: FirmwareUpdate) {
        this.firmwareUpdate = firmwareUpdate
    }

}
