/*
 * Lists whether Health Connect is installed, missing, or unsupported by the OS version.
 */
package com.bribeno.morpheusmobile.core

enum class HealthConnectAvailability {
    INSTALLED,
    NOT_INSTALLED,
    NOT_SUPPORTED
}
