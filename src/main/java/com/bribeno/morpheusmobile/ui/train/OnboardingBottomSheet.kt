/*
 * Shows onboarding tutorial pages in a ViewPager2 with a dot indicator, inside a bottom sheet that
 * opens fully expanded at 82% of the screen height. The list is set only by newInstance.
 * onCreateView builds the pager from it, onStart sizes the sheet and adds a state callback, and
 * onDismiss clears the list. A host can register a CallBackLoad that receives the extras of an OK
 * result for request 1024.
 */
package com.bribeno.morpheusmobile.ui.train

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.bribeno.morpheusmobile.R
import com.bribeno.morpheusmobile.data.models.OnboardingTutorial
import com.bribeno.morpheusmobile.ui.adapters.ViewPagerAdapter
import com.bribeno.morpheusmobile.ui.train.customview.CircleIndicator3

/**
 * This bottom sheet dialog shows an onboarding tutorial in a pager.
 */
class OnboardingBottomSheet : BottomSheetDialogFragment() {

    private lateinit var myViewPager: ViewPager2
    private lateinit var dotsIndicator: CircleIndicator3
    private lateinit var bottomSheetBehavior: BottomSheetBehavior<*>
    private lateinit var bottomSheet: ViewGroup
    private var adapter: ViewPagerAdapter? = null
    private var onboardingList: List<OnboardingTutorial>? = null
    /**
     * When no callback is set, a matching activity result still dismisses the sheet, but nothing
     * is told of it.
     */
    private var mCallback: CallBackLoad? = null
    private var sheetCallback: BottomSheetBehavior.BottomSheetCallback? = null
    companion object{
        /**
         * Create a new instance of onboarding bottom sheet with dynamic onboarding list.
         */
        fun newInstance(list: List<OnboardingTutorial>) : OnboardingBottomSheet{
            val onboardingFragment = OnboardingBottomSheet()
            // This field is the only source for the list, so the sheet must be created through
            // newInstance.
            onboardingFragment.onboardingList = list
            return onboardingFragment
        }
    }

    override fun getTheme(): Int {
        return R.style.TransparentBottomSheetDialog
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog!!
        // The `!!` makes onStart throw if the dialog or the material sheet container view is
        // missing.
        bottomSheet  = dialog.findViewById<ViewGroup>(R.id.design_bottom_sheet)!!
        bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet)
        setBottomSheetHeight()
        // onStart runs again each time the fragment restarts, so the previous callback is removed
        // first; otherwise callbacks would pile up and each would fire.
        sheetCallback?.let { bottomSheetBehavior.removeBottomSheetCallback(it) }
        val callback = object : BottomSheetBehavior.BottomSheetCallback(){
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                if (BottomSheetBehavior.STATE_HIDDEN == newState) {
                    dismiss()
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                // Every slide event forces the expanded state again, so dragging the sheet makes
                // it snap back open.
                bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
            }

        }
        sheetCallback = callback
        bottomSheetBehavior.addBottomSheetCallback(callback)
        expandBottomSheet(bottomSheetBehavior)
    }

    private fun expandBottomSheet(bottomSheetBehavior: BottomSheetBehavior<*>) {
        // With skipCollapsed, leaving the expanded state skips the collapsed stop and goes to
        // hidden, which the callback turns into a dismiss.
        bottomSheetBehavior.skipCollapsed = true
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    private fun setBottomSheetHeight(){
        val displayMetrics = resources.displayMetrics
        // For example, a 2000 px tall display gives 1640 px. That value becomes both the layout
        // height and the peek height, so a collapsed sheet looks the same as an expanded one.
        val height = (displayMetrics.heightPixels * 0.82).toInt()
        bottomSheet.layoutParams.height = height
        bottomSheetBehavior.peekHeight = height
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.onboarding_tutorial, container, false)
        // A sheet that the system rebuilt has no list, as its actions can't be saved: it closes,
        // and the screen that showed it shows the tutorial again while its rules still ask for it.
        val list = onboardingList ?: return rootView.also { dismiss() }
        // The adapter receives a lambda that closes this sheet when the adapter calls it.
        adapter = ViewPagerAdapter(requireContext(), list) { dismiss() }
        myViewPager = rootView.findViewById(R.id.viewPager)
        dotsIndicator = rootView.findViewById(R.id.dots_indicator)
        myViewPager.adapter = adapter
        dotsIndicator.setViewPager(myViewPager)
        return rootView
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any other request code or result is ignored. The extras may be null and are passed on as
        // they are.
        if(requestCode == 1024 && resultCode == Activity.RESULT_OK) {
            val bundle = data?.extras
            mCallback?.callBackCloseDialog(bundle)
            dismiss()
        }
    }

    fun setCallBack(callBackLoad: CallBackLoad){
        mCallback = callBackLoad
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // After this, sameList returns false for any list, because the stored list is null.
        onboardingList = null
    }

    fun sameList(list: List<OnboardingTutorial>): Boolean{
        // Only the first elements are compared, using equals. An empty argument list throws an
        // IndexOutOfBoundsException.
        return onboardingList?.get(0) == list[0]
    }
}
