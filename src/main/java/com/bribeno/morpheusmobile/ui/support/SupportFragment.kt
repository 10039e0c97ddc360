/*
 * Wires the support screen's three taps to NavActivity. Back goes through the activity's own back
 * handling. The tutorial entry calls tutorialOnboardingList with the activity's onboarding flag
 * raised around the call. The help entry swaps in a CommonWebContentFragment with its back arrow
 * shown. The screen keeps no state besides its view binding.
 */
package com.bribeno.morpheusmobile.ui.support

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bribeno.morpheusmobile.R
import com.bribeno.morpheusmobile.databinding.FragmentSupportBinding
import com.bribeno.morpheusmobile.ui.common.BaseFragment
import com.bribeno.morpheusmobile.ui.navigation.NavActivity
import com.bribeno.morpheusmobile.ui.settings.CommonWebContentFragment

/**
 * The support page of the Menu: the product tutorial shows the introductory tutorial again, whatever
 * the onboarding rules say, and request help opens the learning center, the one help page the app
 * names.
 */
class SupportFragment : BaseFragment() {
    private lateinit var binding: FragmentSupportBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSupportBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.mImageViewBackSupport.setOnClickListener { requireActivity().onBackPressed() }

        binding.mLinearProductTutorial.setOnClickListener {
            (requireActivity() as NavActivity).apply {
                // The flag is set just before the call and cleared right after it, so only what
                // tutorialOnboardingList does during the call sees it raised.
                disableOnboardingRules = true
                tutorialOnboardingList()
                disableOnboardingRules = false
            }
        }

        // The last argument true makes the web page show its back arrow, which leads through the
        // activity's back handling to this screen.
        binding.mLinearRequestHelp.setOnClickListener {
            (requireActivity() as NavActivity).switchFragment(
                CommonWebContentFragment.newInstance(
                    getString(R.string.support_request_help_label),
                    "https://learning.example/academy/",
                    true
                )
            )
        }
    }
}
