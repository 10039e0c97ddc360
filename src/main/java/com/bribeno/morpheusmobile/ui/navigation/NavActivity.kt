/*
 * Hosts the signed-in main screen: one content frame whose fragment is swapped by the bottom bar,
 * by results from child activities and by navViewModel's showTrackScreen events, with the bar
 * visible only on top-level screens. bindNavigation turns each track event into trackViewModel
 * settings, a data rebuild and a new HomeFragment, while the bar, onActivityResult and the
 * recovery exit dialog ask for home through navViewModel.goToTrackScreen. The four tracker access
 * dialogs are built in setupUi, offered from whatever() on every resume after the first, and
 * dismissed in onStart and onPause. A relogin broadcast or a LOGGED_OUT user state leads to
 * LoginActivity. The class also starts and stops the workout and recovery services, shows
 * onboarding bottom sheets and raises notifications.
 */
package com.bribeno.morpheusmobile.ui.navigation

import android.app.Activity
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.media.RingtoneManager
import android.os.Bundle
import android.os.Handler
import android.os.Vibrator
import android.util.Log
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.widget.TooltipCompat
import androidx.core.app.NotificationCompat
import androidx.health.connect.client.HealthConnectClient
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.bribeno.morpheusmobile.R
import com.bribeno.morpheusmobile.app.MorpheusApplication
import com.bribeno.morpheusmobile.bluetooth.MorpheusBluetoothListener
import com.bribeno.morpheusmobile.data.models.DailyZone
import com.bribeno.morpheusmobile.data.models.OnboardingTutorial
import com.bribeno.morpheusmobile.data.models.user.UserState
import com.bribeno.morpheusmobile.data.screens.ScreenEvent
import com.bribeno.morpheusmobile.data.services.RecoveryService
import com.bribeno.morpheusmobile.data.services.WorkoutResumeService
import com.bribeno.morpheusmobile.data.services.createNotificationChannel
import com.bribeno.morpheusmobile.databinding.ActivityNavBinding
import com.bribeno.morpheusmobile.ui.authentication.LoginActivity
import com.bribeno.morpheusmobile.ui.common.BaseActivity
import com.bribeno.morpheusmobile.ui.common.MorpheusAlertDialog
import com.bribeno.morpheusmobile.ui.learning.challenge.ChallengeListViewFragment
import com.bribeno.morpheusmobile.ui.learning.lesson.LearningCenterFragment
import com.bribeno.morpheusmobile.ui.menu.MenuFragment
import com.bribeno.morpheusmobile.ui.recovery.RecoveryFragment
import com.bribeno.morpheusmobile.ui.recovery.RecoveryReportFragment
import com.bribeno.morpheusmobile.ui.settings.CommonWebContentFragment
import com.bribeno.morpheusmobile.ui.settings.MenuWebContentFragment
import com.bribeno.morpheusmobile.ui.settings.SettingsActivity
import com.bribeno.morpheusmobile.ui.sleep.SleepActivity
import com.bribeno.morpheusmobile.ui.support.SupportFragment
import com.bribeno.morpheusmobile.ui.train.CallBackConfirmation
import com.bribeno.morpheusmobile.ui.train.OnboardingBottomSheet
import com.bribeno.morpheusmobile.ui.train.ResultFragment
import com.bribeno.morpheusmobile.ui.train.RpeFragment
import com.bribeno.morpheusmobile.ui.train.TrainFragment
import com.bribeno.morpheusmobile.ui.train.WorkoutSelectionFragment
import com.bribeno.morpheusmobile.ui.train.WorkoutSynchListFragment
import com.bribeno.morpheusmobile.ui.train.WorkoutTypeFragment
import com.bribeno.morpheusmobile.ui.viewmodels.learning.LearningViewModel
import com.bribeno.morpheusmobile.ui.viewmodels.menu.MenuViewModel
import com.bribeno.morpheusmobile.ui.viewmodels.navigation.TrackViewModel
import com.bribeno.morpheusmobile.ui.viewmodels.navigation.views.TrackRebuildParams
import com.bribeno.morpheusmobile.ui.viewmodels.recovery.RecoveryViewModel
import com.bribeno.morpheusmobile.ui.viewmodels.train.WorkoutLiveViewModel
import com.bribeno.morpheusmobile.ui.viewmodels.train.WorkoutSynchViewModel
import com.bribeno.morpheussdk.MorpheusSDK
import com.bribeno.morpheussdk.listeners.BluetoothSetThresholdsListener
import java.util.Random
import kotlin.reflect.KFunction

/**
 * Implements CallBackConfirmation only through the empty callBackYes. The six view models are
 * scoped to this activity, so any fragment that asks for them with activity scope gets these same
 * instances. Each one is injected once in onCreate, before any observer, dialog button or menu
 * handler can reach it.
 */
class NavActivity : BaseActivity(), CallBackConfirmation {

    /**
     * Set by the Settings button of an access dialog and by a SETTINGS_SCREEN result. The next
     * Home tap clears it and asks for the track screen with initialLoad true instead of false.
     * While it stays set, bindNavigation forces a profile reload on every track event. An event
     * carrying isReloadRequired clears it.
     */
    var isReloadRequiredWithProfile: Boolean = false

    /**
     * Kept so onDestroy can unregister the same receiver instance that onCreate registered.
     */
    private var reloginReceiver: BroadcastReceiver? = null

    private val trackViewModel by viewModels<TrackViewModel>()
    private val recoveryViewModel by viewModels<RecoveryViewModel>()
    private val workoutLiveViewModel by viewModels<WorkoutLiveViewModel>()
    private val workoutSynchViewModel by viewModels<WorkoutSynchViewModel>()
    private val learningViewModel by viewModels<LearningViewModel>()
    private val menuViewModel by viewModels<MenuViewModel>()

    private lateinit var binding: ActivityNavBinding

    /**
     * Each Showing flag is true while that access dialog is up, so the other dialog's Skip button
     * can leave the rebuild to it. Each Skipped flag is passed to every rebuildData call from the
     * dialogs and from bindNavigation, garmin first and then fitbit.
     */
    var fitBitAccessDialogShowing: Boolean = false
    var fitBitAccessDialogSkipped: Boolean = false
    /**
     * The four access dialogs are created once in setupUi and reused. whatever() only sets their
     * buttons and shows them, and onStart and onPause dismiss any that are still up.
     */
    private var fitBitAccessDialog: MorpheusAlertDialog? = null

    private var fitbitAccessSuccessDialog: MorpheusAlertDialog? = null

    var garminAccessDialogShowing: Boolean = false
    var garminAccessDialogSkipped: Boolean = false
    private var garminAccessDialog: MorpheusAlertDialog? = null
    private var garminAccessSuccessDialog: MorpheusAlertDialog? = null

    var recoveryperncetageAnimation = -1

    /**
     * When true, every onboarding list is shown whatever the registration date and dismissed flags
     * say.
     */
    var disableOnboardingRules = false

    /**
     * Holds the most recent onboarding sheet. showOnboardingTutorial compares each new list
     * against it.
     */
    var onboardingConfirmBottomSheet: OnboardingBottomSheet? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The binding is created before anything else because setupUi and the dialog buttons reach
        // the bottom bar and the content frame through it.
        binding = ActivityNavBinding.inflate(layoutInflater)
        setContentView(binding.getRoot())

        // Injection runs before bindNavigation, bindData and setupUi because their observers and
        // click handlers call into these view models.
        component().inject(trackViewModel)
        component().inject(recoveryViewModel)
        component().inject(workoutLiveViewModel)
        component().inject(workoutSynchViewModel)
        component().inject(learningViewModel)
        component().inject(menuViewModel)

        // Both access-required flags are reset to false on every creation. whatever() therefore
        // offers a login dialog only after the flag turns true again during this activity's life.
        trackViewModel.setAuthGarminAccess(false)
        Log.d(
            TAG,
            "Garmin, acces: " + trackViewModel.isAuthGarminAccess() + "  SDK " + trackViewModel.isAuthGarminAccessSDK()
        )

        trackViewModel.setAuthFitBitAccess(false)
        Log.d(
            TAG,
            "FitBit, acces: " + trackViewModel.isAuthFitBitAccess() + "  SDK " + trackViewModel.isAuthFitBitAccessSDK()
        )

        // Observers and the bottom bar are set up before the first home request below, so the
        // HomeFragment switch and bar handling are in place when that request is answered.
        bindNavigation()
        bindData()
        setupUi()

        Log.d(TAG, "savedInstanceState is null: " + (savedInstanceState == null))

        // Every creation, a recreation included, asks for the home screen with recovery
        // recalculated. savedInstanceState is only logged and does not pick the starting screen.
        navViewModel.goToTrackScreen(initialLoad = true, recalculateRecovery = true)

        // A RELOGIN_ACTION broadcast calls logout(). bindData's observer then opens LoginActivity
        // once userDataState reports LOGGED_OUT.
        reloginReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) = logout()
        }
        registerExportedReceiver(reloginReceiver, IntentFilter(RELOGIN_ACTION))


    }

    private fun setupUi() {
        // The dialogs are built here with titles only. whatever() sets their buttons again each
        // time it decides to show one.
        garminAccessDialog = MorpheusAlertDialog(
            this,
            getString(R.string.track_garmin_api_auth_dialog_title)
        )
        fitBitAccessDialog = MorpheusAlertDialog(
            this,
            getString(R.string.track_fitbit_api_auth_dialog_title)
        )
        garminAccessSuccessDialog = MorpheusAlertDialog(
            this,
            getString(R.string.track_garmin_api_auth_success_dialog_title)
        )
        fitbitAccessSuccessDialog = MorpheusAlertDialog(
            this,
            getString(R.string.track_fitbit_api_auth_success_dialog_title)
        )
        // A null tint list lets the item icons keep their own drawable colors instead of a single
        // tint.
        binding.customBottomBar.itemIconTintList = null
        val bottomNavigationView = binding.customBottomBar
        setBottomBar(bottomNavigationView)
        // Every branch returns true, so the tapped item becomes selected. Reselecting the tab
        // whose fragment is already in the content frame changes nothing but keeps the selection.
        binding.customBottomBar.setOnItemSelectedListener { menuItem ->
            val runningFragment = supportFragmentManager.findFragmentById(R.id.content_frame)
            when (menuItem.itemId) {
                // This tab always builds a new MenuWebContentFragment, even when one is already
                // showing, titled with the learning center label.
                R.id.actionInsight -> {
                    val subString = getString(R.string.learning_center_label)
                    switchFragment(
                        MenuWebContentFragment.newInstance(
                            subString,
                            "https://learning.example/academy/", false
                        )
                    )
                    return@setOnItemSelectedListener true
                }

                // Example: after an access dialog's Settings button, isReloadRequiredWithProfile
                // is true, so tapping Home clears it and requests the track screen with
                // initialLoad true. A plain Home tap from another tab uses initialLoad false.
                // Recovery is never recalculated from this tab.
                R.id.actionHome -> {
                    if (runningFragment is HomeFragment) {
                    } else if (isReloadRequiredWithProfile) {
                        isReloadRequiredWithProfile = false
                        navViewModel.goToTrackScreen(
                            initialLoad = true,
                            recalculateRecovery = false
                        )
                    } else {
                        navViewModel.goToTrackScreen(
                            initialLoad = false,
                            recalculateRecovery = false
                        )
                    }
                    return@setOnItemSelectedListener true
                }

                R.id.actionTrain -> {
                    if (runningFragment is WorkoutTypeFragment) {
                    } else {
                        switchFragment(WorkoutTypeFragment())
                    }
                    return@setOnItemSelectedListener true
                }

                R.id.actionMenu -> {
                    if (runningFragment is MenuFragment) {
                    } else {
                        switchFragment(MenuFragment())
                    }
                    return@setOnItemSelectedListener true
                }

                R.id.actionChallenges -> {
                    if (runningFragment is ChallengeListViewFragment) {
                    } else {
                        switchFragment(ChallengeListViewFragment())
                    }
                    return@setOnItemSelectedListener true
                }

            }
            // An item id outside the five handled ones is still reported as selected.
            true

        }
        val bottomNav = binding.customBottomBar
        val menu = bottomNav.menu
        // Suppress the tooltips of the bottom bar items
        for (i in 0 until menu.size()) {
            val menuItem = menu.getItem(i)
            TooltipCompat.setTooltipText(bottomNav.findViewById<View>(menuItem.itemId), null)
        }
        // Returning true consumes the long press, so holding an item does nothing; the tooltip
        // text was cleared in the loop above.
        for (i in 0 until menu.size()) {
            val menuItem = menu.getItem(i)
            bottomNav.findViewById<View>(menuItem.itemId).setOnLongClickListener {
                true
            }
        }


    }


    /**
     * && binds tighter than ||, so the intro list shows when onboarding rules are disabled, or
     * when the user registered within the last 30 days and has not dismissed it. An older account
     * never sees it unless rules are disabled.
     */
    fun tutorialOnboardingList() {
        if (disableOnboardingRules || workoutLiveViewModel.hasRegisteredInTheLast30Days()
            && !workoutLiveViewModel.isIntroductoryOnboardingDismissed()
        ) {
            // Items show in insertion order. Only the first has isFirstItem true, and only the
            // last carries an action.
            val mList = mutableListOf<OnboardingTutorial>()
            mList.add(
                OnboardingTutorial(
                    heading = "WELCOME TO TEAM MORPHEUS!",
                    text = "Congrats!  Your Morpheus account is now fully set up.  \n\n" +
                            "To get started, here’s a quick overview of how Morpheus will help you train smarter, recover faster, and reach your health and fitness goals.",
                    imageId = 0,
                    cta = "",
                    isFirstItem = true

                )
            )
            mList.add(
                OnboardingTutorial(
                    heading = "MEASURE YOUR RECOVERY",
                    text = "It all starts with a daily recovery check.\n\n" +
                            "In less than 5 min/day, Morpheus will measure your HRV, analyze your lifestyle data, and give you a recovery score to dial in your training.",
                    imageId = R.drawable.onboarding_check_recovery,
                    cta = "",
                    isFirstItem = false,
                )
            )
            mList.add(
                OnboardingTutorial(
                    heading = "GET IN YOUR ZONE",
                    text = "After your recovery check, Morpheus gives you 3 daily heart rate zones so you can train at the right intensity to get the most out of your workout.",
                    imageId = R.drawable.onboarding_hr_zones,
                    cta = "",
                    isFirstItem = false
                )
            )
            mList.add(
                OnboardingTutorial(
                    heading = "HIT YOUR WEEKLY ZONE TARGETS",
                    text = "Morpheus gives you weekly heart rate zone targets to help you strike the right balance of training and recovery - so you can keep moving toward your goals.",
                    imageId = R.drawable.ic_weekly_zone_targets,
                    cta = "",
                    isFirstItem = false
                )
            )

            mList.add(
                OnboardingTutorial(
                    heading = "KEEP LEARNING",
                    text = "Discover more tips on how to use Morpheus to optimize your training and recovery - and easy troubleshooting solutions - inside of the Learning Center.",
                    imageId = R.drawable.onboard_learn_more,
                    cta = "",
                    isFirstItem = false
                )
            )
            // The closing item's action saves the intro dismissal and returns "Done", which
            // matches its cta. Later calls skip the list unless rules are disabled.
            mList.add(
                OnboardingTutorial(
                    heading = "THE MORPHEUS M7",
                    text = "The M7 Heart Rate Monitor is the key to getting the most accurate gauge of your recovery and training heart rates.\n\n" +
                            "Don’t have a M7 yet?  Click here.",
                    imageId = R.drawable.onboarding_m7,
                    onActionClick = { workoutLiveViewModel.setIntroductoryOnboardingDismissed(true);"Done" },
                    isFirstItem = false,
                    cta = "Done"
                )
            )

            showOnboardingTutorial(mList)
        }
    }

    /**
     * With && grouped first the test reads: disabled, or (registered recently and not dismissed),
     * or not dismissed. The sheet therefore shows whenever the recovery onboarding has not been
     * dismissed, whatever the registration date.
     */
    fun recoveryOnboardingList() {
        if (disableOnboardingRules || workoutLiveViewModel.hasRegisteredInTheLast30Days()
            && !workoutLiveViewModel.isRecoveryOnboardingDismissed()
            || !workoutLiveViewModel.isRecoveryOnboardingDismissed()
        ) {
            val mList = mutableListOf<OnboardingTutorial>()
            mList.add(
                OnboardingTutorial(
                    heading = "MEASURING YOUR RECOVERY",
                    text = "It’s best to check your recovery daily to get the most accurate results.\n\n" +
                            "There are two ways to do this:  by measuring your HRV for 2.5 minutes or by estimating your HRV without the measurement.\n\n" +
                            "At least one HRV measurement is required to unlock all the Morpheus heart rate training features.",
                    imageId = 0,
                    cta = "",
                    isFirstItem = true
                )
            )
            mList.add(
                OnboardingTutorial(
                    heading = "MEASURING YOUR HRV",
                    text = "Since HRV is a sensitive measurement, it’s important to follow a few guidelines for the most accurate recovery score:\n\n" +
                            "• It’s always best to measure HRV within 10-30 minutes of waking each day\n\n" +
                            "• Avoid stimulants, such as caffeine or training, before the measurement\n\n" +
                            "• It’s generally best to measure your HRV lying down.  If your heart rate is in the low 40s or less, however, a seated measurement is recommended.",
                    imageId = 0,
                    cta = "",
                    isFirstItem = false
                )
            )
            // extraText carries the remaining bullets of this image item, apart from the main
            // text. How they are laid out is up to OnboardingBottomSheet.
            mList.add(
                OnboardingTutorial(
                    heading = "WEARING THE M7",
                    text = "The M7 chest strap is a powerful and accurate tool for training and recovery.  Here’s how to wear it properly:\n\n" +
                            "• Put the strap on your chest and adjust for a snug fit with good skin contact\n",
                    imageId = R.drawable.ic_wearing_the_m7,
                    cta = "",
                    isFirstItem = false,
                    onActionClick = null,
                    extraText = "• Attach the transmitter to the strap.  You should hear a single “beep” and the LED light will blink when activated\n\n" +
                            "• Disconnect the transmitter from the strap when finished using the M7"
                )
            )
            // Of the four recovery items, only this last one sets the recovery dismissed flag.
            mList.add(
                OnboardingTutorial(
                    heading = "GENERAL TIPS",
                    text = "To get the most out of your recovery check, follow the guidelines below:\n\n" +
                            "• IMPORTANT:  Your first recovery check sets your baseline heart rate training zones.  Make sure to do it shortly after waking and in a rested state\n\n" +
                            "• The more consistently you measure HRV, the more accurate your training zones and weekly zone targets will be\n\n" +
                            "• During the HRV test it’s important to remain as still as possible.  Avoid moving or talking.",
                    imageId = 0,
                    onActionClick = { workoutLiveViewModel.setRecoveryOnboardingDismissed(true);"Done" },
                    isFirstItem = false,
                    cta = "Done"
                )
            )
            showOnboardingTutorial(mList)
        }

    }

    /**
     * Same shape as recoveryOnboardingList: the list shows when rules are disabled or the training
     * onboarding has not been dismissed.
     */
    fun trainingOnboardingList() {
        if (disableOnboardingRules || workoutLiveViewModel.hasRegisteredInTheLast30Days()
            && !workoutLiveViewModel.isTrainingOnboardingDismissed()
            || !workoutLiveViewModel.isTrainingOnboardingDismissed()
        ) {
            val mList = mutableListOf<OnboardingTutorial>()

            mList.add(
                OnboardingTutorial(
                    heading = "TRAINING WITH MORPHEUS",
                    text = "Morpheus can help you dial in your training so you get the most out of each workout.\n\n" +
                            "There are two ways to train with Morpheus:  \n\n" +
                            "•  by connecting your M7 (or any other Bluetooth heart rate monitor) to the app during your workout \n\n" +
                            "•  by using the M7 to record your workout without using the app and then sync the workout to the app after you’re done.\n\n" +
                            "Here’s how to get started...",
                    imageId = 0,
                    cta = "",
                    isFirstItem = true
                )
            )

            mList.add(
                OnboardingTutorial(
                    heading = "HEART RATE ZONES",
                    text = "Unlike any other training system, Morpheus features dynamic heart rate zones.\n\n" +
                            "Each of the 3 Morpheus heart rate zones adjust daily based on recovery for a more personalized workout.",
                    imageId = R.drawable.onboarding_hr_zones,
                    cta = "",
                    isFirstItem = false
                )
            )

            mList.add(
                OnboardingTutorial(
                    heading = "ZONE-BASED INTERVAL TRAINING",
                    text = "Morpheus features 12 zone-based intervals across a range of intensities to help you drive your fitness forward.\n\n" +
                            "Click the stopwatch icon on the training screen (before or during a workout) to select an interval and get started.  This is also where you can find your specific Zone 2 range for the day.",
                    imageId = R.drawable.ic_onboarding_intervals,
                    cta = "",
                    isFirstItem = false
                )
            )

            mList.add(
                OnboardingTutorial(
                    heading = "WEARING THE M7",
                    text = "It’s important to follow the steps below to get the best connection and the most accurate heart rates:\n\n" +
                            "• Put the strap on your chest and adjust for a snug fit with good skin contact\n",
                    imageId = R.drawable.ic_wearing_the_m7,
                    cta = "",
                    isFirstItem = false,
                    onActionClick = null,
                    extraText = "• Add a small amount of water or electrode gel to the electrodes on the skin-side of the strap\n\n" +
                            "• Attach the transmitter to the strap.  You will hear a single “beep” and the LED will blink when activated"
                )
            )
            mList.add(
                OnboardingTutorial(
                    heading = "SYNCING WORKOUTS WITH THE M7",
                    text = "If you want to train without your phone, you can use the M7 to record your workout and then sync and import it when you’re done.\n\n" +
                            "To set up the M7 to record your workouts, wear your M7 so it powers on and select “Sync” from the app menu.\n",
                    imageId = R.drawable.ic_onboarding_sync,
                    cta = "",
                    isFirstItem = false,
                    onActionClick = null,
                    extraText = "Once the M7 is set up, you can then sync and import any workout after you train by following the same process.",
                )
            )
            // Last of the six training items. Its action saves the training dismissal and returns
            // "Done".
            mList.add(
                OnboardingTutorial(
                    heading = "LEARN MORE",
                    text = "Be sure to check out the Learning Center for more tips and guides to help you get the most out of training with Morpheus.",
                    imageId = R.drawable.onboard_learn_more,
                    onActionClick = { workoutLiveViewModel.setTrainingOnboardingDismissed(true);"Done" },
                    isFirstItem = false,
                    cta = "Done"
                )
            )
            showOnboardingTutorial(mList)
        }
    }

    /**
     * trainingOnboardingDismissed must refer to a function taking one Boolean. The unchecked cast
     * lets any KFunction<Unit> compile, so a reference of another shape fails only when the user
     * taps the action, where the cast and call happen.
     */
    fun healthConnectOnboardingList(trainingOnboardingDismissed: KFunction<Unit>) {
        // Unlike the other lists there is no registration test: the sheet shows when rules are
        // disabled or the Health Connect onboarding has not been dismissed.
        if (disableOnboardingRules || !workoutLiveViewModel.isHealthConnectOnboardingDismissed()) {
            val mList = mutableListOf<OnboardingTutorial>()

            val isSdkAvailable = isHealthConnectAvailable()
            if (!isSdkAvailable && isSdkAvailable) {
                mList.add(
                    OnboardingTutorial(
                        heading = "",
                        text = "You have selected Health Connect as the source for your activity and sleep data.\n\n" +
                                "If you use Oura, Whoop, Samsung Health or any other app in this list to track activity (steps) and sleep, you will first need allow Health Connect access to your preferred app.  More info on this can be found here. \n\n" +
                                "Then go back to the Morpheus Training app and you will be prompted to allow Morpheus to access Health Connect data.\n\n" +
                                "Tap the \"I'm ready\" button below to continue.",
                        imageId = 0,
                        cta = "",
                        isFirstItem = true
                    )
                )

                mList.add(
                    OnboardingTutorial(
                        heading = "",
                        text = "\n\n\nYou gonna be asked to give some permissions to Morpheus inside the Health Connect app. \n\n" +
                                "If you use Oura, Samsung Health, Fitbit or any other app in this list, you need to allow this app inside Health Connect too.\n\n" +
                                "As soon as you have accepted those permissions, you can go back to Morpheus Training and your data will be synchronized.",
                        imageId = 0,
                        onActionClick = {
                            workoutLiveViewModel.setHealthConnectOnboardingDismissed(true)
                            @Suppress("UNCHECKED_CAST")
                            (trainingOnboardingDismissed as (Boolean) -> Unit)(true)
                            "Done"
                        },
                        isFirstItem = false,
                        cta = "I'm ready"
                    )
                )
            } else {
                mList.add(
                    OnboardingTutorial(
                        heading = "",
                        text = "You have selected Health Connect as the source for your activity and sleep data.\n\n" +
                                "If you use Oura, Whoop, Samsung Health or any other app in this list to track activity (steps) and sleep, you will first need allow Health Connect access to your preferred app.  More info on this can be found here. \n\n" +
                                "Then go back to the Morpheus Training app and you will be prompted to allow Morpheus to access Health Connect data.\n\n" +
                                "Tap the \"I'm ready\" button below to continue.",
                        imageId = 0,
                        onActionClick = {
                            workoutLiveViewModel.setHealthConnectOnboardingDismissed(true)
                            @Suppress("UNCHECKED_CAST")
                            (trainingOnboardingDismissed as (Boolean) -> Unit)(true)
                            "Done"
                        },
                        isFirstItem = false,
                        cta = "I'm ready"
                    )
                )
            }

            showOnboardingTutorial(mList)
        }
    }

    /**
     * Asks the platform for the status of the Health Connect provider package. Only SDK_AVAILABLE
     * counts, so a missing provider and one that needs an update both give false.
     */
    fun isHealthConnectAvailable(): Boolean {
        val availabilityStatus = HealthConnectClient.getSdkStatus(this, "com.google.android.apps.healthdata")

        return when (availabilityStatus) {
            HealthConnectClient.SDK_AVAILABLE -> {
                true
            }
            else -> {
                false
            }
        }
    }


    private fun showOnboardingTutorial(mutableList: MutableList<OnboardingTutorial>) {
        // The density bucket is only logged, which helps when checking how the onboarding images
        // render.
        Log.d("density", getDeviceDensityString(this))
        // Skip if the bottom sheet already shows the same list
        if (onboardingConfirmBottomSheet != null) {
            if (onboardingConfirmBottomSheet!!.sameList(mutableList)) {
                return
            }
        }

        // The new sheet replaces the stored reference. Every onboarding list is shown under the
        // same fragment tag.
        onboardingConfirmBottomSheet = OnboardingBottomSheet.newInstance(mutableList)
        onboardingConfirmBottomSheet?.show(supportFragmentManager, "Confirm Dialog")
    }

    /**
     * Maps the exact densityDpi to its usual resource bucket name, for logging only. Examples: 420
     * gives "xxhdpi", 213 gives "hdpi", and an unlisted value such as 200 gives "unknown".
     */
    private fun getDeviceDensityString(context: Context): String {
        val density = context.resources.displayMetrics.densityDpi
        return when (density) {
            120 -> "ldpi"
            160 -> "mdpi"
            213, 240 -> "hdpi"
            260, 280, 300, 320 -> "xhdpi"
            340, 360, 400, 420, 440, 480 -> "xxhdpi"
            560, 640 -> "xxxhdpi"
            else -> "unknown"
        }
    }


    override fun onStart() {
        super.onStart()
        // Any access dialog still up when the activity starts again is closed. On the next resume,
        // whatever() then finds it not showing, sets fresh buttons and can show it again.
        if (garminAccessDialog != null && garminAccessDialog!!.isShowing()) {
            Log.d(TAG, "Dismiss garmin auth dialog")
            garminAccessDialog!!.dismiss()
        }
        if (garminAccessSuccessDialog != null && garminAccessSuccessDialog!!.isShowing()) {
            Log.d(TAG, "Dismiss garmin auth success dialog")
            garminAccessSuccessDialog!!.dismiss()
        }
        if (fitbitAccessSuccessDialog != null && fitbitAccessSuccessDialog!!.isShowing()) {
            Log.d(TAG, "Dismiss garmin auth success dialog")
            fitbitAccessSuccessDialog!!.dismiss()
        }
        if (fitBitAccessDialog != null && fitBitAccessDialog!!.isShowing()) {
            Log.d(TAG, "Dismiss FitBit auth dialog")
            fitBitAccessDialog!!.dismiss()
        }
    }

    var isLoadSliderAnim: Boolean = false

    /**
     * Set on every resume and read only by the log line above it.
     */
    private var isHomeScreenCalled: Boolean = false


    override fun onResume() {
        super.onResume()
        Log.e("isHomeScreenCalled----", "" + isHomeScreenCalled)
        isHomeScreenCalled = true

        // Permission and Health Connect checks run on every resume, before whatever() decides on
        // the access dialogs.
        checkNeededPermissions()
        checkHealthConnect()
        // Back from a provider's login page, or from elsewhere, the access dialogs are offered
        // again; the first resume, right after onCreate, only arms them.
        whatever()


    }

    override fun onRestart() {
        super.onRestart()

    }

    /**
     * True until the end of the first whatever() call.
     */
    private var firstStart: Boolean = true
    /**
     * For each tracker, two states are checked on every non-first resume. Access flag true with
     * the SDK flag false gets the login dialog with Login, Settings and Skip. Access flag false
     * with the SDK flag true gets a success dialog at most once. Last, when
     * isGoogleFitTrackSettings is true, the data is rebuilt.
     */
    private fun whatever() {
        if (!firstStart) {
            if (trackViewModel.isAuthGarminAccess() && !trackViewModel.isAuthGarminAccessSDK()) {
                // Login rebuilds with this tracker no longer skipped and with reload and initial
                // load both true. It also clears the pending profile reload so the next Home tap
                // stays light.
                garminAccessDialog?.setFirstButton(
                    R.string.track_garmin_api_auth_dialog_login,
                    DialogInterface.OnClickListener { dialog, which ->
                        dialog.dismiss()
                        garminAccessDialogSkipped = false
                        trackViewModel.rebuildData(
                            garminAccessDialogSkipped,
                            fitBitAccessDialogSkipped, true, true
                        )
                        Log.e("RebuildContent----", "22222222")
                        Log.d(TAG, "Rebuild and show garmin login page")
                        garminAccessDialogShowing = false
                        isReloadRequiredWithProfile = false
                    })

                garminAccessDialog?.setThirdButton(R.string.track_garmin_api_auth_dialog_settings,
                    DialogInterface.OnClickListener { dialog, _ ->
                        dialog.dismiss()
                        garminAccessDialogSkipped = false
                        super@NavActivity.showProgress(false)
                        isReloadRequiredWithProfile = true
                        // Selecting the menu tab runs the bottom bar listener, which switches to
                        // MenuFragment unless it is already showing.
                        binding.customBottomBar.setSelectedItemId(R.id.actionMenu)
                        Log.d(
                            TAG,
                            "Go settings to change tracking option"
                        )
                        garminAccessDialogShowing = false
                    })

                garminAccessDialog?.setSecondButton(R.string.track_garmin_api_auth_dialog_skip,
                    DialogInterface.OnClickListener { dialog, _ ->
                        dialog.dismiss()
                        // If fitBitAccessDialog is also up, the rebuild is left to its buttons,
                        // which then read garminAccessDialogSkipped as true. Otherwise the rebuild
                        // happens here at once.
                        garminAccessDialogSkipped = true
                        if (!fitBitAccessDialogShowing) {
                            trackViewModel.rebuildData(
                                garminAccessDialogSkipped,
                                fitBitAccessDialogSkipped, true, true
                            )
                        }
                        Log.d(TAG, "Skip")
                        garminAccessDialogShowing = false
                        isReloadRequiredWithProfile = false
                    })

                // Shown only when not already up, so repeated resumes do not stack the same
                // dialog. The buttons above are set again either way.
                if (garminAccessDialog != null) {
                    if (!garminAccessDialog!!.isShowing()) {
                        Log.d(
                            TAG,
                            "Show garmin permission dialog"
                        )
                        garminAccessDialog!!.show()
                        garminAccessDialogShowing = true
                    }
                } else {
                    Log.d(TAG, "Dialog is null")
                }
            }
            if (!trackViewModel.isAuthGarminAccess() && trackViewModel.isAuthGarminAccessSDK()) {
                garminAccessSuccessDialog?.setFirstButton(
                    R.string.ok_label,
                    DialogInterface.OnClickListener { dialog: DialogInterface, which: Int ->
                        dialog.dismiss()
                        Log.d(
                            TAG,
                            "Close garmin auth success dialog"
                        )
                    })

                if (garminAccessSuccessDialog != null) {
                    // The repository flag is written before the dialog shows. The success dialog
                    // therefore appears at most once per saved flag, even if the user leaves
                    // before tapping OK.
                    if (!garminAccessSuccessDialog!!.isShowing() &&
                        trackViewModel.userRepository.shouldShownGarminSuccessDialog() &&
                        trackViewModel.isAuthGarminAccessSDK()
                    ) {
                        trackViewModel.userRepository.setShownGarminSuccessDialog(true)
                        Log.d(
                            TAG,
                            "Show garmin auth success dialog"
                        )
                        garminAccessSuccessDialog!!.show()
                    }
                } else {
                    Log.d(TAG, "Dialog is null")
                }
            }
            if (!trackViewModel.isAuthFitBitAccess() && trackViewModel.isAuthFitBitAccessSDK()) {
                fitbitAccessSuccessDialog?.setFirstButton(
                    R.string.ok_label,
                    DialogInterface.OnClickListener { dialog: DialogInterface, which: Int ->
                        dialog.dismiss()
                        Log.d(
                            TAG,
                            "Close fitbit auth success dialog"
                        )
                    })

                if (fitbitAccessSuccessDialog != null) {
                    if (!fitbitAccessSuccessDialog!!
                            .isShowing() && trackViewModel.userRepository.shouldShownGarminSuccessDialog()
                        && trackViewModel.isAuthFitBitAccessSDK()
                    ) {
                        trackViewModel.userRepository.setShownGarminSuccessDialog(true)
                        Log.d(
                            TAG,
                            "Show fitbit auth success dialog"
                        )
                        fitbitAccessSuccessDialog!!.show()
                    }
                } else {
                    Log.d(TAG, "Dialog is null")
                }
            }
            if (trackViewModel.isAuthFitBitAccess() && !trackViewModel.isAuthFitBitAccessSDK()) {
                // Same three buttons as garminAccessDialog, mirrored for this tracker: Login
                // rebuilds with it not skipped, Settings opens the menu tab and marks a profile
                // reload, and Skip records the skip.
                fitBitAccessDialog?.setFirstButton(
                    R.string.track_garmin_api_auth_dialog_login,
                    DialogInterface.OnClickListener { dialog: DialogInterface, which: Int ->
                        dialog.dismiss()
                        fitBitAccessDialogSkipped = false
                        trackViewModel.rebuildData(
                            garminAccessDialogSkipped,
                            fitBitAccessDialogSkipped, true, true
                        )
                        Log.d(
                            TAG,
                            "Rebuild and show fitbit login page"
                        )
                        fitBitAccessDialogShowing = false
                        isReloadRequiredWithProfile = false
                    })

                fitBitAccessDialog?.setThirdButton(R.string.track_garmin_api_auth_dialog_settings,
                    DialogInterface.OnClickListener { dialog, _ ->
                        dialog.dismiss()
                        fitBitAccessDialogSkipped = false
                        super@NavActivity.showProgress(false)
                        isReloadRequiredWithProfile = true
                        binding.customBottomBar.setSelectedItemId(R.id.actionMenu)
                        Log.d(
                            TAG,
                            "Go settings to change tracking option"
                        )
                        fitBitAccessDialogShowing = false
                    })

                fitBitAccessDialog?.setSecondButton(R.string.track_garmin_api_auth_dialog_skip,
                    DialogInterface.OnClickListener { dialog, _ ->
                        dialog.dismiss()
                        // Mirrors the garmin Skip: while garminAccessDialog is showing, the
                        // rebuild is left to its buttons.
                        fitBitAccessDialogSkipped = true
                        if (!garminAccessDialogShowing) {
                            trackViewModel.rebuildData(
                                garminAccessDialogSkipped,
                                fitBitAccessDialogSkipped, true, true
                            )
                        }
                        Log.d(TAG, "Skip")
                        fitBitAccessDialogShowing = false
                        isReloadRequiredWithProfile = false
                    })
                // When garminAccessDialog exists, this dialog is shown only while that one is not
                // showing, so this method puts at most one access dialog up at a time. A later
                // resume offers the other one again.
                if (fitBitAccessDialog != null) {
                    if (garminAccessDialog != null) {
                        if (!fitBitAccessDialog!!
                                .isShowing() && !garminAccessDialog!!.isShowing()
                        ) {
                            Log.d(
                                TAG,
                                "Show fitbit permission dialog"
                            )
                            fitBitAccessDialog!!.show()
                            fitBitAccessDialogShowing = true
                        }
                    } else {
                        if (!fitBitAccessDialog!!.isShowing()) {
                            Log.d(
                                TAG,
                                "Show fitbit permission dialog"
                            )
                            fitBitAccessDialog!!.show()
                            fitBitAccessDialogShowing = true
                        }
                    }
                } else {
                    Log.d(TAG, "Dialog is null")
                }
            }

            // Runs on every non-first resume while this setting holds, rebuilding with nothing
            // skipped and with reload and initial load both true.
            if (trackViewModel.isGoogleFitTrackSettings()) {
                trackViewModel.rebuildData(false, false, true, true)
            }
        }
        firstStart = false
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only successful SHOW_SCREEN_REQUEST results are routed. A cancelled child activity
        // leaves the current screen as it is.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                SHOW_SCREEN_REQUEST -> {
                    // A child returning RESULT_OK here must pass a data Intent. A missing extra
                    // reads as 0, which is HOME_SCREEN, so home is requested with recovery
                    // recalculated.
                    val fragmentType = data!!.getIntExtra(FRAGMENT_TO_SHOW, 0)
                    // A code that matches none of the branches below is ignored.
                    when (fragmentType) {
                        HOME_SCREEN -> navViewModel.goToTrackScreen(
                            initialLoad = false,
                            recalculateRecovery = true
                        )

                        TRAIN_SCREEN -> switchFragment(WorkoutTypeFragment())

                        SYNC_SCREEN -> switchFragment(WorkoutSynchListFragment())

                        // SleepActivity is started with the same request code, so its own result
                        // comes back through this method again.
                        SLEEP_SCREEN -> startActivityForResult(
                            Intent(this, SleepActivity::class.java),
                            SHOW_SCREEN_REQUEST
                        )

                        // Same steps as an access dialog's Settings button: hide progress, mark a
                        // profile reload and select the menu tab.
                        SETTINGS_SCREEN -> {
                            super.showProgress(false)
                            isReloadRequiredWithProfile = true
                            binding.customBottomBar.setSelectedItemId(R.id.actionMenu)
                        }

                        SHARE -> {
                            // Both this call and the log line run on the main thread while the
                            // result is delivered.
                            attemptMakeScreenShot()
                            Log.d(
                                TAG,
                                "Try to make screenshot from onActivityResult()"
                            )
                        }
                        LOGOUT -> logout()

                        SUPPORT -> switchFragment(SupportFragment())

                        LEARNING_CENTER -> switchFragment(LearningCenterFragment())

                        CHALLENGES -> switchFragment(ChallengeListViewFragment())
                    }
                }
            }
        }
    }

    /**
     * Asks for home as an initial load without recalculating recovery, even when HomeFragment is
     * already showing.
     */
    fun callHomePageFromHomePage() {
        navViewModel.goToTrackScreen(
            initialLoad = true,
            recalculateRecovery = false
        )
    }

    /**
     * Any request code other than the four listed starts trackViewModel.synchronizeData with only
     * its fifth flag true, whether or not the permissions were granted.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            // These requests need no data synchronization
            103, 104, 105, 106 -> Unit

            else -> trackViewModel.synchronizeData(
                false, false, false,
                false, true, false, false
            )
        }
    }


    override fun onBackPressed() {
        Log.d(TAG, "onBackPressed")
        // Routing depends on the fragment in the content frame. A null frame falls through to
        // super.onBackPressed, since null is none of the tested types.
        val runningFragment = supportFragmentManager.findFragmentById(R.id.content_frame)
        // Back is ignored on ResultFragment and, through the outer test below, on RpeFragment.
        if (runningFragment is ResultFragment) {
            return
        }
        // Leaving a recovery test or its report first asks the user; showRecoveryExitDialog
        // handles the answer.
        if (runningFragment is RecoveryFragment || runningFragment is RecoveryReportFragment) {
            showRecoveryExitDialog()
            return
        }
        if (runningFragment !is RpeFragment) {
            // The web fragment handles back itself. The bar is rechecked only when
            // checkForBackNavigation returns true.
            if (runningFragment is CommonWebContentFragment) {
                if (runningFragment.checkForBackNavigation())
                    checkForBottomNavAvailability()
                return
            } else if (runningFragment is TrainFragment) {
                if (!runningFragment.isWorkoutStarted()) {
                    runningFragment.finishTrain()
                } else {
                    if (!runningFragment.isWorkoutStarted()) {
                        super.onBackPressed()
                        checkForBottomNavAvailability()
                    }
                }
                return
            } else if (runningFragment is WorkoutSelectionFragment) {
                switchFragment(MenuFragment())
                return
            }
            // A screen that is not a top-level tab goes through the default back handling, after
            // which the bar visibility is rechecked. The top-level tabs (home, challenges, workout
            // type, web menu, menu) ask whether to quit instead.
            if (runningFragment !is HomeFragment && runningFragment !is RpeFragment && runningFragment !is ChallengeListViewFragment &&
                runningFragment !is WorkoutTypeFragment && runningFragment !is MenuWebContentFragment
                && runningFragment !is MenuFragment
            ) {
                Log.d(TAG, "onback pressed Rpe!")
                super.onBackPressed()
                checkForBottomNavAvailability()
            } else if (runningFragment !is HomeFragment && runningFragment !is ChallengeListViewFragment
                && runningFragment !is WorkoutTypeFragment && runningFragment !is MenuWebContentFragment
                && runningFragment !is MenuFragment
            ) {
                if (runningFragment is WorkoutSynchListFragment) {
                    super.onBackPressed()
                }
            } else {
                showQuitAppDialog()
                checkForBottomNavAvailability()
            }
        }
    }

    private fun checkForBottomNavAvailability() {
        // The 200 ms delay lets a back-stack pop or fragment switch take effect before the frame
        // is read. Only the five top-level fragments keep the bar visible. A null frame leaves the
        // bar unchanged, and a finishing activity skips the check.
        Handler().postDelayed({
            if (isFinishing) {
                return@postDelayed
            }
            val fragment = supportFragmentManager.findFragmentById(R.id.content_frame)

            if (fragment != null) {
                if (fragment is HomeFragment || fragment is ChallengeListViewFragment
                    || fragment is WorkoutTypeFragment || fragment is MenuWebContentFragment
                    || fragment is MenuFragment
                ) {
                    binding.customBottomBar.visibility = View.VISIBLE
                } else {
                    binding.customBottomBar.visibility = View.GONE
                }
            }
        }, 200)
    }

    /**
     * Required by CallBackConfirmation. Nothing happens here.
     */
    override fun callBackYes() {
    }

    override fun onPause() {
        super.onPause()
        // Mirrors onStart, so no access dialog stays up while the activity is paused. whatever()
        // may show them again on resume.
        if (garminAccessDialog != null && garminAccessDialog!!.isShowing()) {
            Log.d(TAG, "Dismiss garmin auth dialog")
            garminAccessDialog!!.dismiss()
        }
        if (garminAccessSuccessDialog != null && garminAccessSuccessDialog!!.isShowing()) {
            Log.d(TAG, "Dismiss garmin auth success dialog")
            garminAccessSuccessDialog!!.dismiss()
        }
        if (fitbitAccessSuccessDialog != null && fitbitAccessSuccessDialog!!.isShowing()) {
            Log.d(TAG, "Dismiss fitbit auth success dialog")
            fitbitAccessSuccessDialog!!.dismiss()
        }
        if (fitBitAccessDialog != null && fitBitAccessDialog!!.isShowing()) {
            Log.d(TAG, "Dismiss FitBit auth dialog")
            fitBitAccessDialog!!.dismiss()
        }
    }

    override fun onDestroy() {
        // Both services are told to stop whenever this activity is destroyed, recreation included.
        // A failure is only logged so that super.onDestroy and the cleanup below still run.
        try {
            endWorkout()
            endRecoveryTest()
        } catch (e: Exception) {
            Log.d(TAG, "Stop service error: ${e.message}")
        }

        super.onDestroy()

        val receiver = reloginReceiver
        if (receiver != null) {
            // unregisterReceiver throws IllegalArgumentException for a receiver that is not
            // registered, so that case is caught and ignored.
            try {
                this.unregisterReceiver(receiver)
            } catch (e: IllegalArgumentException) {
                // Receiver not registered
            }
        }

        // Only the two login dialogs are dismissed here. Progress is hidden last.
        if (garminAccessDialog != null) {
            if (garminAccessDialog!!.isShowing()) {
                Log.d(TAG, "Show permission dialog")
                garminAccessDialog!!.dismiss()
            }
        } else {
            Log.d(TAG, "Dialog is null")
        }
        if (fitBitAccessDialog != null) {
            if (fitBitAccessDialog!!.isShowing()) {
                Log.d(TAG, "Show permission dialog")
                fitBitAccessDialog!!.dismiss()
            }
        } else {
            Log.d(TAG, "Dialog is null")
        }

        super.showProgress(false)
    }

    private fun bindNavigation() {
        // Observed with this activity as lifecycle owner, so events arrive only while it is at
        // least started. Only non-null content from getContentIfNotHandled leads to a rebuild.
        navViewModel.showTrackScreen.observe(this) { event: ScreenEvent<TrackRebuildParams> ->
            val content = event.getContentIfNotHandled()
            if (content != null) {
                trackViewModel.setAnimateRecovery(content.animateRecovery)
                trackViewModel.setRecalculateRecovery(content.recalculateRecovery)

                // Worked cases: event isReloadRequired true gives a reload and clears the activity
                // flag. Event false with the activity flag true gives a reload and keeps the flag.
                // Both false gives no reload. Any reload also resets lastCalledHomePage to -1.
                var reloadRequiredWithProfile = false
                if (content.isReloadRequired) {
                    this@NavActivity.isReloadRequiredWithProfile = false
                    reloadRequiredWithProfile = true
                } else if (this@NavActivity.isReloadRequiredWithProfile) {
                    reloadRequiredWithProfile = true
                }

                if (reloadRequiredWithProfile) {
                    MorpheusApplication.lastCalledHomePage = -1
                }
                // The skipped flags are carried into every home rebuild. A skipped tracker stays
                // skipped until its Login or Settings button sets the flag back to false.
                trackViewModel.rebuildData(
                    garminAccessDialogSkipped, fitBitAccessDialogSkipped,
                    reloadRequiredWithProfile, content.isInitialLoad
                )

                // A new HomeFragment is switched in for every handled event, even when one is
                // already showing.
                switchFragment(HomeFragment())


            }
        }
    }

    private fun bindData() {
        // When userState becomes LOGGED_OUT, LoginActivity opens and this activity finishes.
        // onDestroy then stops the services and unregisters the relogin receiver.
        navViewModel.userDataState.observe(this) { userDataState ->
            if (userDataState.userState === UserState.LOGGED_OUT) {
                val intent = Intent(this, LoginActivity::class.java)
                startActivity(intent)
                finish()
            }
        }
    }

    private fun logout() {
        Log.d(TAG, "logout")
        // Only asks navViewModel to log out. The move to LoginActivity happens in bindData's
        // observer.
        navViewModel.logoutUser()
    }


    /**
     * No keeps a running test going. Yes cancels it in RecoveryFragment, or from
     * RecoveryReportFragment goes home with recovery recalculated and stops the recovery service.
     * Both buttons read the frame only when tapped, so a fragment change while the dialog is open
     * changes what they do.
     */
    private fun showRecoveryExitDialog() {
        val nDialog = MorpheusAlertDialog(
            this, getString(R.string.recovery_test_exit_dialog_text)
        )
        nDialog.setNegativeButton(R.string.no_label) { dialog: DialogInterface, which: Int ->
            dialog.dismiss()
            val runningFragment = supportFragmentManager.findFragmentById(R.id.content_frame)
            if (runningFragment is RecoveryFragment) {
                runningFragment.conitnueRecoveryTest()
            }
        }
        nDialog.setPositiveButton(R.string.yes_label) { dialog: DialogInterface, which: Int ->
            dialog.dismiss()
            val runningFragment = supportFragmentManager.findFragmentById(R.id.content_frame)
            if (runningFragment is RecoveryFragment) {
                runningFragment.cancelRecoveryTest()
            } else if (runningFragment is RecoveryReportFragment) {
                navViewModel.goToTrackScreen(initialLoad = false, recalculateRecovery = true)
                endRecoveryTest()
            }
        }
        nDialog.show()
    }

    /**
     * Forwarded only when HomeFragment is in the frame; otherwise the click is dropped.
     */
    fun trackChartSelected(view: View) {
        val runningFragment = supportFragmentManager.findFragmentById(R.id.content_frame)
        if (runningFragment is HomeFragment) {
            runningFragment.trackChartSelected(view)
        }
    }

    fun startWorkout(type: String) {
        // The channel is created before the service starts because a foreground service needs one
        // for its notification. type travels as the "Type" extra. The action string is what sets
        // this intent apart from endWorkout's.
        createNotificationChannel("MorpheusServiceChannel", applicationContext, "MorpheusServiceChannel")
        val recoveryServiceIntent = Intent(this, WorkoutResumeService::class.java)
        recoveryServiceIntent.putExtra("Type", type)
        recoveryServiceIntent.action = "start_foreground_service_workout"
        startService(recoveryServiceIntent)
    }

    fun endWorkout() {
        val recoveryServiceIntent = Intent(this, WorkoutResumeService::class.java)
        recoveryServiceIntent.action = "stop_foreground_service_workout"
        // The stop is sent through startService as an action for WorkoutResumeService to act on,
        // not through stopService.
        startService(recoveryServiceIntent)
    }

    fun startRecoveryTest() {
        createNotificationChannel("MorpheusServiceChannel", applicationContext, "MorpheusServiceChannel")
        val recoveryServiceIntent = Intent(this, RecoveryService::class.java)
        recoveryServiceIntent.action = "start_foreground_service_recovery"
        startService(recoveryServiceIntent)
    }

    fun endRecoveryTest() {
        val recoveryServiceIntent = Intent(this, RecoveryService::class.java)
        recoveryServiceIntent.action = "stop_foreground_service_recovery"
        // Unlike endWorkout, this calls stopService directly. The service is matched by its
        // component, so the action set above does not decide what stops.
        stopService(recoveryServiceIntent)
    }

    /**
     * Yes only finishes this activity. No just closes the dialog.
     */
    private fun showQuitAppDialog() {
        val nDialog = MorpheusAlertDialog(
            this, getString(R.string.track_quit_app_text)
        )
        nDialog.setFirstButton(R.string.no_label) { dialog: DialogInterface, which: Int ->
            dialog.dismiss()
        }
        nDialog.setSecondButton(R.string.yes_label) { dialog: DialogInterface, which: Int ->
            dialog.dismiss()
            finish()
        }
        nDialog.show()
    }

    /**
     * Reconnects to a device of deviceType, with dailyZone handed to SetZonesBluetoothListener.
     * Only a successful threshold write ends the connection and marks the zone as confirmed in
     * trackViewModel. A failed write does nothing in this callback.
     */
    fun setHRZones(dailyZone: DailyZone, deviceType: Int) {
        Log.d(TAG, "Setting HR zones")
        val bluetoothListener = SetZonesBluetoothListener(
            dailyZone,
            BluetoothSetThresholdsListener { setThresholdsSuccess: Boolean ->
                if (setThresholdsSuccess) {
                    endBluetoothConnection()
                    Log.d(TAG, "End bluetoothConnection")
                    trackViewModel.setDailyZoneAsConfirmed(dailyZone)
                }
            },
            this
        )
        reconnectToBluetoothDeviceByType(deviceType, bluetoothListener, false)
    }

    /**
     * Cancel disconnects the SDK's bluetooth and hides progress. Retry reopens the device list for
     * deviceType with the same listener.
     */
    fun showHRZonesSetWrongDeviceDialog(deviceType: Int, listener: MorpheusBluetoothListener) {
        val mDialog = MorpheusAlertDialog(
            this, getString(R.string.bt_device_m5_hr_zones_set_fail_message_wrong_device)
        )
        mDialog.setPositiveButton(R.string.cancel_label) { dialog: DialogInterface, which: Int ->
            dialog.dismiss()
            MorpheusSDK.getInstance().disconnectBluetooth()
            super@NavActivity.showProgress(false)
        }
        mDialog.setSecondButton(R.string.retry_label) { di: DialogInterface, which: Int ->
            di.dismiss()
            showDevicesListForType(deviceType, listener, binding.contentFrame)
        }
        mDialog.show()
    }

    /**
     * Retry reruns setHRZones with the same zone and device type, so the user can keep retrying
     * until a write succeeds or they cancel.
     */
    fun showHRZonesSetFailedDialog(dailyZone: DailyZone, deviceType: Int) {
        val mDialog = MorpheusAlertDialog(
            this, getString(R.string.bt_device_m5_hr_zones_set_fail_message)
        )
        mDialog.setPositiveButton(R.string.cancel_label) { dialog: DialogInterface, which: Int ->
            dialog.dismiss()
            MorpheusSDK.getInstance().disconnectBluetooth()
            super@NavActivity.showProgress(false)
        }
        mDialog.setSecondButton(R.string.retry_label) { dialog: DialogInterface, which: Int ->
            dialog.dismiss()
            setHRZones(dailyZone, deviceType)
        }
        mDialog.show()
    }

    /**
     * Returns the random id the notification is posted under, for a later cancelNotification.
     * Tapping the notification or its resume action opens NavActivity through the same immutable
     * PendingIntent, and auto-cancel removes it on tap.
     */
    fun makeAlarmVibrationNotification(): Int {
        val jellyID = Random().nextInt()
        val mNotificationManager =
            getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        val intent = Intent(this, NavActivity::class.java)
        val pendingIntent = PendingIntent.getActivity(
            this, 0, intent, PendingIntent.FLAG_IMMUTABLE
        )
        val name: CharSequence = "Morpheus Notifications"
        val description = "Morpheus Notifications Channel"
        val importance = NotificationManager.IMPORTANCE_DEFAULT
        // Creating a channel whose id already exists does not replace it, so importance and
        // vibration set here only take effect the first time.
        val mChannel = NotificationChannel("MORPHEUS", name, importance)
        mChannel.description = description
        // Android vibration patterns alternate off and on times in milliseconds: wait 100, vibrate
        // 500, pause 500, vibrate 500.
        mChannel.vibrationPattern = longArrayOf(100, 500, 500, 500)
        mChannel.enableVibration(true)
        mNotificationManager.createNotificationChannel(mChannel)
        val mBuilder = NotificationCompat.Builder(
            this, "MORPHEUS"
        )
            .setVibrate(longArrayOf(100, 500, 500, 500))
            .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
            .setSmallIcon(R.drawable.ic_launcher)
            .setContentText(getString(R.string.notification_lost_connection))
            .setContentIntent(pendingIntent)
            .addAction(
                R.drawable.ic_launcher, (applicationContext.getString(R.string.resume_label)),
                pendingIntent
            ).setAutoCancel(true)
        mNotificationManager.notify(jellyID, mBuilder.build())
        return jellyID
    }

    fun cancelNotification(notificationId: Int) {
        val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager

        // Use the notification ID that you assigned to the notification
        notificationManager.cancel(notificationId)
    }

    /**
     * Plays the default notification sound and vibrates for 500 ms. Any failure, such as
     * getRingtone returning null, is printed and ignored.
     */
    fun makeSoundVibration() {
        val notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        try {
            val r = RingtoneManager.getRingtone(applicationContext, notification)
            r.play()
            (getSystemService(VIBRATOR_SERVICE) as Vibrator).vibrate(500)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Opens a saved workout's result with isFromTrainScreen set to true. Use the overload below to
     * pass another value.
     */
    fun showHistoryWorkout(uuid: String) {
        switchFragment(ResultFragment.createFragment(true, uuid))
    }

    fun showHistoryWorkout(uuid: String, isFromTrainScreen: Boolean) {
        switchFragment(ResultFragment.createFragment(isFromTrainScreen, uuid))
    }

    /** Opens the firmware update of the named band. */
    fun startSettingsActivity(deviceName: String) {
        // The result returns under SHOW_SCREEN_REQUEST, so a screen code sent back by
        // SettingsActivity is routed by onActivityResult.
        startActivityForResult(
            Intent(this, SettingsActivity::class.java)
                .putExtra(SettingsActivity.SHOW_FIRMWARE_UPDATE, true)
                .putExtra(HomeFragment.DEVICE_NAME_KEY, deviceName),
            SHOW_SCREEN_REQUEST
        )
    }

    fun getBottomNavigationHeight(): Int {
        // Reads the laid-out height, which is 0 until the bar has been laid out.
        return binding.customBottomBar.height
    }

    fun BottomNavigationView.uncheckAllItems() {
        // Turning off exclusive checking for group 0 lets every item be unchecked at once.
        // Exclusivity is restored afterwards, so the next selection behaves as before.
        menu.setGroupCheckable(0, true, false)
        for (i in 0 until menu.size()) {
            menu.getItem(i).isChecked = false
        }
        menu.setGroupCheckable(0, true, true)
    }

    companion object {
        internal const val TAG: String = "NavActivity"
        /**
         * onActivityResult reads the screen codes below from this extra. HOME_SCREEN is 0, so a
         * missing extra means home.
         */
        val FRAGMENT_TO_SHOW: String = "fragment_to_show"
        val HOME_SCREEN: Int = 0
        val TRAIN_SCREEN: Int = 1
        val SYNC_SCREEN: Int = 2
        val SLEEP_SCREEN: Int = 3
        val SETTINGS_SCREEN: Int = 4
        val LOGOUT: Int = 5
        val SUPPORT: Int = 6
        val SHARE: Int = 7
        val LEARNING_CENTER: Int = 8
        val CHALLENGES: Int = 9
        /**
         * Request code shared by every child activity started here whose result should choose the
         * next screen.
         */
        val SHOW_SCREEN_REQUEST: Int = 100

        @JvmOverloads
        fun createIntent(context: Context, fragmentToShow: Int = HOME_SCREEN): Intent {
            val i = Intent(context, NavActivity::class.java)
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            i.putExtra(FRAGMENT_TO_SHOW, fragmentToShow)
            return i
        }

        /**
         * Action of the broadcast that onCreate's receiver turns into a logout.
         */
        val RELOGIN_ACTION: String = "relogin_action"
    }
}
