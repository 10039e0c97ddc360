/*
 * Shows a bottom sheet with camera, gallery and cancel options and forwards the chosen option to a
 * CallBackPhotoPicker registered through setCallBack. onCreateView wires each option to call the
 * callback, if one is set, and then dismiss the sheet; cancel only dismisses. onStart finds the
 * dialog's sheet container, opens it fully expanded with the collapsed state skipped, and attaches
 * a state callback that dismisses the fragment once the sheet is swiped hidden. The callback is
 * kept in a field so that a repeated onStart replaces it instead of adding a second one.
 */
package com.bribeno.morpheusmobile.ui.menu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.bribeno.morpheusmobile.R

class PhotoPickerBottomSheet: BottomSheetDialogFragment() {

    private lateinit var bottomSheet: ViewGroup
    private lateinit var bottomSheetBehavior: BottomSheetBehavior<*>
    private var sheetCallback: BottomSheetBehavior.BottomSheetCallback? = null
    /**
     * Null until setCallBack is called; until then the camera and gallery taps only dismiss the
     * sheet.
     */
    private var callBackPhotoPicker: CallBackPhotoPicker? = null

    override fun onStart() {
        super.onStart()
        // Throws NullPointerException if the fragment has no dialog at this point.
        val dialog = dialog!!
        // The cast fails if the dialog layout has no view with this Material sheet container id.
        bottomSheet =
            dialog.findViewById<View>(R.id.design_bottom_sheet) as ViewGroup
        bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet)
        bottomSheetBehavior.peekHeight = BottomSheetBehavior.PEEK_HEIGHT_AUTO
        sheetCallback?.let { bottomSheetBehavior.removeBottomSheetCallback(it) }
        sheetCallback = object :
            BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(
                bottomSheet: View,
                newState: Int,
            ) {
                if (BottomSheetBehavior.STATE_HIDDEN == newState) {
                    dismiss()
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
        }.also { bottomSheetBehavior.addBottomSheetCallback(it) }
        expandBottomSheet(bottomSheetBehavior)
    }

    private fun expandBottomSheet(behavior: BottomSheetBehavior<*>) {
        // With collapsing skipped, a downward swipe goes straight to hidden, which the state
        // callback turns into dismiss().
        behavior.skipCollapsed = true
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    /**
     * Held only in a plain field, so a fragment the system recreates starts without a callback.
     */
    fun setCallBack(callBackPhotoPicker: CallBackPhotoPicker) {
        this.callBackPhotoPicker = callBackPhotoPicker
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view: View = inflater.inflate(R.layout.layout_photo_picker_bottomsheet, container, false)
        val textViewTitleCamera = view.findViewById<AppCompatTextView>(R.id.mTextViewTitleCamera)
        val textViewTitleGallery = view.findViewById<AppCompatTextView>(R.id.mTextViewTitleGallery)
        val textViewTitleCancel = view.findViewById<AppCompatTextView>(R.id.mTextViewTitleCancel)

        textViewTitleCamera.setOnClickListener{
            callBackPhotoPicker?.callCameraPicker()
            dismiss()
        }

        textViewTitleGallery.setOnClickListener{
            callBackPhotoPicker?.callGalleryPicker()
            dismiss()
        }

        textViewTitleCancel.setOnClickListener{
            dismiss()
        }

        return view
    }

}
