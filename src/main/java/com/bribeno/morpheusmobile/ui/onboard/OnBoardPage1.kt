/*
 * First onboarding page, using the same yes/no controls as OnBoardNoBand and writing the answer
 * into has_band on the activity-shared view model. Listeners are attached in onViewCreated before
 * yes is preselected, so has_band starts as true. The next button branches: yes routes through
 * goToNoBandPage, and no goes straight on through goToNextPage. The recoveryGauge1 animation
 * starts on resume and is cleared both on pause and when the view is destroyed.
 */
package com.bribeno.morpheusmobile.ui.onboard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils

import androidx.core.content.ContextCompat

import com.bribeno.morpheusmobile.R
import com.bribeno.morpheusmobile.databinding.FragmentOnboardPage1Binding

class OnBoardPage1 : OnBoardFragment() {

    private lateinit var binding: FragmentOnboardPage1Binding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentOnboardPage1Binding.inflate(inflater)
        setHasOptionsMenu(false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpClickListener()
        initialSetValues()
    }

    private fun setUpClickListener() {
        binding.mLinearYes.setOnClickListener {
            binding.mRadioYes.isChecked = true
            binding.mRadioNo.isChecked = false
            onBoardViewModel.signupCredentials.profile.has_band = true
            binding.mTextViewYes.setTextColor(ContextCompat.getColor(requireActivity(), R.color.morpheus_white))
            binding.mTextViewNo.setTextColor(ContextCompat.getColor(requireActivity(), R.color.alpha_black_30))
        }
        binding.mLinearNo.setOnClickListener {
            binding.mRadioYes.isChecked = false
            binding.mRadioNo.isChecked = true
            onBoardViewModel.signupCredentials.profile.has_band = false
            binding.mTextViewYes.setTextColor(ContextCompat.getColor(requireActivity(), R.color.alpha_black_30))
            binding.mTextViewNo.setTextColor(ContextCompat.getColor(requireActivity(), R.color.morpheus_white))
        }
        binding.mNextPage1.setOnClickListener {
            if (binding.mRadioYes.isChecked) {
                // Yes calls goToNoBandPage instead of goToNextPage; has_band is already true from
                // the row listener or from initialSetValues.
                onBoardViewModel.goToNoBandPage()
            }
            else if(binding.mRadioNo.isChecked) {
                onBoardViewModel.goToNextPage()
            }
        }
    }

    /**
     * Runs on every new view, after the listeners are attached. Returning to this page with a
     * recreated view therefore resets the answer to yes in both the UI and the profile,
     * overwriting an earlier no.
     */
    private fun initialSetValues(){
        binding.mRadioYes.isChecked = true
        binding.mRadioNo.isChecked = false
        onBoardViewModel.signupCredentials.profile.has_band = true
        binding.mTextViewYes.setTextColor(ContextCompat.getColor(requireActivity(), R.color.morpheus_white))
        binding.mTextViewNo.setTextColor(ContextCompat.getColor(requireActivity(), R.color.alpha_black_30))
    }

    override fun onResume() {
        super.onResume()
        // A fresh Animation is loaded on each resume; onPause clears it, so the gauge does not
        // keep animating while the fragment is paused.
        binding.recoveryGauge1.startAnimation(AnimationUtils.loadAnimation(requireActivity(),
            R.anim.progress_animation
        ))
    }

    override fun onPause() {
        super.onPause()
        binding.recoveryGauge1.clearAnimation()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding.recoveryGauge1.clearAnimation()
    }
}
