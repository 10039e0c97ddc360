/*
 * Shows a full-screen dialog after an interval finishes and reports the user's choice through an
 * IntervalCompleteCallBack. The caller registers the callback with the setter before any button is
 * pressed. The No button calls callBackEnd and the Yes button calls callBackContinue, and each
 * then dismisses the dialog.
 */
package com.bribeno.morpheusmobile.ui.train.customview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.DialogFragment
import com.bribeno.morpheusmobile.R
import com.bribeno.morpheusmobile.ui.train.IntervalCompleteCallBack

class IntervalCompletionDialog : DialogFragment() {

    /**
     * Stays null until the setter runs, and while it is null both buttons only dismiss the dialog.
     */
    private var mIntervalCompleteCallBack: IntervalCompleteCallBack? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Replaces the window's default background with the alpha_65 color resource.
        dialog!!.window?.setBackgroundDrawableResource(R.color.alpha_65)
        // inflate the layout
        val view = inflater.inflate(R.layout.interval_completion_dialog, container, false)
        val buttonNo = view.findViewById<AppCompatButton>(R.id.mButtonNo)
        val buttonYes = view.findViewById<AppCompatButton>(R.id.mButtonYes)
        buttonNo.setOnClickListener {
            mIntervalCompleteCallBack?.callBackEnd()
            dismiss()
        }
        buttonYes.setOnClickListener {
            mIntervalCompleteCallBack?.callBackContinue()
            dismiss()
        }
        return view
    }

    override fun onStart() {
        super.onStart()
        // Sets the window to the display's full pixel width and height each time the dialog
        // starts.
        val width = resources.displayMetrics.widthPixels
        val height = resources.displayMetrics.heightPixels
        dialog!!.window?.setLayout(width, height)
    }

    fun setIntervalCompleteCallBack(intervalCompleteCallBack: IntervalCompleteCallBack) {
        mIntervalCompleteCallBack = intervalCompleteCallBack
    }
}
