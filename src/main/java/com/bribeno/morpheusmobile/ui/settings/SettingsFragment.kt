/*
 * Shows the settings menu and routes taps to the sub-screens. Each of three rows, leading to the
 * general, tracking and invitation screens, has four tappable views (row layout, icon, arrow and
 * label), and all four open the same screen, so a tap anywhere on the row navigates. The host must
 * be a NavActivity, or the casts throw on tap. The back icon hands off to the activity's back
 * handling.
 */
package com.bribeno.morpheusmobile.ui.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bribeno.morpheusmobile.databinding.FragmentSettingsBinding
import com.bribeno.morpheusmobile.ui.common.BaseFragment
import com.bribeno.morpheusmobile.ui.navigation.NavActivity

class SettingsFragment : BaseFragment() {
    private lateinit var binding: FragmentSettingsBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated with no parent, so the root's layout parameters are not resolved against the
        // container; the fragment framework attaches the returned root.
        binding = FragmentSettingsBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Listeners are bound here because the binding exists only after onCreateView has run.
        setClickEvents()
    }

    private fun setClickEvents() {
        // Each tap builds a new fragment instance, so a sub-screen starts fresh with every visit.
        binding.mLinearFitness.setOnClickListener {
            (requireActivity() as NavActivity).switchFragment(SettingsGeneralFragment())
        }

        binding.mImageViewFit.setOnClickListener {
            (requireActivity() as NavActivity).switchFragment(SettingsGeneralFragment())
        }

        binding.mImageViewFitArrow.setOnClickListener {
            (requireActivity() as NavActivity).switchFragment(SettingsGeneralFragment())
        }

        binding.mTextViewFit.setOnClickListener {
            (requireActivity() as NavActivity).switchFragment(SettingsGeneralFragment())
        }

        // Second row: the same four-view pattern, opening the tracking screen.
        binding.mLinearTrackingSetup.setOnClickListener {
            (requireActivity() as NavActivity).switchFragment(SettingsTrackingFragment())
        }

        binding.mImageViewTrack.setOnClickListener {
            (requireActivity() as NavActivity).switchFragment(SettingsTrackingFragment())
        }

        binding.mImageViewTrackArrow.setOnClickListener {
            (requireActivity() as NavActivity).switchFragment(SettingsTrackingFragment())
        }

        binding.mTextViewTrack.setOnClickListener {
            (requireActivity() as NavActivity).switchFragment(SettingsTrackingFragment())
        }


        // Third row: the same four-view pattern, opening the invitation screen.
        binding.mLinearInvitation.setOnClickListener {
            (requireActivity() as NavActivity).switchFragment(SettingsInvitationFragment())
        }

        binding.mImageViewInvite.setOnClickListener {
            (requireActivity() as NavActivity).switchFragment(SettingsInvitationFragment())
        }

        binding.mImageViewInviteArrow.setOnClickListener {
            (requireActivity() as NavActivity).switchFragment(SettingsInvitationFragment())
        }

        binding.mTextViewInvite.setOnClickListener {
            (requireActivity() as NavActivity).switchFragment(SettingsInvitationFragment())
        }

        binding.mImageViewBackIcon.setOnClickListener {
            // Leaves this screen through the activity's normal back behaviour rather than
            // switching to a specific fragment.
            requireActivity().onBackPressed()
        }
    }
}
