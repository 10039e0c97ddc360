/*
 * Shows an invitation screen with a back arrow and tabs over a swipeable pager whose pages come
 * from InvitationPagerAdapter. In onCreate, the hosting NavActivity's component injects the shared
 * settings view model, so it is ready before onViewCreated builds the adapter around it.
 */
package com.bribeno.morpheusmobile.ui.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.bribeno.morpheusmobile.data.models.user.UserData
import com.bribeno.morpheusmobile.databinding.FragmentSettingsInvitationBinding
import com.bribeno.morpheusmobile.ui.common.BaseFragment
import com.bribeno.morpheusmobile.ui.navigation.NavActivity
import com.bribeno.morpheusmobile.ui.viewmodels.settings.UserSettingsViewModel
import java.util.Locale
import javax.inject.Inject

class SettingsInvitationFragment : BaseFragment() {
    @Inject
    lateinit var userData: UserData
    private lateinit var binding: FragmentSettingsInvitationBinding
    private val userSettingsViewModel: UserSettingsViewModel by viewModels()
    /**
     * Stays null until setupUI runs from onViewCreated.
     */
    var pagerAdapter: InvitationPagerAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentSettingsInvitationBinding.inflate(inflater)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (requireActivity() as NavActivity).component().inject(userSettingsViewModel)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupUI()
    }

    private fun setupUI() {
        binding.mImageViewBackInvitation.setOnClickListener { requireActivity().onBackPressed() }

        // The child manager ties the pager's page fragments to this fragment's lifecycle, not the
        // activity's.
        val supportFragmentManager = childFragmentManager
        // Gives a language code such as "en", read once when the view is set up.
        val language = Locale.getDefault().language

        pagerAdapter = InvitationPagerAdapter(
            supportFragmentManager,
            userSettingsViewModel,
            language
        )

        binding.mViewPager.adapter = pagerAdapter
        // Tab titles come from the adapter's page titles, and tab and page selection stay in sync.
        binding.mTabLayout.setupWithViewPager(binding.mViewPager)
    }
}
