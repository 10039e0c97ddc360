/*
 * Serves as the shared Activity base that owns a progress modal, access to the Bluetooth manager,
 * runtime-permission flows, Health Connect checks, in-app update checks, fragment switching and
 * screenshot sharing. onCreate must run first. It injects the NavViewModel, creates the modal and
 * dialogs, and registers the server-error receiver and the Health Connect permission launcher that
 * later methods rely on. Each lifecycle callback pushes its event into a BehaviorSubject, which
 * callers read through lifecycle(). Permission and settings results arrive in
 * onRequestPermissionsResult and onActivityResult. These dispatch by request code to the Bluetooth
 * manager, the view model, the screenshot path, or a dialog or settings screen.
 */
package com.bribeno.morpheusmobile.ui.common

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.ContentValues
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.content.IntentSender
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.provider.Settings
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.health.connect.client.HealthConnectClient
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import com.bribeno.morpheusmobile.R
import com.bribeno.morpheusmobile.app.MorpheusApplication
import com.bribeno.morpheusmobile.bluetooth.MorpheusBluetoothListener
import com.bribeno.morpheusmobile.bluetooth.MorpheusBluetoothManager
import com.bribeno.morpheusmobile.dagger.ActivityModule
import com.bribeno.morpheusmobile.dagger.BaseActivityComponent
import com.bribeno.morpheusmobile.dagger.DaggerBaseActivityComponent
import com.bribeno.morpheusmobile.data.filestorage.DownloadFirmwareTask
import com.bribeno.morpheusmobile.data.models.BluetoothDevices
import com.bribeno.morpheusmobile.rx.ReactiveUIObservables
import com.bribeno.morpheusmobile.ui.learning.challenge.ChallengeListViewFragment
import com.bribeno.morpheusmobile.ui.menu.MenuFragment
import com.bribeno.morpheusmobile.ui.navigation.HomeFragment
import com.bribeno.morpheusmobile.ui.navigation.NavActivity
import com.bribeno.morpheusmobile.ui.settings.MenuWebContentFragment
import com.bribeno.morpheusmobile.ui.settings.SettingsActivity
import com.bribeno.morpheusmobile.ui.train.WorkoutTypeFragment
import com.bribeno.morpheusmobile.ui.viewmodels.navigation.NavViewModel
import com.bribeno.morpheusmobile.util.CancelListener
import com.bribeno.morpheusmobile.util.LocationHelper
import com.bribeno.morpheussdk.MorpheusSDK
import java.io.IOException
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatterBuilder
import java.time.format.TextStyle
import java.util.Date
import java.util.Locale
import rx.Observable
import rx.android.lifecycle.LifecycleEvent
import rx.subjects.BehaviorSubject

/**
 * Declared open so feature activities extend it; several methods test for or cast to NavActivity
 * or SettingsActivity, so behaviour depends on the concrete subclass.
 */
open class BaseActivity : AppCompatActivity() {
    /**
     * Built on first access from the application-wide component plus an ActivityModule bound to
     * this activity; the cast requires the Application to be a MorpheusApplication, otherwise the
     * first access throws ClassCastException.
     */
    private val component: BaseActivityComponent by lazy {
        DaggerBaseActivityComponent.builder()
                .morpheusComponent(application.let {
                    (it as MorpheusApplication).component()
                })
                .activityModule(ActivityModule(this))
                .build()
    }

    /**
     * Activity-scoped view model whose dependencies are supplied by component().inject in
     * onCreate, before any other code here reads it.
     */
    protected val navViewModel: NavViewModel by viewModels()

    fun component(): BaseActivityComponent = component

    /**
     * A BehaviorSubject replays the latest lifecycle event to new subscribers, so a subscriber
     * attaching after onResume immediately receives RESUME.
     */
    private val lifecycleSubject = BehaviorSubject.create<LifecycleEvent>()

    /**
     * Single modal reused by every show* progress method; only its text, and optionally its cancel
     * listener, change between uses. Assigned in onCreate.
     */
    protected lateinit var progressModal: ProgressModal

    fun lifecycle(): Observable<LifecycleEvent> = lifecycleSubject.asObservable()

    /**
     * Launcher for the permission contract supplied by the view model; it is registered in
     * onCreate because registerForActivityResult has to be called before the activity is started.
     */
    private lateinit var permissionsLauncher: ActivityResultLauncher<Set<String>>

    private lateinit var firmwareFileName: String
    /**
     * Only assigned for NavActivity and SettingsActivity; the Bluetooth helpers below check it for
     * null and skip the call, mostly with an error log, for other subclasses.
     */
    private var mBluetoothManager: MorpheusBluetoothManager? = null
    /**
     * Receiver installed through setLocationReceiver for the location enabled/absent broadcasts;
     * kept so it can be replaced or unregistered in onDestroy.
     */
    private var locationReceiver: BroadcastReceiver? = null
    private var firmwareDownloadlistener: DownloadFirmwareTask.DownloadFirmwareTaskListener? = null
    /**
     * Bluetooth/location explanation dialog shared by showMissingLocationPermissionsDialog, which
     * rebinds its button on each call.
     */
    var alertDialog: MorpheusAlertDialog? = null
    private var dbErrorDialog: MorpheusAlertDialog? = null
    private var makeScreenShotFlag = false

    /**
     * Bottom navigation view stored by setBottomBar; switchFragment toggles its visibility per
     * fragment type.
     */
    var customBottomBar: BottomNavigationView? = null
    /**
     * Guards the Health Connect provider-update dialog in checkAvailability so it is shown at most
     * once per activity instance.
     */
    var showed = false
    /**
     * Health Connect explanation dialog created at the end of onCreate; both permission callbacks
     * relaunch the request only while this dialog exists and is not showing.
     */
    var alertDialogOne: MorphHealthConnectAlertDialog? = null
    /**
     * Null until the view model first reports a grant, then true; checkHealthConnect skips the
     * availability check only when it is true.
     */
    var askedForHealthPermissions: Boolean? = null

    /**
     * Name of the device the Bluetooth manager last tried to connect to, or null when this
     * subclass has no manager.
     */
    fun getRecentlyConnectedDeviceName(): String? {
        return if (mBluetoothManager != null) {
            mBluetoothManager!!.getLastConnectingDeviceName()
        } else {
            Log.e(TAG, "BluetoothManager did not initiated")
            null
        }
    }

    /**
     * Order matters here: CREATE is emitted, then the view model is injected, then the modal,
     * manager, receiver and dialogs are created. The permission launcher must also be registered
     * in this method, before the activity starts.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.d(TAG, " onCreate: " + this.javaClass.simpleName)
        lifecycleSubject.onNext(LifecycleEvent.CREATE)

        // Injection comes before any view-model access below, including the PERMISSIONS set read
        // by the launcher callback.
        component().inject(navViewModel)
        progressModal = ProgressModal(this, R.style.mydialog)
        // Only these two activity types obtain the Bluetooth manager singleton; every other
        // subclass leaves it null.
        if (this is NavActivity || this is SettingsActivity) {
            mBluetoothManager = MorpheusBluetoothManager.getInstance(this)
        }

        // Registered for every subclass and unregistered unconditionally in onDestroy, so these
        // two calls must stay paired.
        registerExportedReceiver(
            serverErrorReceiver,
            IntentFilter(ON_SERVER_ERROR_ACTION)
        )

        alertDialog =
            MorpheusAlertDialog(this, getString(R.string.permissions_bt_explanations))

        // If the returned grant set lacks any of the view model's PERMISSIONS, and the Health
        // Connect dialog exists and is not visible, the request is launched again; exceptions from
        // relaunching are printed and swallowed.
        permissionsLauncher = registerForActivityResult(
            navViewModel.permissionsLauncher
        ) { granted ->
            if (granted.containsAll(navViewModel.PERMISSIONS)) {
                // Permissions are granted
            } else {
                try {
                    if (alertDialogOne != null && (!alertDialogOne!!.isShowing)) {
                        requestHealthConnectPermissions(false)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        // LiveData observer tied to this activity's lifecycle. True records that permissions are
        // granted, which stops checkHealthConnect from rechecking. False relaunches the request
        // under the same dialog condition as the launcher callback.
        navViewModel.googlePermissionsGranted.observe(this) {
            if (it) {
                askedForHealthPermissions = true
            } else {
                if (alertDialogOne != null && (!alertDialogOne!!.isShowing)) {
                    requestHealthConnectPermissions(false)
                }
            }
        }

        // Assigned after the launcher and observer are set up; until this line runs, their null
        // checks prevent any relaunch.
        alertDialogOne =
            MorphHealthConnectAlertDialog(
                this,
                getString(R.string.permissions_health_connect_explanations)
            )
    }

    /**
     * Launches the permission request through the registered launcher, printing rather than
     * throwing any failure, for example use before onCreate assigned the launcher. The Boolean?
     * parameter gives it the same shape as setTrainingOnboardingDismissed, so either can be passed
     * as the onboarding callback.
     */
    fun requestHealthConnectPermissions(showGoogle: Boolean?) {
        try {
            permissionsLauncher.launch(navViewModel.PERMISSIONS)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onStart() {
        super.onStart()
        lifecycleSubject.onNext(LifecycleEvent.START)
    }

    /**
     * Does nothing unless the view model's tracking setting check passes. If onboarding was
     * dismissed and permissions are not yet confirmed, it runs checkAvailability. If onboarding
     * was not dismissed, it hands the onboarding list a callback chosen by SDK level; that branch
     * requires this activity to be a NavActivity.
     */
    fun checkHealthConnect() {
        if (navViewModel.isGoogleFitTrackSettings()) {
            if (navViewModel.getHealthConnectOnboardingDismissed()) {
                if (askedForHealthPermissions != true) {
                    checkAvailability()
                }
            } else {
                (this as NavActivity).healthConnectOnboardingList(if (Build.VERSION.SDK_INT >= 34) ::requestHealthConnectPermissions else ::setTrainingOnboardingDismissed)
            }
        }
    }

    /**
     * Onboarding callback used below API 34; it re-enters checkHealthConnect, which runs the
     * availability check once the onboarding flag reads dismissed.
     */
    internal fun setTrainingOnboardingDismissed(showGoogle: Boolean?) {
        (this as? BaseActivity)?.apply {
            checkHealthConnect()
        }
    }


    /**
     * On every resume, an update already started in developer-triggered mode is resumed as an
     * immediate update flow. Its result returns to onActivityResult under MY_UPDATE_REQUEST.
     */
    override fun onResume() {
        super.onResume()

        Log.d(TAG, " onResume: " + this.javaClass.simpleName)
        lifecycleSubject.onNext(LifecycleEvent.RESUME)

        // check for version update
        val appUpdateManager = (application as MorpheusApplication).appUpdateManager()
        val appUpdateInfoTask = appUpdateManager.appUpdateInfo

        // The listener runs asynchronously once the update-info task succeeds; a failed task is
        // not handled here.
        appUpdateInfoTask.addOnSuccessListener { appUpdateInfo ->
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                try {
                    appUpdateManager.startUpdateFlowForResult(
                        appUpdateInfo,
                        AppUpdateType.IMMEDIATE,
                        this,
                        MY_UPDATE_REQUEST
                    )
                } catch (e: IntentSender.SendIntentException) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Stores the bar for switchFragment and installs a listener that accepts every selection
     * without navigating; returning true lets the tapped item display as selected.
     */
    fun setBottomBar(bottomBar: BottomNavigationView) {
        customBottomBar = bottomBar
        bottomBar.setOnItemSelectedListener { item ->
            true
        }
    }

    /**
     * PAUSE is emitted before super, so subscribers see it while the activity is still in the
     * resumed state; onStop follows the same order.
     */
    override fun onPause() {
        lifecycleSubject.onNext(LifecycleEvent.PAUSE)
        Log.d(TAG, " onPause: " + this.javaClass.simpleName)
        super.onPause()
    }

    override fun onStop() {
        lifecycleSubject.onNext(LifecycleEvent.STOP)
        Log.d(TAG, " onStop: " + this.javaClass.simpleName)
        super.onStop()
    }

    /**
     * DESTROY is emitted first. Then a visible modal is dismissed so its window does not outlive
     * the activity. The optional location receiver is unregistered, tolerating
     * IllegalArgumentException. Finally the server-error receiver from onCreate is unregistered.
     */
    override fun onDestroy() {
        lifecycleSubject.onNext(LifecycleEvent.DESTROY)
        Log.d(TAG, " onDestroy: " + this.javaClass.simpleName)
        super.onDestroy()

        if (progressModal.isShowing) {
            progressModal.dismiss()
        }

        if (locationReceiver != null) {
            try {
                unregisterReceiver(locationReceiver)
            } catch (exception: IllegalArgumentException) {
                Log.e(TAG, "Receiver was not be registered yet")
            }
        }

        unregisterReceiver(serverErrorReceiver)
    }

    /**
     * Logs every touch with its masked action and coordinates, then dispatches normally, returning
     * the framework's result unchanged.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        Log.d(
            TAG,
            "Touch event dispatched: " + ev.actionMasked + ", " + ev.x + ", " + ev.y
        )
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Dispatches by request code. The update flow is only logged. The location-settings resolution
     * is rebroadcast for the receiver from setLocationReceiver. The Bluetooth/location and
     * settings-screen returns ask the Bluetooth manager to check its services once all required
     * permissions are held.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        Log.d(TAG, "onActivityResult: $requestCode $resultCode")
        if (requestCode == MY_UPDATE_REQUEST) {
            Log.d(TAG, "version update response: $resultCode")
        } else if (resultCode == RESULT_OK && requestCode == MY_PERMISSIONS_REQUEST_BT_LOCATION) {
            if (mBluetoothManager != null && isPermissionGranted) {
                mBluetoothManager!!.neededServicesEnabled()
            }
        } else if (requestCode == LocationHelper.REQUEST_CHECK_LOCATION_SETTINGS) {
            // Example: resultCode RESULT_OK broadcasts LOCATION_ENABLED_ACTION; RESULT_CANCELED or
            // any other code broadcasts LOCATION_ABSENT_ACTION.
            val intent = Intent(if (resultCode == RESULT_OK) LocationHelper.LOCATION_ENABLED_ACTION else LocationHelper.LOCATION_ABSENT_ACTION)
            sendBroadcast(intent)
        } else if (requestCode == 2345) {
            if (mBluetoothManager != null && isPermissionGranted) {
                mBluetoothManager!!.neededServicesEnabled()
            }
        }
    }

    /**
     * Handles the four custom request codes; any other code does nothing beyond the call to super.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        when (requestCode) {
            MY_PERMISSIONS_REQUEST_BT_LOCATION -> {
                // On API 31+ the first three results must be granted to count as success.
                // Otherwise, when the live permission check still fails, a rationale test chooses
                // between re-showing the explanation dialog and opening the system settings page.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
                    if (grantResults.isNotEmpty()
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED
                        && grantResults[1] == PackageManager.PERMISSION_GRANTED
                        && grantResults[2] == PackageManager.PERMISSION_GRANTED
                    ) {
                        // permissions granted go on
                        Log.d(TAG, "Permission  granted - result")
                    } else if (!isPermissionGranted) {
                        Log.d(TAG, "Permission not granted - result")
                        // shouldShowRequestPermissionRationale returns false after a
                        // don't-ask-again denial, and also before any request, so openSettings is
                        // true when the combined expression is false. Example: coarse and fine
                        // true, BLUETOOTH_SCAN false, the other three true gives !((true||false)
                        // && true && true && true) = false, so the dialog is shown. If
                        // BLUETOOTH_CONNECT were false instead, the result is true and settings
                        // open.
                        val openSettings: Boolean = !((
                                (ActivityCompat.shouldShowRequestPermissionRationale(
                                    this,
                                    Manifest.permission.ACCESS_COARSE_LOCATION
                                ) && ActivityCompat.shouldShowRequestPermissionRationale(
                                    this,
                                    Manifest.permission.ACCESS_FINE_LOCATION
                                ))
                                        || ActivityCompat.shouldShowRequestPermissionRationale(
                                    this,
                                    Manifest.permission.BLUETOOTH_SCAN
                                ))
                                && ActivityCompat.shouldShowRequestPermissionRationale(
                            this,
                            Manifest.permission.BLUETOOTH_ADVERTISE
                        ) && ActivityCompat.shouldShowRequestPermissionRationale(
                            this,
                            Manifest.permission.BLUETOOTH_CONNECT
                        ) && ActivityCompat.shouldShowRequestPermissionRationale(
                            this,
                            Manifest.permission.BODY_SENSORS
                        ))
                        Log.d(TAG, openSettings.toString())
                        if (openSettings) {
                            Log.d(TAG, "open settings")
                            openAppSettings()
                        } else {
                            Log.d(TAG, "Show missing Location dialog")
                            showMissingLocationPermissionsDialog()
                        }
                    }
                } else {
                    // Below API 31 only three permissions are requested, and only the first result
                    // decides success.
                    if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        // permissions granted go on
                        Log.d(TAG, "Permission  granted - result")
                    } else if (!isPermissionGranted) {
                        Log.d(TAG, "Permission not granted - result")
                        // One rationale returning true is enough to show the dialog again;
                        // settings open only when all three return false. Example: only
                        // BODY_SENSORS true gives !(false || false || true) = false, so the dialog
                        // is shown.
                        val openSettings: Boolean = !(ActivityCompat.shouldShowRequestPermissionRationale(
                            this,
                            Manifest.permission.ACCESS_COARSE_LOCATION
                        ) || ActivityCompat.shouldShowRequestPermissionRationale(
                            this,
                            Manifest.permission.ACCESS_FINE_LOCATION
                        ) || ActivityCompat.shouldShowRequestPermissionRationale(
                            this,
                            Manifest.permission.BODY_SENSORS
                        ))
                        Log.d(TAG, openSettings.toString())
                        if (openSettings) {
                            Log.d(TAG, "open settings")
                            openAppSettings()
                        } else {
                            Log.d(TAG, "Show missing Location dialog")
                            showMissingLocationPermissionsDialog()
                        }
                    }
                }
            }
            // Empty results, which the framework delivers when the request is interrupted, count
            // as denied. A grant takes the screenshot immediately; a denial does nothing.
            MY_PERMISSIONS_REQUEST_WRITE_STORAGE_FOR_SCREENSHOT -> {
                var granted: Boolean = grantResults.isNotEmpty()
                granted =
                    granted && (grantResults[0] == PackageManager.PERMISSION_GRANTED)
                if (granted) {
                    // permissions granted go on
                    makeScreenShot()
                }
            }
            // A grant is reported to the view model with its request code. A denial hides the
            // progress modal and shows the explanation dialog, whose button asks again.
            MY_PERMISSIONS_REQUEST_WRITE_STORAGE_FOR_FIRMWARE -> {
                var granted: Boolean = grantResults.isNotEmpty()
                granted =
                    granted && (grantResults[0] == PackageManager.PERMISSION_GRANTED)
                if (granted) {
                    // permissions granted go on
                    navViewModel.setGrantedPermissions(requestCode)
                } else {
                    Log.d(TAG, "Write permissions request - not granted")
                    showProgress(false)
                    showMissingWritePermissionsDialog()
                }
            }
            // Same handling as the write case, but the follow-up dialog requests read access.
            MY_PERMISSIONS_REQUEST_READ_STORAGE_FOR_FIRMWARE -> {
                var granted: Boolean = grantResults.isNotEmpty()
                granted =
                    granted && (grantResults[0] == PackageManager.PERMISSION_GRANTED)
                if (granted) {
                    // permissions granted go on
                    navViewModel.setGrantedPermissions(requestCode)
                } else {
                    Log.d(TAG, "Read permissions request - not granted")
                    showProgress(false)
                    showMissingReadPermissionsDialog()
                }
            }
            else -> {
            }
        }
    }

    /**
     * Replaces any previous location receiver. The old one is unregistered, ignoring the error if
     * it was never registered, and the new one is registered for both the enabled and the absent
     * actions.
     */
    fun setLocationReceiver(receiver: BroadcastReceiver) {
        if (locationReceiver != null) {
            try {
                unregisterReceiver(locationReceiver)
            } catch (exception: IllegalArgumentException) {
                Log.e(TAG, "Receiver was not be registered yet")
            }
        }

        locationReceiver = receiver

        // Two registrations of one receiver with separate filters, so the receiver must tell the
        // actions apart; a single unregisterReceiver call removes both.
        registerExportedReceiver(receiver, IntentFilter(LocationHelper.LOCATION_ENABLED_ACTION))
        registerExportedReceiver(receiver, IntentFilter(LocationHelper.LOCATION_ABSENT_ACTION))
    }

    fun setScreenShotFlag(flag: Boolean = false) {
        Log.d(TAG, "Set screen shot flag: $flag")
        makeScreenShotFlag = flag
    }

    /**
     * For subclasses: shows the explanation dialog whenever any required location, Bluetooth or
     * body-sensor permission is missing.
     */
    protected fun checkNeededPermissions() {
        if (!isPermissionGranted) {
            Log.d(TAG, "PERMISSION NOT GRANTED")
            showMissingLocationPermissionsDialog()
        }
    }

    /**
     * Queries Health Connect availability for the given provider package. Unavailable returns
     * quietly. Provider-update-required shows the update dialog once, unless a recent ignore date
     * suppresses it. Every other case goes on to the view model's permission check.
     */
    private fun checkAvailability() {
        val providerPackageName = "com.google.android.apps.healthdata"
        val availabilityStatus = HealthConnectClient.getSdkStatus(this, providerPackageName)
        if (availabilityStatus == HealthConnectClient.SDK_UNAVAILABLE) {
            return // early return as there is no viable integration
        }
        if (availabilityStatus == HealthConnectClient.SDK_UNAVAILABLE_PROVIDER_UPDATE_REQUIRED && !showed) {
            // offer to open the Play Store page of the provider
            val ignoreDate = navViewModel.getHealthConnectIgnoreDate()
            if (ignoreDate != null) {
                // Parses text shaped like "EEE MMM dd HH:mm:ss <short zone> yyyy",
                // case-insensitively, with English day and month names.
                val oldFormatter = DateTimeFormatterBuilder()
                    .parseCaseInsensitive()
                    .appendPattern("EEE MMM dd HH:mm:ss ")
                    .appendZoneText(TextStyle.SHORT)
                    .appendPattern(" yyyy")
                    .toFormatter(Locale.ENGLISH)
                val date = ZonedDateTime.parse(
                    ignoreDate.replace("GMT", "GMT"),
                    oldFormatter
                )
                // The dialog stays suppressed while the ignore date is no earlier than now minus
                // three days. Example: ignored two days ago is not before that bound, so the
                // method returns; ignored four days ago falls through and shows the dialog.
                if (!date.isBefore(ZonedDateTime.now().minusDays(3))) {
                    return
                }
            }
            // The negative button carries the yes label; it opens the provider's listing with an
            // onboarding URL parameter and limits the intent to the Play Store package.
            alertDialogOne?.setNegativeButton(R.string.yes_label) { dialog, _ ->
                dialog.dismiss()
                val uriString =
                    "market://details?id=$providerPackageName&url=healthconnect%3A%2F%2Fonboarding"
                startActivity(
                    Intent(Intent.ACTION_VIEW).apply {
                        data = Uri.parse(uriString)
                        setPackage("com.android.vending")
                    }
                )
            }
            // The no button stores the current time only when the dialog's checkbox is ticked,
            // which starts the three-day suppression checked above.
            alertDialogOne?.setPositiveButton(R.string.no_label) { dialog, _ ->
                if (alertDialogOne?.checkBox?.isChecked == true) {
                    navViewModel.setHealthConnectIgnoreDate(Date())
                }
                dialog.dismiss()
            }
            // Set before showing, so later calls on this instance skip this branch even after
            // dismissal; the return also skips the permission check below.
            showed = true
            alertDialogOne?.show()
            return
        }
        // Reached for any status other than unavailable, and for update-required once the dialog
        // has been shown; exceptions from the view model are printed and swallowed.
        try {
            navViewModel.checkGooglePermissions()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Recomputed from the current permission state on every read: API 31+ requires all six listed
     * permissions, older versions the three location and body-sensor ones.
     */
    private val isPermissionGranted: Boolean
        get() {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                if (ContextCompat.checkSelfPermission(
                        this,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                    ) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(
                        this,
                        Manifest.permission.ACCESS_FINE_LOCATION
                    ) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(
                        this,
                        Manifest.permission.BLUETOOTH_CONNECT
                    ) == PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(
                        this,
                        Manifest.permission.BLUETOOTH_ADVERTISE
                    ) == PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(
                        this,
                        Manifest.permission.BLUETOOTH_SCAN
                    ) == PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(
                        this,
                        Manifest.permission.BODY_SENSORS
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    return true
                }
            } else {
                if (ContextCompat.checkSelfPermission(
                        this,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                    ) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(
                        this,
                        Manifest.permission.ACCESS_FINE_LOCATION
                    ) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(
                        this,
                        Manifest.permission.BODY_SENSORS
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    return true
                }
            }
            return false
        }

    /**
     * Reuses the shared dialog, rebinding its OK button on each call to issue the SDK-appropriate
     * request under MY_PERMISSIONS_REQUEST_BT_LOCATION, whose answer returns to
     * onRequestPermissionsResult. The dialog is not shown again while already visible.
     */
    private fun showMissingLocationPermissionsDialog() {
        alertDialog?.setNegativeButton(
            R.string.ok_label
        ) { dialog, _ ->
            dialog.dismiss()
            Log.d(TAG, "Show RequestPermission")
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
                // Array order matters: the API 31+ result branch reads indices 0 to 2, which are
                // coarse location, fine location and Bluetooth advertise.
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf(
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.BLUETOOTH_ADVERTISE,
                        Manifest.permission.BLUETOOTH_SCAN,
                        Manifest.permission.BLUETOOTH_CONNECT,
                        Manifest.permission.BODY_SENSORS,
                    ),
                    MY_PERMISSIONS_REQUEST_BT_LOCATION
                )
            } else {
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf(
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.BODY_SENSORS,
                    ),
                    MY_PERMISSIONS_REQUEST_BT_LOCATION
                )
            }
        }
        if (alertDialog != null) {
            if (!alertDialog!!.isShowing) {
                Log.d(TAG, "Show permission dialog")
                alertDialog!!.show()
            }
        } else {
            Log.d(TAG, "Dialog is null")
        }
    }

    /**
     * Opens this app's system details page with request code 2345. On return, onActivityResult
     * asks the Bluetooth manager to check its services if permissions are now held.
     */
    private fun openAppSettings() {
        Log.d(TAG, "SETTINGS OPEN")
        val intent = Intent()
        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        val uri: Uri = Uri.fromParts("package", packageName, null)
        intent.data = uri
        startActivityForResult(intent, 2345)
    }

    /**
     * Builds a fresh dialog on each call; its OK button repeats the write-storage request, whose
     * answer returns to the firmware write branch. Nothing is shown while the activity is
     * finishing.
     */
    private fun showMissingWritePermissionsDialog() {
        val permissionsDialog = MorpheusAlertDialog(
            this@BaseActivity,
            getString(R.string.permissions_firmware_explanations)
        )
        permissionsDialog.setNegativeButton(
            R.string.ok_label
        ) { dialog, _ ->
            dialog.dismiss()

            ActivityCompat.requestPermissions(
                this@BaseActivity,
                arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                MY_PERMISSIONS_REQUEST_WRITE_STORAGE_FOR_FIRMWARE
            )
        }
        if (!isFinishing) {
            permissionsDialog.show()
        }
    }

    /**
     * Read-access counterpart of the write dialog, feeding
     * MY_PERMISSIONS_REQUEST_READ_STORAGE_FOR_FIRMWARE.
     */
    private fun showMissingReadPermissionsDialog() {
        val permissionsDialog = MorpheusAlertDialog(
            this@BaseActivity,
            getString(R.string.permissions_firmware_explanations)
        )
        permissionsDialog.setNegativeButton(
            R.string.ok_label
        ) { dialog, _ ->
            dialog.dismiss()
            Log.d(TAG, "Show read permission request")
            ActivityCompat.requestPermissions(
                this@BaseActivity,
                arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE),
                MY_PERMISSIONS_REQUEST_READ_STORAGE_FOR_FIRMWARE
            )
        }
        permissionsDialog.show()
    }

    /**
     * Shows the bottom bar only for the five top-level fragment types and hides it otherwise. It
     * then replaces the content frame and adds a back-stack entry, so Back returns to the previous
     * fragment.
     */
    open fun switchFragment(fragment: BaseFragment) {
        Log.d(TAG, "switchFragment: " + fragment.javaClass.simpleName)
        customBottomBar?.visibility = when (fragment) {
            is HomeFragment,
            is ChallengeListViewFragment,
            is WorkoutTypeFragment,
            is MenuWebContentFragment,
            is MenuFragment -> View.VISIBLE

            else -> View.GONE
        }
        supportFragmentManager
                .beginTransaction()
                .replace(R.id.content_frame, fragment)
                .addToBackStack(null)
                .commit()
    }

    /**
     * Replaces the content frame without a back-stack entry, so there is no earlier state to pop
     * back to.
     */
    open fun addFirstFragment(fragment: BaseFragment) {
        Log.d(TAG, "addFirstFragment: " + fragment.javaClass.simpleName)
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.content_frame, fragment)
            .commit()
    }

    /**
     * commitAllowingStateLoss lets the removal run even after state has been saved, at the cost
     * that it may not survive activity recreation.
     */
    fun removeFragment(fragment: BaseFragment) {
        Log.d(TAG, "removeFragment: " + fragment.javaClass.simpleName)
        supportFragmentManager
                .beginTransaction()
                .remove(fragment)
                .commitAllowingStateLoss()
    }

    /**
     * Each progress helper sets the shared modal's text and then defers to showModal, so the last
     * caller's text is what a visible modal displays.
     */
    fun showProgress(show: Boolean) {
        Log.d(TAG, "showProgress: $show")
        progressModal.setText(getString(R.string.loading_label))
        showModal(show)
    }

    /**
     * Sets the loading text only when nothing is visible, so a message already on screen, such as
     * reconnecting, is not overwritten.
     */
    fun showProgressIfNotExists() {
        if (!progressModal.isShowing) {
            progressModal.setText(getString(R.string.loading_label))
            showModal(true)
        }
    }

    /**
     * Keeps the current text when the modal is already visible, otherwise uses the loading label,
     * then returns the observable ReactiveUIObservables builds for the modal.
     */
    fun showProgressObservable(): Observable<Void?> {
        var string = getString(R.string.loading_label)
        if (progressModal.isShowing) {
            string = progressModal.text
        }

        return showProgressObservable(string)
    }

    private fun showProgressObservable(text: String): Observable<Void?> {
        progressModal.setText(text)
        return ReactiveUIObservables.onProgressShow(progressModal)
    }

    fun showReconnect(show: Boolean) {
        Log.d(TAG, "showReconnect: $show")
        progressModal.setText(getString(R.string.reconnecting_label))
        showModal(show)
    }

    fun showRecoveryCalculations(show: Boolean) {
        Log.d(TAG, "showRecoveryCalculations: $show")
        progressModal.setText(getString(R.string.recovery_calculate_recovery_message))
        showModal(show)
    }

    fun showRecoveryReCalculations(show: Boolean) {
        Log.d(TAG, "showRecoveryReCalculations: $show")
        progressModal.setText(
            getString(R.string.recovery_recalculate_recovery_message)
        )
        showModal(show)
    }

    /**
     * Both custom variants show arbitrary text on the same modal; the second also installs a
     * cancel listener on it.
     */
    fun showCustomProgress(show: Boolean, text: String) {
        Log.d(TAG, "showCustomProgress: " + show + ", " + text)
        progressModal.setText(text)
        showModal(show)
    }

    fun showCustomProgress(show: Boolean, text: String, listener: CancelListener) {
        Log.d(TAG, "showCustomProgress with cancel listener: " + show + ", " + text)
        progressModal.setText(text)
        progressModal.setCancelClickListener(listener)
        showModal(show)
    }

    /**
     * Skips everything while the activity is finishing. Show and dismiss are each skipped when the
     * modal is already in the requested state, so repeated calls are harmless.
     */
    private fun showModal(show: Boolean) {
        if (!isFinishing) {
            if (show) {
                if (!progressModal.isShowing) {
                    progressModal.show()
                }
            } else {
                if (progressModal.isShowing) {
                    progressModal.dismiss()
                }
            }
        }
    }

    /**
     * An empty message is logged but produces no toast.
     */
    fun showErrorToast(message: String) {
        Log.d(TAG, "showErrorToast: $message")
        if (message.isNotEmpty()) {
            Toast.makeText(this, message, Toast.LENGTH_LONG).show()
        }
    }

    /**
     * One-button themed dialog whose button only dismisses it; the label comes from the given
     * string resource id.
     */
    fun showAlert(message: String, buttonTitleStringId: Int) {
        Log.d(TAG, "showAlert: $message")
        val dialog = MorphThemeAlertDialog(this, message, false)
        dialog.setPositiveButton(buttonTitleStringId) { innerDialog: DialogInterface, _: Int ->
            innerDialog.dismiss()
        }
        dialog.showDialog()
    }

    /**
     * Below API 29, writing to shared storage needs WRITE_EXTERNAL_STORAGE, so the permission is
     * requested and the capture follows from the result handler. From API 29 no permission is
     * needed and the capture runs 200 ms later on the main looper.
     */
    fun attemptMakeScreenShot() {
        Log.d(TAG, "attemptMakeScreenShot")

        val permission = ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
        val needRequestPermissions = permission != PackageManager.PERMISSION_GRANTED &&
                Build.VERSION.SDK_INT < Build.VERSION_CODES.Q

        if (needRequestPermissions) {
            ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                MY_PERMISSIONS_REQUEST_WRITE_STORAGE_FOR_SCREENSHOT
            )
        } else {
            // take the screenshot on the main thread after a short delay
            val handler = Handler(Looper.getMainLooper())
            handler.postDelayed(
                {
                    makeScreenShot()
                }, 200
            )
        }
    }

    /**
     * Captures the root of the content view, stores it as "<app name>.png" in MediaStore and opens
     * the share chooser; a null URI from store shows the share-failed toast instead.
     */
    private fun makeScreenShot() {
        Log.d(TAG, "makeScreenShot")
        // share
        val content = window.decorView.findViewById<View>(android.R.id.content)
        val bitmap = getScreenShot(content)
        val applicationName = getString(R.string.app_name)
        val fileName = "$applicationName.png"
        val uri = store(bitmap, fileName)
        if (uri != null) {
            sendImage(uri)
        } else {
            showErrorToast(
                getString(R.string.result_share_failed_message)
            )
        }
    }

    /**
     * Enabling the drawing cache renders the root view into a cache bitmap. createBitmap copies it
     * before the cache is disabled, so the returned bitmap does not depend on the view's cache.
     */
    private fun getScreenShot(view: View): Bitmap {
        Log.d(TAG, "getScreenShot")
        val screenView = view.rootView
        screenView.isDrawingCacheEnabled = true
        val bitmap = Bitmap.createBitmap(screenView.drawingCache)
        screenView.isDrawingCacheEnabled = false
        return bitmap
    }

    /**
     * Inserts a MediaStore row with name, PNG type and dimensions, then writes the bitmap into it.
     * It returns null when the insert yields no row, when compression fails, or on IOException.
     * PNG is lossless, so the quality value 85 has no effect.
     */
    private fun store(bm: Bitmap, fileName: String): Uri? {
        Log.d(TAG, "store screenshot: $fileName")
        // API 29+ addresses the primary external volume explicitly; older versions use the legacy
        // external content URI.
        val collection = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            MediaStore.Images.Media.getContentUri(
                MediaStore.VOLUME_EXTERNAL_PRIMARY
            )
        } else {
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        }
        val newImage = ContentValues()
        newImage.put(MediaStore.Images.Media.DISPLAY_NAME, fileName)
        newImage.put(MediaStore.Images.Media.MIME_TYPE, "image/png")
        newImage.put(MediaStore.Images.Media.WIDTH, bm.width)
        newImage.put(MediaStore.Images.Media.HEIGHT, bm.height)

        val imageUri: Uri?
        try {
            imageUri = contentResolver.insert(collection, newImage)
            if (imageUri == null) {
                return null
            }
            // use closes the output stream on both the success and the failure return.
            contentResolver.openOutputStream(imageUri).use { out ->
                return if (bm.compress(Bitmap.CompressFormat.PNG, 85, out!!)) {
                    imageUri
                } else {
                    null
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Shares through the system chooser, granting the receiving app read access to the content
     * URI; if no activity can handle it, a toast is shown instead.
     */
    private fun sendImage(uri: Uri) {
        Log.d(TAG, "sendImage")
        // share
        val shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri)
        shareIntent.type = "image/*"
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

        try {
            this.startActivity(
                Intent.createChooser(
                    shareIntent, getString(R.string.result_share_title_label)
                )
            )
        } catch (exception: ActivityNotFoundException) {
            showErrorToast(getString(R.string.result_no_share_app_message))
        }
    }

    /**
     * Unlike the resume check, this starts a new immediate update when one is available and that
     * type is allowed. The result returns to onActivityResult under MY_UPDATE_REQUEST, where it is
     * only logged.
     */
    fun checkUpdateAvailability() {
        Log.d(TAG, "checkUpdateAvailability")
        // check for version update
        val appUpdateManager = (application as MorpheusApplication).appUpdateManager()
        val appUpdateInfoTask = appUpdateManager.appUpdateInfo
        appUpdateInfoTask.addOnSuccessListener { appUpdateInfo ->
            Log.d(
                TAG, "version update check result: " + appUpdateInfo.updateAvailability()
                        + " priority: " + appUpdateInfo.updatePriority()
            )
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE &&
                appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)
            ) {
                Log.d(TAG, "version update available")
                try {
                    appUpdateManager.startUpdateFlowForResult(
                        appUpdateInfo,
                        AppUpdateType.IMMEDIATE,
                        this,
                        MY_UPDATE_REQUEST
                    )
                } catch (e: IntentSender.SendIntentException) {
                    Log.e(TAG, "version update error: " + e.message)
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Device lookups and saves delegate to the view model, keyed by the device type constant.
     */
    fun getBluetoothDeviceAddress(deviceType: Int): String? {
        return navViewModel.getBluetoothDeviceAddress(deviceType)
    }

    fun getBluetoothDeviceName(deviceType: Int): String? {
        return navViewModel.getBluetoothDeviceName(deviceType)
    }

    fun saveBluetoothDevice(address: String, deviceType: Int, deviceName: String?) {
        navViewModel.saveBluetoothDeviceAddress(address, deviceType, deviceName)
    }

    /**
     * Returns true whenever an address is stored for the type, whether or not a connection attempt
     * can start; it returns false, showing nothing, when no address is stored.
     */
    fun reconnectToBluetoothDeviceByType(
        deviceType: Int,
        listener: MorpheusBluetoothListener,
        showProgressBar: Boolean = true,
    ): Boolean {
        Log.d(TAG, "Reconnect to device type: $deviceType")
        var result = false
        val address = getBluetoothDeviceAddress(deviceType)
        if (address != null) {
            result = true
            // With showProgressBar false this goes through showModal(false), so it also dismisses
            // a modal that is already visible.
            showReconnect(showProgressBar)
            if (mBluetoothManager != null) {
                mBluetoothManager!!.reconnectToBluetoothDevice(address, listener)
            } else {
                Log.e(TAG, "BluetoothManager did not initiated")
            }
        } else {
            Log.d(TAG, "Previous device of type: $deviceType is unknown")
        }
        return result
    }

    /**
     * Starts a device scan for the type with the strength flag false; the optional name filter is
     * passed through unchanged.
     */
    fun showDevicesListForType(
        deviceType: Int,
        listener: MorpheusBluetoothListener,
        mainView: View,
        deviceNameFilter: String? = null
    ) {
        if (mBluetoothManager != null) {
            mBluetoothManager!!.startScanForDevices(
                deviceType, listener, mainView, false,
                deviceNameFilter
            )
        } else {
            Log.e(TAG, "BluetoothManager did not initiated")
        }
    }

    /**
     * Forwards the device-list cancel to the manager and does nothing when there is none.
     */
    fun deviceListCancelButtonClicked() {
        if (mBluetoothManager != null) {
            mBluetoothManager!!.deviceListCancelButtonClicked()
        }
    }

    /**
     * Same scan as showDevicesListForType but with the strength flag set to true.
     */
    fun showStrengthDevicesListForType(
        deviceType: Int, listener: MorpheusBluetoothListener, mainView: View,
        deviceNameFilter: String? = null
    ) {
        if (mBluetoothManager != null) {
            mBluetoothManager!!.startScanForDevices(
                deviceType, listener, mainView, true,
                deviceNameFilter
            )
        } else {
            Log.e(TAG, "BluetoothManager did not initiated")
        }
    }

    /**
     * Clears the connection listener first, then disconnects.
     */
    fun endBluetoothConnection() {
        Log.d(TAG, "endBluetoothConnection()")
        if (mBluetoothManager != null) {
            mBluetoothManager!!.cleanConnectionListener()
            mBluetoothManager!!.disconnectBluetooth()
        } else {
            Log.e(TAG, "BluetoothManager did not initiated")
        }
    }

    /**
     * Only detaches the connection listener; the connection itself is left as it is.
     */
    fun disableBluetoothListener() {
        Log.d(TAG, "disableBluetoothListener()")
        if (mBluetoothManager != null) {
            mBluetoothManager!!.cleanConnectionListener()
        } else {
            Log.e(TAG, "BluetoothManager did not initiated")
        }
    }

    /**
     * Returns an empty string, never null, when no address is stored or the SDK has no device for
     * that address.
     */
    fun getConnectedDeviceNameByType(deviceType: Int): String {
        var result = ""
        val address = getBluetoothDeviceAddress(deviceType)
        if (address != null) {
            val device = MorpheusSDK.getInstance().getDeviceByAddress(address)
            result = device?.getName() ?: ""
        }
        return result
    }

    /**
     * The history device gets the workout-sync message; every other type gets the recovery
     * message.
     */
    fun showIncompatibleDeviceDialog(deviceType: Int) {
        // The history device gets the workout-sync message; every other type gets the recovery
        // message.
        val incompatibleDeviceMessageId: String = if (deviceType == BluetoothDevices.HISTORYDATA_DEVICE) {
            getString(R.string.workout_synch_wrong_device_message)
        } else {
            getString(R.string.recovery_wrong_device_message)
        }

        val permissionsDialog = MorpheusAlertDialog(
            this@BaseActivity,
            incompatibleDeviceMessageId
        )
        // Cancel closes the manager's device window and restarts scanning for the same type.
        permissionsDialog.setPositiveButton(
            R.string.cancel_label
        ) { dialog: DialogInterface, _: Int ->
            dialog.dismiss()
            if (mBluetoothManager != null) {
                mBluetoothManager!!.getDeviceWindow().dismiss()
                mBluetoothManager!!.startScanForDevicesAgain(deviceType)
            } else {
                Log.e(TAG, "BluetoothManager did not initiated")
            }
        }
        // The connect button only dismisses the dialog.
        permissionsDialog.setSecondButton(
            R.string.connect_label
        ) { dialog: DialogInterface, _: Int ->
            dialog.dismiss()
        }
        if (!isFinishing) {
            permissionsDialog.show()
        }
    }

    /**
     * Forwards to the manager and does nothing when there is none.
     */
    fun startAutoConnectBluetoothDevice(
        deviceType: Int,
        deviceName: String,
        deviceToConnectAddress: String,
        listener: MorpheusBluetoothListener,
        mainView: View
    ) {
        if (mBluetoothManager != null) {
            mBluetoothManager!!.startAutoConnectBluetoothDevice(
                deviceType, deviceName, deviceToConnectAddress, listener, mainView
            )
        }
    }

    /**
     * onRequestPermissionsResult and onActivityResult dispatch on these request codes. They must
     * stay distinct from each other, from 2345 and from LocationHelper's settings request code.
     */
    companion object {
        internal const val TAG = "BaseActivity"
        const val MY_PERMISSIONS_REQUEST_BT_LOCATION = 103
        const val MY_PERMISSIONS_REQUEST_WRITE_STORAGE_FOR_SCREENSHOT = 104
        const val MY_PERMISSIONS_REQUEST_WRITE_STORAGE_FOR_FIRMWARE = 105
        const val MY_PERMISSIONS_REQUEST_READ_STORAGE_FOR_FIRMWARE = 106
        const val MY_UPDATE_REQUEST = 107
        /**
         * Broadcast action that makes every live instance of this activity show the
         * server-unavailable toast.
         */
        const val ON_SERVER_ERROR_ACTION = "on_server_error_action"
    }

    /**
     * A property initializer, so the receiver exists before onCreate registers it; the toast uses
     * the application context rather than this activity.
     */
    private val serverErrorReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            Toast.makeText(
                MorpheusApplication.getAppContext(),
                MorpheusApplication.getAppContext().getString(R.string.login_error_server_unavailable),
                Toast.LENGTH_LONG
            ).show()
        }
    }

    /**
     * On API 33+ the receiver is registered with RECEIVER_EXPORTED, which lets broadcasts from
     * other apps reach it; older versions pass flags 0.
     */
    protected fun registerExportedReceiver(receiver: BroadcastReceiver?, filter: IntentFilter) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED)
        } else {
            registerReceiver(receiver, filter, 0)
        }
    }
}
