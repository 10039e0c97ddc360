/*
 * Supplies the seven onboarding pages to a pager, mapping positions to fragment classes in a fixed
 * order that differs from their class names. BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT keeps only the
 * visible page resumed.
 */
package com.bribeno.morpheusmobile.ui.adapters

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.bribeno.morpheusmobile.ui.onboard.OnBoardFragment
import com.bribeno.morpheusmobile.ui.onboard.OnBoardNoBand
import com.bribeno.morpheusmobile.ui.onboard.OnBoardPage1
import com.bribeno.morpheusmobile.ui.onboard.OnBoardPage2
import com.bribeno.morpheusmobile.ui.onboard.OnBoardPage3
import com.bribeno.morpheusmobile.ui.onboard.OnBoardPage4
import com.bribeno.morpheusmobile.ui.onboard.OnBoardPage5
import com.bribeno.morpheusmobile.ui.onboard.OnBoardPage6

class SignupPagerAdapter(fm: FragmentManager): FragmentPagerAdapter(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT){

    /**
     * Holds the latest fragment built for each position so callers can reach a page by index;
     * getItem overwrites the entry whenever it builds one.
     */
    val pageMap: HashMap<Int, OnBoardFragment> = HashMap()

    override fun getItem(position: Int): OnBoardFragment {
        // Position 0 shows OnBoardPage3 and 2 shows OnBoardNoBand; because getCount is 7, the else
        // branch runs only for positions outside 0 to 6.
        pageMap[position] = when (position) {
            0 -> OnBoardPage3()
            1 -> OnBoardPage1()
            2 -> OnBoardNoBand()
            3 -> OnBoardPage2()
            4 -> OnBoardPage4()
            5 -> OnBoardPage5()
            6 -> OnBoardPage6()
            else -> OnBoardFragment()
        }
        return pageMap[position]!!
    }

    override fun getCount(): Int {
        return 7
    }

}
