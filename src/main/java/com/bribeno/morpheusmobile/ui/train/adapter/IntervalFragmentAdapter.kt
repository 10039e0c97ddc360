/*
 * Supplies a three-page pager of zone interval fragments: blue at 0, green at 1 and red at 2. It
 * also tracks which page fragments are currently alive. getItem builds a new fragment, and
 * instantiateItem records whatever fragment the base adapter returns, whether new or restored.
 * destroyItem drops the record before the base class removes the fragment, so
 * getRegisteredFragment returns null for pages not currently held.
 */
package com.bribeno.morpheusmobile.ui.train.adapter

import android.os.Parcelable
import android.util.SparseArray
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.bribeno.morpheusmobile.ui.train.BlueZoneinterval
import com.bribeno.morpheusmobile.ui.train.GreenZoneinterval
import com.bribeno.morpheusmobile.ui.train.RedZoneinterval

class IntervalFragmentAdapter(fm: FragmentManager) :
    FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    // --------------------
    // DATA
    // --------------------

    var registeredFragments: SparseArray<Fragment> = SparseArray()

    override fun getItem(position: Int): Fragment {

        var myFragment: Fragment? = null
        when (position) {
            0 -> myFragment = BlueZoneinterval.newInstance()

            1 -> myFragment = GreenZoneinterval.newInstance()

            2 -> myFragment = RedZoneinterval.newInstance()

        }
        registeredFragments.put(position, myFragment)
        // A position beyond 2 leaves myFragment null and the !! throws; getCount keeps requests
        // within 0..2.
        return myFragment!!
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {

        val fragment = super.instantiateItem(container, position) as Fragment
        registeredFragments.put(position, fragment)
        return fragment
    }
    fun getRegisteredFragment(position: Int): Fragment? {
        return registeredFragments.get(position)
    }
    // Method destroyItem called to remove the reference of fragment at "position".
    // In this case the reference is of type Fragment
    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        registeredFragments.remove(position)
        super.destroyItem(container, position, `object`)
    }

    override fun getCount(): Int {
        return NUM_ITEMS
    }

    /**
     * No pager state is saved, so restoreState receives nothing to reattach after a restore.
     */
    override fun saveState(): Parcelable? {
        return null
    }

    companion object {
        const val NUM_ITEMS = 3
    }

}
