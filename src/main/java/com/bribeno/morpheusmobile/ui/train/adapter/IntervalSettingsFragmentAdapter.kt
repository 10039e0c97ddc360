/*
 * Supplies a two-page pager for one zone interval: settings at 0 and detail at 1. The interval may
 * be null and is passed unchanged to both pages. Fragments are recorded in instantiateItem,
 * whether newly built or restored by the base adapter, and dropped in destroyItem.
 * getRegisteredFragment therefore returns null for any page not currently held.
 */
package com.bribeno.morpheusmobile.ui.train.adapter

import android.os.Parcelable
import android.util.SparseArray
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.bribeno.morpheusmobile.ui.train.IntervalDetail
import com.bribeno.morpheusmobile.ui.train.IntervalSettings
import com.bribeno.morpheussdk.data.models.morpheus.ZoneInterval

class IntervalSettingsFragmentAdapter(fm: FragmentManager, val mZoneInterval: ZoneInterval?) :
    FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    // --------------------
    // DATA
    // --------------------

    var registeredFragmentsInner: SparseArray<Fragment> = SparseArray()

    override fun getItem(position: Int): Fragment {

        var myFragment: Fragment? = null
        when (position) {
            0 -> myFragment = IntervalSettings.newInstance(mZoneInterval)

            1 -> myFragment = IntervalDetail.newInstance(mZoneInterval)

        }
        registeredFragmentsInner.put(position, myFragment)
        // A position other than 0 or 1 leaves myFragment null and the !! throws; getCount limits
        // requests to those two.
        return myFragment!!
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {

        val fragment = super.instantiateItem(container, position) as Fragment
        registeredFragmentsInner.put(position, fragment)
        return fragment
    }
    fun getRegisteredFragment(position: Int): Fragment? {
        return registeredFragmentsInner.get(position)
    }
    // Method destroyItem called to remove the reference of fragment at "position".
    // In this case the reference is of type Fragment
    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        registeredFragmentsInner.remove(position)
        super.destroyItem(container, position, `object`)
    }

    override fun getCount(): Int {
        return NUM_ITEMS
    }

    /**
     * Returning null saves no pager state, so restoreState has no earlier fragments to reattach.
     */
    override fun saveState(): Parcelable? {
        return null
    }

    companion object {
        const val NUM_ITEMS = 2
    }

}
