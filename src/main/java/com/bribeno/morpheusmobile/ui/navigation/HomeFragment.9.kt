package com.bribeno.morpheusmobile.ui.navigation

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.util.Log
import android.widget.AbsListView
import android.widget.ListView
import android.widget.PopupWindow
import android.widget.RelativeLayout
import com.bribeno.morpheusmobile.R
import com.bribeno.morpheusmobile.data.models.user.UserData
import com.bribeno.morpheusmobile.databinding.FragmentHomeBinding
import com.bribeno.morpheusmobile.ui.adapters.HrHistoryListAdapter
import com.bribeno.morpheusmobile.ui.adapters.RecoveryNotesListAdapter
import com.bribeno.morpheusmobile.ui.common.BaseFragment
import com.bribeno.morpheusmobile.ui.common.MorphThemeAlertDialog
import com.bribeno.morpheusmobile.ui.common.MorpheusAlertDialog
import com.bribeno.morpheusmobile.ui.recovery.RecoveryReportFragment
import com.bribeno.morpheusmobile.ui.train.WorkoutHistoryFragment
import com.bribeno.morpheusmobile.util.Utils
import com.bribeno.morpheussdk.data.models.morpheus.MorpheusWorkout
import java.util.Locale

class HomeFragment : BaseFragment(), HrHistoryListAdapter.HistoryItemDeleteListener {

    private lateinit var binding: FragmentHomeBinding

    private var workoutHistoryFragment: WorkoutHistoryFragment? = null

    private var chartLayoutWidth = 0

    private var enterRecoveryTest = false

    private var hrHistoryListAdapter: HrHistoryListAdapter? = null
    private var recoveryNotesListAdapter: RecoveryNotesListAdapter? = null
    private var hrHistoryDialog: PopupWindow? = null

    private var recoveryNotesHistoryDialogList: ListView? = null

    // HR history logic
    private fun setupHRHistoryUI() {
        val inflater = requireActivity().layoutInflater
        val layout = inflater.inflate(R.layout.hr_profiles_dialog, null) as RelativeLayout
        // The width follows chartLayoutWidth, so it is 0 unless that value is set before this
        // runs. With focus and outside touch both off, tapping elsewhere does not close the popup;
        // it closes through goToResultsScreen.
        hrHistoryDialog = PopupWindow().apply {
            width = chartLayoutWidth
            contentView = layout
            isFocusable = false
            setBackgroundDrawable(ColorDrawable())
            isOutsideTouchable = false
        }

        binding.hrProfilesDialog.hrHistoryList.adapter = hrHistoryListAdapter
        binding.hrProfilesDialog.hrHistoryList.setOnScrollListener(object : AbsListView.OnScrollListener {
            override fun onScrollStateChanged(view: AbsListView?, scrollState: Int) {
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    Log.d(
                        TAG,
                        "Load next data a) ${view?.lastVisiblePosition}  b ${binding.hrProfilesDialog.hrHistoryList?.adapter?.count?.minus(1)}",
                    )

                    // Reaching the last row here only logs and loads no more data, unlike the
                    // recovery notes list.
                    if (view?.lastVisiblePosition == binding.hrProfilesDialog.hrHistoryList?.adapter?.count?.minus(1)) {
                        Log.d(TAG, "Load next data")
                    }
                }
            }

            override fun onScroll(
                view: AbsListView?,
                firstVisibleItem: Int,
                visibleItemCount: Int,
                totalItemCount: Int,
            ) {
            }

        })
    }

    private fun setupRecoveryNotesUI() {
        val inflater = requireActivity().layoutInflater
        val layout = inflater.inflate(R.layout.recovery_notes_dialog, null) as RelativeLayout
        recoveryNotesHistoryDialogList =
            layout.findViewById(R.id.recovery_notes_history_list) as ListView
        // Both lists share one adapter, so the item count used for the end-of-list check equals
        // the count of the list being scrolled.
        recoveryNotesHistoryDialogList?.adapter = recoveryNotesListAdapter
        binding.recoveryNotesDialog.recoveryNotesHistoryList.adapter = recoveryNotesListAdapter
        binding.recoveryNotesDialog.recoveryNotesHistoryList.setOnScrollListener(object : AbsListView.OnScrollListener {
            override fun onScrollStateChanged(view: AbsListView?, scrollState: Int) {
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    Log.d(
                        TAG,
                        "Load next data a) ${view?.lastVisiblePosition}  b ${recoveryNotesHistoryDialogList?.adapter?.count?.minus(1)}",
                    )
                    // Loads the next page once the last item is visible
                    if (view?.lastVisiblePosition == recoveryNotesHistoryDialogList?.adapter?.count?.minus(1)) {
                        Log.d(TAG, "Load next data")
                        trackViewModel.loadNextRecoveryNotesData()
                    }
                }
            }

            override fun onScroll(
                view: AbsListView?,
                firstVisibleItem: Int,
                visibleItemCount: Int,
                totalItemCount: Int,
            ) {}

        })
    }

    override fun showDeleteWorkoutDialog(
        workoutType: String,
        workout: MorpheusWorkout,
        position: Int,
    ) {
        val dialog = MorphThemeAlertDialog(activity, requireActivity().resources.getString(R.string.workout_synch_delete_dialog_text))
        dialog.setNegativeButton(R.string.no_label) { dialog2, _ ->
            dialog2.dismiss()
        }
        dialog.setPositiveButton(R.string.yes_label) { dialog2, _ ->
            dialog2.dismiss()

            (activity as NavActivity).showProgress(true)

            trackViewModel.deleteWorkout(workout, position)
        }
        dialog.showDialog()
    }

    override fun goToResultsScreen(uuid: String) {
        (activity as NavActivity).showHistoryWorkout(uuid)
        // The popup is closed after navigating, so it does not stay over the results screen.
        hrHistoryDialog?.dismiss()
    }

    override fun openBottomSheetForHistory() {
        workoutHistoryFragment?.show(requireActivity().supportFragmentManager, "Home Workout History")
    }

    /**
     * Decides whether the recovery report can open or a sleep-data prompt must come first. Passing
     * fromDialog = true skips the missing-sleep check, so the Skip and OK buttons can call back in
     * here without reopening the same prompt.
     */
    private fun enterRecoveryTest(fromDialog: Boolean = false) {
        // Any text that cannot be parsed counts as 0 minutes, the same as having no sleep at all.
        val durationSleep: Float = try {
            Utils.changeSleepDataFromStringToMinute(binding.mTextViewSleepValue.text.toString())
        } catch (e: Exception) {
            Log.e(TAG, "sleep read error: ${e.message}")
            0.0f
        }

        // toString() on a null tracking value gives the text "null", which matches no list entry,
        // so the lookup returns null.
        val sleepApi = trackViewModel.userData?.getTracking(UserData.TRACKING_SLEEP).toString()
        val sleepApiList = resources.getStringArray(R.array.onboard_sleep_list)
        val readableApiName = getReadableApiName(sleepApi, sleepApiList)

        Log.d(TAG, "ABC: $durationSleep $fromDialog $readableApiName ${trackViewModel.userData?.getTracking(UserData.TRACKING_SLEEP)}")

        // Only asks about missing sleep when a real sleep source is linked. A null name ("none",
        // "alarm" or no match) goes straight to the report even with 0 minutes.
        if (!fromDialog && durationSleep == 0.0f && readableApiName != null) {
            // The enterRecoveryTest flag picks which dialog follows: the after-synchronization
            // variants when it is set, the first-time prompt otherwise.
            if (enterRecoveryTest) {
                showNoSleepDataAfterSynchronizationDialog()
            } else {
                showNoSleepDataDialog(readableApiName)
            }
        } else {
            if (enterRecoveryTest) {
                showSleepDataSynchSuccessDialog()
            } else {
                (activity as NavActivity).switchFragment(RecoveryReportFragment())
            }
        }
    }

    private fun showNoSleepDataDialog(currentApi: String) {
        val message =
            String.format(getString(R.string.track_sleep_api_no_results), currentApi)
        val dialog = MorpheusAlertDialog(activity, message)
        dialog.setNegativeButton(R.string.synchronize_label) { dialog2, _ ->
            dialog2.dismiss()
            // Forces both an activity sync and a sleep sync and reloads the view, so the check can
            // run again with fresh data.
            trackViewModel.synchronizeData(
                forceSynchActivities = true,
                garminSilentAuthentication = (requireActivity() as NavActivity).garminAccessDialogSkipped,
                fitBitSilentAuthentication = (requireActivity() as NavActivity).fitBitAccessDialogSkipped,
                silentSynch = false,
                reloadView = true,
                forceSynchSleep = true
            )
            (requireActivity() as NavActivity).setReloadRequiredWithProfile(false)
        }
        dialog.setPositiveButton(R.string.skip_label) { dialog2, _ ->
            dialog2.dismiss()
            // Continues without sleep data; fromDialog = true stops this dialog from appearing
            // again.
            enterRecoveryTest(true)
        }
        dialog.show()
    }

    private fun showNoSleepDataAfterSynchronizationDialog() {
        val sleepPartner = trackViewModel.userData?.getTracking(UserData.TRACKING_SLEEP)
        val readableSleepPartner: String? = getReadableApiName(
            sleepPartner.toString(),
            resources.getStringArray(R.array.onboard_sleep_list)
        )

        // The string takes the partner name twice. A null name is formatted as the text "null".
        val message = String.format(
            getString(R.string.track_sleep_api_no_results_after_synchronization),
            readableSleepPartner,
            readableSleepPartner
        )
        val dialog = MorpheusAlertDialog(activity, message)
        dialog.setNegativeButton(R.string.wait_label) { dialog2, _ ->
            dialog2.dismiss()
        }
        dialog.setPositiveButton(R.string.skip_label) { dialog2, _ ->
            dialog2.dismiss()
            enterRecoveryTest(true)
        }
        dialog.show()
    }

    private fun showSleepDataSynchSuccessDialog() {
        val sleepPartner = trackViewModel.userData?.getTracking(UserData.TRACKING_SLEEP)
        val readableSleepPartner: String? = getReadableApiName(
            sleepPartner.toString(),
            resources.getStringArray(R.array.onboard_sleep_list)
        )
        val message = String.format(
            getString(R.string.track_sleep_api_synch_success),
            readableSleepPartner
        )
        val dialog = MorpheusAlertDialog(activity, message)
        // OK continues to the report, while Cancel only closes the dialog.
        dialog.setNegativeButton(R.string.ok_label) { dialog2, _ ->
            dialog2.dismiss()
            enterRecoveryTest(true)
        }
        dialog.setPositiveButton(R.string.cancel_label) { dialog2, _ ->
            dialog2.dismiss()
        }
        dialog.show()
    }

    /**
     * Each choice hands the interrupted workout to the view model: resume, save, or remove.
     */
    private fun showRestoreWorkoutDialog() {
        val dialog = MorpheusAlertDialog(activity, this.getString(R.string.workout_resume_dialog_text))
        dialog.setFirstButton(R.string.resume_label) { dialog2, _ ->
            dialog2.dismiss()

            trackViewModel.resumeInterruptedWorkout()
        }
        dialog.setSecondButton(R.string.save_label) { dialog2, _ ->
            dialog2.dismiss()

            trackViewModel.saveInterruptedWorkout()
        }
        dialog.setThirdButton(R.string.remove_label) { dialog2, _ ->
            dialog2.dismiss()

            trackViewModel.removeInterruptedWorkout()
        }
        dialog.show()
    }

    /**
     * Matches the stored tracking key against the display list after lowercasing and removing
     * spaces, e.g. "Some Api" becomes "someapi". The "none" and "alarm" entries can never match,
     * so choosing either gives null.
     */
    private fun getReadableApiName(sleepApi: String, sleepApiList: Array<String>): String? {
        for (apiName in sleepApiList) {
            val anyName = apiName.lowercase(Locale.getDefault()).replace(" ", "")

            if (anyName != "none" && anyName != "alarm" && sleepApi == anyName) {
                return apiName
            }
        }

        return null
    }

    private fun checkNewerAppVersion() {
        trackViewModel.checkCurrentAppVersion()
    }

    private fun showNewAppVersionInfo() {
        val message = getString(R.string.settings_update_available_app_version)

        val dialog = MorphThemeAlertDialog(activity, message)

        // Without a cancel option, the user can only leave this dialog through the update button.
        dialog.disableCancelButton()

        dialog.setFirstButton(R.string.settings_update_available_app_version_button) { dialog2, _ ->
            dialog2.dismiss()
            // Tries the store app's market URI first. If no activity can handle it, the same
            // package page is opened as a web address.
            try {
                Log.d(TAG, "Launch Google Play store")
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + requireActivity().packageName)
                    )
                )
            } catch (anfe: ActivityNotFoundException) {
                anfe.message?.let { Log.d(TAG, it) }
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + requireActivity().packageName)
                    )
                )
            }
        }

        if (!dialog.isShowing) {
            Log.d(TAG, "Show app update  dialog")
            dialog.showDialog()
        }
    }

    private fun updateTheAverageContent() {
        // All five sections get the same range value, so they always show matching periods.
        updateTheSleepHrsRange(7)
        updateTheHRVRange(7)
        updateTheActivityStepsRange(7)
        updateTheTrainRange(7)
        updateTheRecoveryRange(7)
    }

    companion object {
        private lateinit var TAG: String

        fun getDEVICE_NAME_KEY(): String = DEVICE_NAME_KEY
    }
}
