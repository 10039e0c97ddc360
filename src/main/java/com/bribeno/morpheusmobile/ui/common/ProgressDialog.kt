/*
 * A borderless dialog that the user cannot dismiss, showing a RecoveryGauge from the
 * progress_percent_popup layout wired to a text label. Callers push values through
 * setProgressValue.
 */
package com.bribeno.morpheusmobile.ui.common

import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Window
import android.widget.TextView

import com.bribeno.morpheusmobile.R

class ProgressDialog(var activity: BaseActivity) : Dialog(activity) {
    var progressGauge: RecoveryGauge? = null

    /**
     * Dialog runs onCreate on first show, so progressGauge stays null and setProgressValue does
     * nothing until then.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window!!.setBackgroundDrawable(ColorDrawable(0)) // transparent background

        setContentView(R.layout.progress_percent_popup)

        val progressGaugeLabel = findViewById<TextView>(R.id.progress_change_label)
        progressGauge = findViewById(R.id.progress_gauge)
        if (progressGauge != null) {
            progressGauge!!.setTxtValueView(progressGaugeLabel)
        }

        // Neither Back nor a tap outside dismisses it; code must call dismiss.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }

    /**
     * Animates by default.
     */
    fun setProgressValue(progressValue: Int) {
        if (progressGauge != null) {
            progressGauge!!.refreshValue(progressValue, true)
        }
    }

    fun setProgressValue(progressValue: Int, showAnimation: Boolean) {
        if (progressGauge != null) {
            progressGauge!!.refreshValue(progressValue, showAnimation)
        }
    }

    companion object {
        val TAG = "ProgressDialog"
    }
}
