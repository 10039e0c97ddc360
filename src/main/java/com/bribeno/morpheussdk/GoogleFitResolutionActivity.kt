/*
 * Launches Health Connect's permission request once, on first creation; the result contract
 * registered at construction reports the granted set, which picks AuthorizationActivity's OK or
 * FAIL action before the activity finishes.
 */
package com.bribeno.morpheussdk

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.health.connect.client.PermissionController
import androidx.health.connect.client.permission.HealthPermission
import androidx.health.connect.client.records.DistanceRecord
import androidx.health.connect.client.records.SleepSessionRecord
import androidx.health.connect.client.records.StepsRecord
import androidx.health.connect.client.records.TotalCaloriesBurnedRecord

/**
 * Asks Health Connect for the read permissions GoogleFitConnectorNew needs, broadcasts the
 * outcome as an authorization result for the provider "google_fit" and closes.
 */
class GoogleFitResolutionActivity : ComponentActivity() {

    private val permissions = setOf(
        HealthPermission.getReadPermission(SleepSessionRecord::class),
        HealthPermission.getReadPermission(StepsRecord::class),
        HealthPermission.getReadPermission(DistanceRecord::class),
        HealthPermission.getReadPermission(TotalCaloriesBurnedRecord::class)
    )

    /**
     * Registered as a field so it exists before the activity starts, as the result API requires;
     * after recreation the answer still comes back here.
     */
    private val request = registerForActivityResult(PermissionController.createRequestPermissionResultContract()) { granted ->
        val action = if (granted.containsAll(permissions)) AuthorizationActivity.ACTION_AUTHORIZE_OK else AuthorizationActivity.ACTION_AUTHORIZE_FAIL
        sendBroadcast(Intent(action).putExtra(AuthorizationActivity.AUTH_PROVIDER, PROVIDER))
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A recreated activity skips the launch, since the request already open delivers its
        // result to the callback.
        if (savedInstanceState == null) request.launch(permissions)
    }

    companion object {
        const val PROVIDER = "google_fit"

        /**
         * NEW_TASK lets a context that is not an activity start this screen.
         */
        fun createIntent(context: Context): Intent =
            Intent(context, GoogleFitResolutionActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }
}
