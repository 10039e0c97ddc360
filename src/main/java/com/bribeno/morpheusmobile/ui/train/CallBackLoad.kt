/*
 * BlueZoneinterval implements this and registers itself on its bottom sheet through setCallBack.
 */
package com.bribeno.morpheusmobile.ui.train

import android.os.Bundle

interface CallBackLoad {
    fun callBackCloseDialog(bundle: Bundle?)
}
