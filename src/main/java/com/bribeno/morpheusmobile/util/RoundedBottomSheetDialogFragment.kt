/*
 * Makes a bottom sheet fragment whose dialog always uses the BottomSheetDialogTheme style; the
 * class is open so other sheets can extend it.
 */
package com.bribeno.morpheusmobile.util

import android.app.Dialog
import android.os.Bundle
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.bribeno.morpheusmobile.R

open class RoundedBottomSheetDialogFragment : BottomSheetDialogFragment() {

    /**
     * Passes getTheme() so the dialog and the fragment share one style, and a subclass that
     * overrides getTheme changes both.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext(), getTheme())
    }

    override fun getTheme(): Int = R.style.BottomSheetDialogTheme
}
