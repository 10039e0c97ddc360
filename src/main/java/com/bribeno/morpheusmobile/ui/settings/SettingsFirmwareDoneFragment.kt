/*
 * Shows the screen that reports a finished firmware update. Its single button closes the whole
 * settings activity, because `SettingsActivity` ignores Back while this fragment is on screen.
 */
package com.bribeno.morpheusmobile.ui.settings

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import butterknife.ButterKnife
import com.bribeno.morpheusmobile.R
import com.bribeno.morpheusmobile.ui.common.BaseFragment

class SettingsFirmwareDoneFragment : BaseFragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        Log.d(TAG, "onCreateView")
        return inflater.inflate(R.layout.fragment_settings_upgrade_done, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ButterKnife.inject(this, view)
        setHasOptionsMenu(false)
        // Finishing the activity is the only way out here, since Back is swallowed for this
        // fragment.
        view.findViewById<View>(R.id.settings_firmware_done_btn).setOnClickListener { requireActivity().finish() }
    }

    companion object {
        private const val TAG = "SettingsFirmwareDoneFragment"
    }
}
