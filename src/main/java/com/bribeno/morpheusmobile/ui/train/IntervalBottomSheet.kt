/*
 * Shows a bottom sheet dialog that opens fully expanded and holds a tab strip linked to a view
 * pager whose pages come from IntervalFragmentAdapter. onStart finds the dialog's
 * design_bottom_sheet container, swaps in a state callback that dismisses the sheet once it is
 * hidden, then expands it. onCreateView fills parallel label and colour lists, links pager and
 * tabs in both directions, and restyles the tabs through defaultSetTabView. A result with request
 * code 1024 and RESULT_OK passes the intent extras to the registered CallBackLoad and closes the
 * sheet.
 */
package com.bribeno.morpheusmobile.ui.train

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.content.res.Resources
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.tabs.TabLayout
import com.bribeno.morpheusmobile.R
import com.bribeno.morpheusmobile.ui.train.adapter.IntervalFragmentAdapter

class IntervalBottomSheet: BottomSheetDialogFragment() {
    private lateinit var bottomSheetBehavior: BottomSheetBehavior<*>
    private var sheetCallback: BottomSheetBehavior.BottomSheetCallback? = null
    private lateinit var bottomSheet: ViewGroup
    private var myViewPager: ViewPager? = null
    private lateinit var adapter: IntervalFragmentAdapter
    /**
     * Labels in tab order, read by tab index in defaultSetTabView, so there must be at least as
     * many entries as tabs; each onCreateView appends three more, and indices 0 to 2 keep the
     * first labels.
     */
    private val tabStrings = ArrayList<String>()
    /**
     * Tint colours matched to tabStrings by index, so colour i goes with label i.
     */
    private val tabColors = ArrayList<Int>()
    /**
     * Set through setCallBack; while it is null, a handled result only dismisses the sheet.
     */
    private var mCallback: CallBackLoad? = null

    override fun onStart() {
        super.onStart()
        val dialog = dialog

        // Runs in onStart because the dialog and its design_bottom_sheet container exist by then.
        bottomSheet = dialog!!.findViewById<View>(R.id.design_bottom_sheet) as ViewGroup
        bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet!!)

        // Removing the earlier callback before adding a new one keeps a single listener registered
        // when onStart runs again.
        sheetCallback?.let { bottomSheetBehavior.removeBottomSheetCallback(it) }
        sheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // Dragging the sheet fully down hides it, and dismissing then removes the fragment
                // instead of leaving an invisible dialog.
                if (BottomSheetBehavior.STATE_HIDDEN == newState) {
                    dismiss()
                }
            }
            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
        }.also { bottomSheetBehavior.addBottomSheetCallback(it) }

        expandBottomSheet(bottomSheetBehavior);
    }

    private fun expandBottomSheet(bottomSheetBehavior: BottomSheetBehavior<*>) {
        // With collapse skipped, a downward drag from expanded goes straight to hidden, which
        // triggers the dismiss above.
        bottomSheetBehavior.skipCollapsed = true
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.layout_interval_bottomsheet, container, false)
        val myTabLayout = view!!.findViewById<TabLayout>(R.id.myTabLayout)
        val mImageViewBack = view.findViewById<AppCompatImageView>(R.id.mImageViewBackArrow)

        myTabLayout!!.tabGravity = TabLayout.GRAVITY_FILL

        // Order is blue, green, red, so the first tab gets the blue label and blue tint.
        tabStrings.add(requireActivity().getString(R.string.label_blue))
        tabStrings.add(requireActivity().getString(R.string.label_green))
        tabStrings.add(requireActivity().getString(R.string.label_red))

        tabColors.add(ContextCompat.getColor(requireActivity(), R.color.color_interval_blue))
        tabColors.add(ContextCompat.getColor(requireActivity(), R.color.color_interval_green))
        tabColors.add(ContextCompat.getColor(requireActivity(), R.color.gauge_red_zone))

        /**
         * Set up the adapter to handle the setup and display of the fragments
         */
        adapter = IntervalFragmentAdapter(childFragmentManager)
        myViewPager = view.findViewById(R.id.myViewPager)
        // ViewPager raises any limit below 1 to its default of 1, so neighbouring pages are still
        // created.
        myViewPager?.offscreenPageLimit = 0
        myViewPager?.adapter = adapter
        // Swiping the pager selects the matching tab; the listener below handles the other
        // direction.
        myViewPager?.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(myTabLayout))

        myTabLayout!!.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                myViewPager?.setCurrentItem(tab.position);
                // Restyling uses the pager's current item, so the bold label follows the page
                // actually shown.
                defaultSetTabView(myViewPager!!.currentItem, myTabLayout!!);
            }
            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {
                defaultSetTabView(tab.position, myTabLayout!!)
            }
        })
        // Styles the tabs before any selection event, with the first tab bold.
        defaultSetTabView(0, myTabLayout)

        /*
        Set the onClickListener on the back arrow
         */
        mImageViewBack.setOnClickListener { view -> dismiss() }

        /**
         * Return the view that was inflated
         */
        return view;
    }

    /**
     * Fills each tab's custom view with its label and colour and bolds the label of the tab at [pos].
     */
    private fun defaultSetTabView(pos: Int, tabLayout: TabLayout) {
        // Tabs with no custom view, or missing the text or image view, are skipped by the
        // null-safe calls. For example, pos 1 makes tab 1 bold and tabs 0 and 2 normal, each
        // tinted from tabColors.
        val tabAmount = tabLayout!!.tabCount;
        for (i in 0..tabAmount-1) {
            val tabView = tabLayout.getTabAt(i)?.customView

            val mTextView = tabView?.findViewById<AppCompatTextView>(R.id.mTextViewTab)
            mTextView?.text = tabStrings[i];

            val mImageView = tabView?.findViewById<AppCompatImageView>(R.id.mImageViewTab)
            mImageView?.setColorFilter(tabColors[i]);

            if (pos == i) {
                mTextView?.setTypeface(null, Typeface.BOLD);
            } else {
                mTextView?.setTypeface(null, Typeface.NORMAL);
            }
        }
    }

    private fun showFullScreenBottomSheet(bottomSheet: ViewGroup) {
        val layoutParams = bottomSheet.layoutParams;
        // Uses the full display height from system resources, not the height of the window.
        layoutParams.height = Resources.getSystem().displayMetrics.heightPixels;
        bottomSheet.layoutParams = layoutParams;
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        /**
         * Logic for if dialog results from activity close
         */
        if (requestCode == 1024) {
            // Other request codes and non-OK results leave the sheet open.
            if (resultCode == RESULT_OK) {
                // Null when the intent is null or carries no extras; the null bundle is still
                // passed on.
                val bundle: Bundle? = data?.extras

                if (mCallback != null) {
                    mCallback!!.callBackCloseDialog(bundle)
                }

                dismiss()
            }
        }
    }

    /**
     * Replaces any earlier receiver and must be set before the result arrives for it to be
     * notified.
     */
    fun setCallBack(callBackLoad: CallBackLoad) {
        mCallback = callBackLoad
    }
}
