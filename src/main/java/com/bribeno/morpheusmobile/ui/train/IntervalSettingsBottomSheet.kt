/*
 * Shows a zone interval's settings as a screen-high bottom-sheet dialog whose tabs drive a
 * ViewPager of pages. Callers must call the setters for the interval, title and callback before
 * the sheet is shown, because onCreateView reads mZoneInterval and mTitle once when it builds the
 * pager and title. onStart sizes the sheet, opens it fully expanded and dismisses it once it is
 * dragged to hidden. A returning result with request code 1024 hands its bundle to the callback
 * and closes the sheet.
 */
package com.bribeno.morpheusmobile.ui.train

import android.app.Activity
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.tabs.TabLayout
import com.bribeno.morpheusmobile.R
import com.bribeno.morpheusmobile.ui.train.adapter.IntervalSettingsFragmentAdapter
import com.bribeno.morpheussdk.data.models.morpheus.ZoneInterval

class IntervalSettingsBottomSheet:BottomSheetDialogFragment() {

    /**
     * Assigned in every onStart from the dialog's sheet container; reading it before the first
     * onStart throws because it is lateinit.
     */
    private lateinit var  bottomSheetBehavior: BottomSheetBehavior<*>
    /**
     * Kept so that a repeated onStart can remove the previous callback before adding a new one,
     * instead of stacking listeners.
     */
    private var sheetCallback: BottomSheetBehavior.BottomSheetCallback? = null
    private lateinit var bottomSheet: ViewGroup
    private var mZoneInterval: ZoneInterval?=null
    /**
     * Fallback title, used only when the interval or its title is null.
     */
    private var mTitle: String = ""
    private var mCallback: CallBackLoad? = null
    override fun onStart() {
        super.onStart()

        bottomSheet = dialog!!.findViewById<View>(R.id.design_bottom_sheet) as ViewGroup
        bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet)
        showFullScreenBottomSheet(bottomSheet)

        // onStart runs again after the dialog returns from the background, so the earlier listener
        // is removed first.
        sheetCallback?.let { bottomSheetBehavior.removeBottomSheetCallback(it) }
        sheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(view: View, newState: Int) {

                // A sheet dragged away closes the whole dialog.
                if (BottomSheetBehavior.STATE_HIDDEN == newState) {
                   dismiss()

                }
            }

            override fun onSlide(view: View, slideOffset: Float) {

            }
        }.also { bottomSheetBehavior.addBottomSheetCallback(it) }
        expandBottomSheet(bottomSheetBehavior)
    }
    private fun expandBottomSheet(bottomSheetBehavior: BottomSheetBehavior<*>) {

        // With collapsing skipped, a downward drag goes straight from expanded to hidden, and the
        // callback above turns that into a dismissal.
        bottomSheetBehavior.skipCollapsed = true
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view: View = inflater.inflate(R.layout.layout_interval_settings_bottomsheet, container, false)

        // Find the tab layout that shows the tabs
        val tabLayout = view.findViewById<TabLayout>(R.id.myTabLayout)
        val ivCloseArrow=view.findViewById<AppCompatImageView>(R.id.mImageViewCloseArrow)
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL)
        // The interval is captured here, so calling setZoneInteval after the view exists does not
        // reach the pages. childFragmentManager ties the pages' lifecycle to this sheet.
        val adapter = IntervalSettingsFragmentAdapter(childFragmentManager,mZoneInterval)

        // Find ViewPager and set the PagerAdapter so that it can display items
        val viewPager = view.findViewById<ViewPager>(R.id.myViewPager)
        viewPager.offscreenPageLimit = 0
        viewPager.adapter = adapter

        // Together with the tab listener below, this keeps the tabs and the pager in step in both
        // directions: swiping selects a tab and tapping a tab moves the pager.
        viewPager.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(tabLayout))
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener{
            override fun onTabSelected(tab: TabLayout.Tab) {
                viewPager.setCurrentItem(tab.position)
            }

            override fun onTabReselected(tab: TabLayout.Tab) {

            }

            override fun onTabUnselected(tab: TabLayout.Tab) {

            }

        })

        ivCloseArrow.setOnClickListener {
            dismiss()
        }
        val txtTitle=view.findViewById<AppCompatTextView>(R.id.mTextViewTitle)
        // For example, an interval titled "TempoIntervals" shows that title, while a null interval
        // after setTitle("X") shows "X".
        txtTitle.text= mZoneInterval?.title?:mTitle
        return view
    }


    private fun showFullScreenBottomSheet(bottomSheet: ViewGroup) {
        val layoutParams = bottomSheet.layoutParams
        // The height comes from the system display metrics, not from the dialog's window.
        layoutParams.height = Resources.getSystem().displayMetrics.heightPixels
        bottomSheet.layoutParams = layoutParams
    }

    fun setTitle(title:String){
        mTitle=title
    }
    fun setZoneInteval(zoneInterval: ZoneInterval?) {
        mZoneInterval=zoneInterval
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 1024 with RESULT_OK is handled. A cancel or any other code leaves the
        // sheet open and the callback unused.
        if(requestCode==1024
            && resultCode== Activity.RESULT_OK){
            val intervalBundle=data?.getBundleExtra("ZoneInterValSelected")
            // The bundle is null if the extra is missing, and it is passed on as null.
            mCallback?.callBackCloseDialog(intervalBundle)
            dismiss()
        }
    }
    /**
     * This must be set before a result arrives. Otherwise the result still closes the sheet, but
     * nothing is notified.
     */
    fun setCallBack(callBack: CallBackLoad) {
        mCallback=callBack
    }
}
