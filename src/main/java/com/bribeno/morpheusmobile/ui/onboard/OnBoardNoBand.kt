/*
 * Yes/no page that records whether the user has a band into the shared signup profile, then moves
 * on. onViewCreated attaches the listeners first, and only then does initialSetValues preselect
 * yes, so has_band holds true even if the user never taps. Pressing next with yes opens an
 * external web page through an ACTION_VIEW intent and also advances the view model; with no it
 * only advances. A gauge animation runs while the fragment is resumed and is cleared on pause and
 * when the view is destroyed.
 */
package com.bribeno.morpheusmobile.ui.onboard

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils

import androidx.core.content.ContextCompat

import com.bribeno.morpheusmobile.R
import com.bribeno.morpheusmobile.databinding.FragmentOnboardNobandBinding

class OnBoardNoBand: OnBoardFragment() {

    /**
     * Set in onCreateView; reading it before then throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentOnboardNobandBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentOnboardNobandBinding.inflate(inflater)
        setHasOptionsMenu(false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpClickListener()
        initialSetValues()
    }

    private fun setUpClickListener() {
        // Each row keeps the two radios exclusive by hand and mirrors the choice into has_band, so
        // after a tap the profile and the checked radio agree.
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
            // Both branches advance the pager; if neither radio were checked, the tap would do
            // nothing.
            if (binding.mRadioYes.isChecked) {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://vendor.example/")))
                onBoardViewModel.goToNextPage()
            } else if (binding.mRadioNo.isChecked) {
                onBoardViewModel.goToNextPage()
            }
        }
    }

    private fun initialSetValues(){
        binding.mRadioYes.isChecked = true
        binding.mRadioNo.isChecked = false
        onBoardViewModel.signupCredentials.profile.has_band = true
        binding.mTextViewYes.setTextColor(ContextCompat.getColor(requireActivity(), R.color.morpheus_white))
        binding.mTextViewNo.setTextColor(ContextCompat.getColor(requireActivity(), R.color.alpha_black_30))
    }

    override fun onResume() {
        super.onResume()
        binding.recoveryGaugeNoBand.startAnimation(AnimationUtils.loadAnimation(requireActivity(),
            R.anim.progress_animation
        ))
    }

    override fun onPause() {
        super.onPause()
        binding.recoveryGaugeNoBand.clearAnimation()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding.recoveryGaugeNoBand.clearAnimation()
    }
}
