/*
 * Shows the user's activity and sleep tracking sources and lets them change and save those
 * choices. onViewCreated asks the view model for tracking data, and the observer set up in
 * bindView reacts to each load or save state. setupUI wires up the pickers and fills in the
 * spinner labels. Each pick writes to the view model and reveals the save button. After a
 * successful save, the Health Connect onboarding may be shown before the screen goes back, and the
 * shared repository state is set back to UNKNOWN.
 */
package com.bribeno.morpheusmobile.ui.settings

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.viewModels
import com.bribeno.morpheusmobile.R
import com.bribeno.morpheusmobile.app.MorpheusApplication
import com.bribeno.morpheusmobile.data.models.user.UserData
import com.bribeno.morpheusmobile.data.models.user.UserDataState
import com.bribeno.morpheusmobile.data.models.user.UserState
import com.bribeno.morpheusmobile.databinding.FragmentSettingsTrackingBinding
import com.bribeno.morpheusmobile.ui.common.BaseActivity
import com.bribeno.morpheusmobile.ui.common.BaseFragment
import com.bribeno.morpheusmobile.ui.navigation.NavActivity
import com.bribeno.morpheusmobile.ui.onboard.utils.CustomStringPickerBottomSheet
import com.bribeno.morpheusmobile.ui.onboard.utils.DatePickerListener
import com.bribeno.morpheusmobile.ui.viewmodels.settings.UserSettingsViewModel
import com.bribeno.morpheussdk.data.models.morpheus.MorpheusTracking
import javax.inject.Inject

class SettingsTrackingFragment : BaseFragment() {

    private lateinit var binding: FragmentSettingsTrackingBinding
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // This runs before onViewCreated, so binding is ready by the time setupUI touches it.
        // Reading it any earlier throws, because it is lateinit.
        binding = FragmentSettingsTrackingBinding.inflate(inflater)
        return binding.root
    }

    private var myView: View? = null

    @Inject
    lateinit var userData: UserData
    /**
     * One picker instance serves both spinners. Each click overwrites its title, its values and
     * its callback before show, so only the picker opened last reports back.
     */
    private var valuePicker = CustomStringPickerBottomSheet()
    private val userSettingsViewModel : UserSettingsViewModel by viewModels()
    /**
     * Holds activity, sleep and calories copied from the view model when tracking loads. The save
     * button sends this object to saveTracking.
     */
    var tempTrackings = MorpheusTracking()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (requireActivity() as NavActivity).component().inject(userSettingsViewModel)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        MorpheusApplication.setupUI(binding.parentView,activity)
        bindView()
        // The observer is attached in bindView before this request, so the load result reaches the
        // when branches below.
        userSettingsViewModel.getUserTrackingData()
    }

    private fun bindView() {
        userSettingsViewModel.userDataState.observe(viewLifecycleOwner) { userDataState->
            when (userDataState.userState){
                UserState.TRACKING_LOADED_SUCCESS->{
                    (activity as? BaseActivity)?.showProgress(false)
                    setupUI()
                    // These copies are taken after setupUI. That does not affect the labels,
                    // because setupUI reads getTracking directly.
                    tempTrackings.activity = userSettingsViewModel.getTracking(UserData.TRACKING_ACTIVITY)
                    tempTrackings.sleep = userSettingsViewModel.getTracking(UserData.TRACKING_SLEEP)
                    tempTrackings.calories = userSettingsViewModel.getTracking(UserData.TRACKING_CALORIES)
                }
                UserState.TRACKING_LOADED_FAILED->{
                    (activity as? BaseActivity)?.showProgress(false)
                    setupUI()
                    // Sets the repository's shared state back to UNKNOWN after a failed load.
                    userSettingsViewModel.userRepository
                        ._currentUserDataState
                        .value = UserDataState(
                        UserState.UNKNOWN,"")
                }
                UserState.TRACKING_SAVE_SUCCESS->{
                    userSettingsViewModel.apply {


                        // Only activity and sleep are checked for "healthconnect". Calories is not
                        // checked.
                        val showGoogle = userData?.trackings?.activity == "healthconnect"
                                || userData?.trackings?.sleep == "healthconnect"
                        // The onboarding list appears only when all three conditions hold. It
                        // receives setTrainingOnboardingDismissed as its callback. Otherwise that
                        // method is called with false, which skips checkHealthConnect but still
                        // leaves the screen.
                        if (showGoogle && hasRegisteredInTheLast30Days()&&!isHealthConnectOnboardingDismissed()) {
                            val navActivity = (requireActivity() as NavActivity)
                            navActivity.healthConnectOnboardingList (::setTrainingOnboardingDismissed)
                        } else {
                            setTrainingOnboardingDismissed(false)
                        }

                    }
                }
                UserState.TRACKING_SAVE_FAILED->{
                    (activity as? BaseActivity)?.showProgress(false)
                    Toast.makeText(requireActivity(),R.string.tracking_settings_update_failed_message,Toast.LENGTH_SHORT).show()
                }
                else -> setupUI()
            }
        }
    }
    /**
     * Ends the save flow. Only true triggers checkHealthConnect, while null or false skips it.
     * Every call hides progress, goes back, and then resets the repository state to UNKNOWN.
     */
    private fun setTrainingOnboardingDismissed(showGoogle:Boolean?){
        (activity as? BaseActivity)?.showProgress(false)
        if(showGoogle==true) (activity as? BaseActivity)?.checkHealthConnect()
        requireActivity().onBackPressed()
        userSettingsViewModel
            .userRepository
            ._currentUserDataState
            .value = UserDataState(
            UserState.UNKNOWN,"")
    }
    fun setupUI(){
        binding.mImageViewBack.setOnClickListener {
            requireActivity().onBackPressed()
        }
        binding.onboardActivitiesSpinner.setOnClickListener {
            valuePicker.titlePicker = requireActivity().getString(R.string.activity_steps)
            valuePicker.customArrayValues = requireActivity().resources.getStringArray(R.array.onboard_activity_list)
            valuePicker.setBottomSheetCallBack(object : DatePickerListener {
                override fun onPickupDate(value: String?) {
                    binding.onboardActivitiesSpinner.setText(value)
                    value?.let {
                        // A single activity choice is written to both activity and calories, so
                        // the two always share one source from this picker.
                        userSettingsViewModel.setTracking(UserData.TRACKING_ACTIVITY,value)
                        userSettingsViewModel.setTracking(UserData.TRACKING_CALORIES,value)
                        // The save button appears only when a non-null value was picked.
                        binding.mSaveButton.visibility = View.VISIBLE
                    }
                }
            })
            valuePicker.show(requireActivity().supportFragmentManager,"Activity")
        }
        binding.onboardSleepSpinner.setOnClickListener {
            valuePicker.titlePicker = requireActivity().getString(R.string.sleep_track)
            valuePicker.customArrayValues = requireActivity().resources.getStringArray(R.array.onboard_sleep_list)
            valuePicker.setBottomSheetCallBack(object : DatePickerListener {
                override fun onPickupDate(value: String?) {
                    binding.onboardSleepSpinner.setText(value)
                    value?.let {
                        userSettingsViewModel.setTracking(UserData.TRACKING_SLEEP,value)
                    }
                    // Unlike the activity picker, this shows the save button even when value is
                    // null.
                    binding.mSaveButton.visibility = View.VISIBLE
                }
            })
            valuePicker.show(requireActivity().supportFragmentManager,"Sleep")

        }
        binding.onboardTrackingGuideLink.setOnClickListener {v->
            startActivity(Intent(Intent.ACTION_VIEW,
            Uri.parse(getString(R.string.onboard_tracking_guide_page))
                ))
        }
        // Legacy "googlehealth" values are shown as "healthconnect"
        val activitiesValue = userSettingsViewModel.getTracking(UserData.TRACKING_ACTIVITY).let {
            if(it == "googlehealth" ){
                "healthconnect"
            }else{
                it
            }
        }
        // Turns the stored key into the matching label from the list, or into the "select one"
        // text.
        binding.onboardActivitiesSpinner.setText(setDefaultValue(activitiesValue,
            requireActivity().resources.getStringArray(R.array.onboard_activity_list)
        ))

        val sleepValue = userSettingsViewModel.getTracking(UserData.TRACKING_SLEEP).let {
            if(it == "googlehealth" ){
                "healthconnect"
            }else{
                it
            }
        }
        binding.onboardSleepSpinner.setText(setDefaultValue(sleepValue,
            requireActivity().resources.getStringArray(R.array.onboard_sleep_list)
        ))

        binding.mSaveButton.setOnClickListener {
            (activity as? BaseActivity)?.showProgress(true)
            userSettingsViewModel.saveTracking(tempTrackings)
            // The flag is read immediately after saveTracking is called. When it is set,
            // NavActivity is marked to reload with the profile.
            if(userSettingsViewModel.isReloadHomeRequired){
                (requireActivity() as NavActivity).isReloadRequiredWithProfile = true
            }
        }

    }
    /**
     * Compares the stored key with each label after lowercasing it and removing spaces, and
     * returns the first label that matches. For example, a label "Health Connect" becomes
     * "healthconnect", which matches a stored "healthconnect", so "Health Connect" is returned.
     */
    private fun setDefaultValue(tracking:String?,onboardActivityList:Array<String>):String{
        // Check if 'tracking' is null or empty
        if (tracking.isNullOrEmpty()) {
            // A null or empty key gets the same placeholder as a key that matches no label.
            return getString(R.string.select_one)
        }

        // Loop through the 'onboardActivityList' to find a match
        for (i in onboardActivityList.indices) {
            if (tracking == onboardActivityList[i].lowercase().replace(" ", "")) {
                return onboardActivityList[i]
            }
        }

        // Return a default value if 'tracking' doesn't match any value in 'onboardActivityList'
        return getString(R.string.select_one)
    }
}
