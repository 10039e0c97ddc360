/*
 * Hosts the settings screens in one content frame and steers which fragment shows first from the
 * launch extras. A `UserSettingsViewModel` supplies the repository and the save operations.
 * `bindData` turns each reported `UserState` into a toast, an alert, the next save step or a back
 * step. Back is routed by the fragment on screen. Firmware screens call back into the two dialog
 * methods, and list item clicks close the activity with a result intent naming a `NavActivity`
 * screen.
 */
package com.bribeno.morpheusmobile.ui.settings

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.AdapterView
import android.widget.Toast
import androidx.activity.viewModels
import com.bribeno.morpheusmobile.R
import com.bribeno.morpheusmobile.data.models.user.UserState
import com.bribeno.morpheusmobile.ui.common.BaseActivity
import com.bribeno.morpheusmobile.ui.common.BaseFragment
import com.bribeno.morpheusmobile.ui.common.MorpheusAlertDialog
import com.bribeno.morpheusmobile.ui.navigation.HomeFragment
import com.bribeno.morpheusmobile.ui.navigation.NavActivity
import com.bribeno.morpheusmobile.ui.viewmodels.settings.UserSettingsViewModel
import com.bribeno.morpheussdk.MorpheusSDK

class SettingsActivity : BaseActivity(), AdapterView.OnItemClickListener {

    private val userSettingsViewModel: UserSettingsViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_nav)
        component().inject(userSettingsViewModel)
        // Runs before `bindData` registers its observers, so they start from a cleared repository
        // state rather than one left by an earlier screen.
        clearUserDataStateObserver()

        Log.d(TAG, "savedInstanceState is null: ${savedInstanceState == null}")
        val bundle = intent.extras
        val deviceName = bundle?.getString(HomeFragment.DEVICE_NAME_KEY)
        // On a fresh start SettingsFragment is switched in first. The extras below only switch
        // another fragment in after it. A recreated activity keeps its restored fragments, except
        // a firmware update screen, which lost its firmware and ignores Back.
        val rebuild = savedInstanceState == null ||
                supportFragmentManager.findFragmentById(R.id.content_frame) is SettingsFirmwareUpdateFragment
        if (rebuild) {
            switchFragment(SettingsFragment())
        }

        when {
            // A restored activity skips the extras, so a restore never adds fragments on top of
            // the restored ones.
            !rebuild -> {}
            // Edit profile is tested first, so if both extras are set only the profile screen
            // opens.
            intent.getBooleanExtra(SHOW_EDIT_PROFILE, false) -> {
                switchFragment(SettingsGeneralFragment())
            }
            intent.getBooleanExtra(SHOW_FIRMWARE_UPDATE, false) -> {
                val settingsFirmwareFragment = SettingsFirmwareFragment()

                // With no name, the fragment gets no arguments and reads a null `deviceName`,
                // which it passes on to the device list.
                if (deviceName != null) {
                    val args = Bundle()
                    args.putString(HomeFragment.DEVICE_NAME_KEY, deviceName)
                    settingsFirmwareFragment.arguments = args
                }

                Log.d(TAG, "Set argument $deviceName")

                switchFragment(settingsFirmwareFragment)
            }
        }

        bindData()
    }

    private fun clearUserDataStateObserver() {
        userSettingsViewModel.userRepository.clearAllState()
    }

    /**
     * The root `SettingsFragment` closes the activity. The firmware update and done screens
     * swallow Back so an update cannot be left midway. Any other fragment falls to the default
     * handling.
     */
    override fun onBackPressed() {
        Log.d(TAG, "onBackPressed")

        val currentFragment = supportFragmentManager.findFragmentById(R.id.content_frame)
        if (currentFragment is SettingsFragment) {
            this.finish()
        } else if (currentFragment is SettingsFirmwareUpdateFragment || currentFragment is SettingsFirmwareDoneFragment) {
            // ignore the request
        } else {
            super.onBackPressed()
        }
    }

    override fun switchFragment(fragment: BaseFragment) {
        super.switchFragment(fragment)
    }

    /**
     * Returns the sync screen intent as this activity's result to whichever caller started it for
     * a result, then closes.
     */
    fun showSynchFragment() {
        setResult(RESULT_OK, NavActivity.createIntent(this, NavActivity.SYNC_SCREEN))
        finish()
    }

    private fun bindData() {

        userSettingsViewModel.errorMessage.observe(this) {
            showProgress(false)
            showErrorToast(it!!)
        }

        // The success states chain further work. An email change saves the profile next, and a
        // profile save may then save the photo, so progress is only turned off when a chain ends.
        userSettingsViewModel.userDataState.observe(this) {
            when (it.userState) {
                // Failures fall back to the generic send error when the state carries no message.
                UserState.PROFILE_SAVE_FAILED,
                UserState.TRACKING_SAVE_FAILED,
                UserState.EMAIL_CHANGE_FAILED -> {
                    showProgress(false)
                    if (it.message.isNotEmpty()) {
                        showErrorToast(it.message)
                    } else {
                        showErrorToast(getString(R.string.data_send_error))
                    }
                }
                UserState.EMAIL_CHANGE_SUCCESS -> {
                    showAlert(
                        getString(R.string.settings_update_email_dialog_text),
                        R.string.ok_label
                    )
                    // The alert stays up while the profile save runs, and its outcome comes back
                    // through this same observer as a `PROFILE_SAVE` state.
                    userSettingsViewModel.saveUserProfile()
                }
                UserState.PROFILE_SAVE_SUCCESS -> {

                    Log.d(TAG, "SAVE PHOTO " + userSettingsViewModel.isUserAvatarChanged())
                    // The deleted-avatar flag is cleared before the changed check. When the photo
                    // is saved, progress is left showing until a `MUGSHOT` branch below turns it
                    // off.
                    userSettingsViewModel.setDeletedUserAvatar(false)
                    if (userSettingsViewModel.isUserAvatarChanged()) {
                        userSettingsViewModel.savePhoto()
                    } else {
                        showProgress(false)
                        // Goes through the same Back routing, so on a sub-screen this returns to
                        // the settings list, and on the root it closes the activity.
                        onBackPressed()
                    }
                }
                UserState.TRACKING_SAVE_SUCCESS -> {
                    showProgress(false)
                    onBackPressed()
                }
                UserState.MUGSHOT_CHANGE_SUCCESS -> {
                    userSettingsViewModel.setUserPhoto(null)
                    showProgress(false)
                    onBackPressed()
                }
                // Unlike the save failures, an empty message here shows no toast at all.
                UserState.MUGSHOT_CHANGE_FAILED -> {
                    showProgress(false)
                    if (it.message.isNotEmpty()) {
                        showErrorToast(it.message)
                    }
                }
                else -> {}
            }
        }
    }
    /**
     * Confirming disconnects the band and switches in a fresh `SettingsFirmwareFragment` without
     * arguments, so its device name is null and a new device search starts. Progress is hidden as
     * soon as the dialog is shown.
     */
    fun showDeviceDoNotSupportFirmwareUpdateDialog() {
        val dialog = MorpheusAlertDialog(
            this,
            getString(R.string.settings_update_not_available_message)
        )

        dialog.setPositiveButton(R.string.ok_label) { dialog, _ ->
            dialog.dismiss()
            MorpheusSDK.getInstance().disconnectBluetooth()
            switchFragment(SettingsFirmwareFragment())
        }

        if (!dialog.isShowing) {
            dialog.show()
        }
        showProgress(false)
    }

    /**
     * Same confirm path as the unsupported dialog, but it leaves the progress indicator as it is,
     * so callers hide it themselves.
     */
    fun showMissingFirmwareFileDialog() {
        val dialog = MorpheusAlertDialog(
            this,
            getString(R.string.settings_update_firmware_missing_file_message)
        )

        dialog.setPositiveButton(R.string.ok_label) { dialog, _ ->
            dialog.dismiss()
            MorpheusSDK.getInstance().disconnectBluetooth()
            switchFragment(SettingsFirmwareFragment())
        }

        dialog.show()
    }

    /**
     * Each handled position sets a result intent for a `NavActivity` screen and closes. Position 4
     * and any unlisted position do nothing. The log calls after `finish()` still run, since
     * `finish()` only schedules the close.
     */
    override fun onItemClick(parent: AdapterView<*>, v: View, position: Int, id: Long) {
        when (position) {
            0 -> {
                setResult(RESULT_OK, NavActivity.createIntent(this, NavActivity.HOME_SCREEN))
                finish()
            }
            1 -> {
                setResult(RESULT_OK, NavActivity.createIntent(this, NavActivity.TRAIN_SCREEN))
                finish()
            }
            2 -> {
                setResult(RESULT_OK, NavActivity.createIntent(this, NavActivity.SYNC_SCREEN))
                finish()
            }
            3 -> {
                setResult(RESULT_OK, NavActivity.createIntent(this, NavActivity.SLEEP_SCREEN))
                finish()
            }
            5 -> {
                setResult(RESULT_OK, NavActivity.createIntent(this, NavActivity.SHARE))
                finish()
                Log.d(TAG, "Settings activity click share button")
            }
            6 -> {
                setResult(
                    RESULT_OK,
                    NavActivity.createIntent(this, NavActivity.LEARNING_CENTER)
                )
                finish()
                Log.d(TAG, "Learning center open")
            }
            7 -> {
                setResult(RESULT_OK, NavActivity.createIntent(this, NavActivity.CHALLENGES))
                finish()
                Log.d(TAG, "challenges open")
            }
            8 -> {
                setResult(RESULT_OK, NavActivity.createIntent(this, NavActivity.SUPPORT))
                finish()
            }
            9 -> {
                setResult(RESULT_OK, NavActivity.createIntent(this, NavActivity.LOGOUT))
                finish()
            }
        }
    }

    /**
     * Shows a short toast with the avatar sending error text.
     */
    fun showErrorUploadAvatar() {
        Toast.makeText(this, getString(R.string.avatar_sending_error_text), Toast.LENGTH_SHORT)
            .show()
    }

    companion object {
        private const val TAG = "SettingsActivity"
        /**
         * Boolean intent extras read in `onCreate` on a fresh start to choose the screen shown
         * over `SettingsFragment`.
         */
        val SHOW_EDIT_PROFILE = "show_edit_profile"
        val SHOW_FIRMWARE_UPDATE = "show_firmware_update"
    }
}
