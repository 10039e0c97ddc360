/*
 * Shows a yes/no confirmation bottom sheet that opens fully expanded and dismisses itself when
 * dragged hidden. onStart sets up the sheet behaviour: it replaces the state callback, then
 * expands with collapse skipped. Yes notifies the registered CallBackConfirmation before closing,
 * and No just closes.
 */
package com.bribeno.morpheusmobile.ui.train

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.bribeno.morpheusmobile.R

class IntervalConfirmationBottomSheet: BottomSheetDialogFragment() {
    private lateinit var bottomSheetBehavior: BottomSheetBehavior<*>
    private var sheetCallback: BottomSheetBehavior.BottomSheetCallback? = null
    private lateinit var bottomSheet: ViewGroup
    private var mCallBackConfirmation: CallBackConfirmation? = null

    override fun onStart() {
        super.onStart()
        val dialog = dialog

        bottomSheet = dialog!!.findViewById<View>(R.id.design_bottom_sheet) as ViewGroup
        bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet!!)
        // MATCH_PARENT is -1, the same value as BottomSheetBehavior.PEEK_HEIGHT_AUTO, so the
        // behaviour uses its automatic peek height.
        bottomSheetBehavior.peekHeight = ViewGroup.LayoutParams.MATCH_PARENT

        // Swapping callbacks keeps one listener registered across repeated onStart calls.
        sheetCallback?.let { bottomSheetBehavior.removeBottomSheetCallback(it) }
        sheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // A hidden sheet dismisses the fragment so no invisible dialog remains.
                if (BottomSheetBehavior.STATE_HIDDEN == newState) {
                    dismiss()
                }
            }
            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
        }.also { bottomSheetBehavior.addBottomSheetCallback(it) }

        expandBottomSheet(bottomSheetBehavior);
    }

    private fun expandBottomSheet(bottomSheetBehavior: BottomSheetBehavior<*>) {
        // Skipping collapse means a drag down from expanded goes directly to hidden.
        bottomSheetBehavior.skipCollapsed = true
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.layout_interval_confirm_bottomsheet, container, false)
        val mButtonYes = view!!.findViewById<AppCompatButton>(R.id.mButtonYes)
        val mButtonNo = view!!.findViewById<AppCompatButton>(R.id.mButtonNo)

        mButtonYes.setOnClickListener { view ->
            if (mCallBackConfirmation != null) {
                // The receiver is called before dismiss. With no receiver set, Yes behaves like
                // No.
                mCallBackConfirmation!!.callBackYes()
            }
            dismiss()
        }

        // No never notifies the receiver, so the caller learns nothing of a decline.
        mButtonNo.setOnClickListener { view ->
            dismiss()
        }

        return view;
    }

    /**
     * Replaces any earlier receiver, and only the latest one is told about Yes.
     */
    fun setCallBack(callBackConfirmation: CallBackConfirmation) {
        mCallBackConfirmation = callBackConfirmation
    }
}
