package com.bribeno.morpheusmobile.core

import android.os.Build

/**
 * Lowest API level treated as supported; O_MR1 is API 27.
 */
const val MIN_SUPPORTED_SDK = Build.VERSION_CODES.O_MR1
