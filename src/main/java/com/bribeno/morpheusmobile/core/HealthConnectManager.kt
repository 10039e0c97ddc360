package com.bribeno.morpheusmobile.core

import android.content.Context
import android.os.Build
import androidx.activity.result.contract.ActivityResultContract
import androidx.health.connect.client.HealthConnectClient
import androidx.health.connect.client.PermissionController

/**
 * Lowest API level treated as supported; O_MR1 is API 27.
 */
const val MIN_SUPPORTED_SDK = Build.VERSION_CODES.O_MR1

/**
 * Health Connect's permissions for this app. The client is made on first use, and only where
 * Health Connect is installed.
 */
class HealthConnectManager(private val context: Context) {

    private val healthConnectClient by lazy { HealthConnectClient.getOrCreate(context) }

    private val availability: HealthConnectAvailability
        get() = when {
            Build.VERSION.SDK_INT < MIN_SUPPORTED_SDK -> HealthConnectAvailability.NOT_SUPPORTED
            HealthConnectClient.getSdkStatus(context) == HealthConnectClient.SDK_AVAILABLE -> HealthConnectAvailability.INSTALLED
            else -> HealthConnectAvailability.NOT_INSTALLED
        }

    /** False where Health Connect is missing, as no permission can be held there. */
    suspend fun hasAllPermissions(permissions: Set<String>): Boolean {
        return availability == HealthConnectAvailability.INSTALLED &&
            healthConnectClient.permissionController.getGrantedPermissions().containsAll(permissions)
    }

    fun requestPermissionsActivityContract(): ActivityResultContract<Set<String>, Set<String>> {
        return PermissionController.createRequestPermissionResultContract()
    }
}
