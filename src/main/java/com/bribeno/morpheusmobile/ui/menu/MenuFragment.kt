/*
 * Shows the signed-in user's profile summary (name, height, weight, age and photo) above a list of
 * rows that open other screens, start a sync or log out through the host NavActivity. Profile data
 * comes from MenuViewModel, which must be injected in onCreate before onViewCreated reads it.
 * Navigation and account state come from NavViewModel, which is shared with the activity. A sync
 * may wait on a permission answer that arrives through a LiveData observer. Logout goes through a
 * confirm dialog, and the user-state observer then moves the user to LoginActivity once the state
 * is LOGGED_OUT.
 */
package com.bribeno.morpheusmobile.ui.menu

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import com.bumptech.glide.Glide
import com.bribeno.morpheusmobile.R
import com.bribeno.morpheusmobile.data.models.user.UserData
import com.bribeno.morpheusmobile.data.models.user.UserState
import com.bribeno.morpheusmobile.databinding.FragmentMenuBinding
import com.bribeno.morpheusmobile.ui.authentication.LoginActivity
import com.bribeno.morpheusmobile.ui.common.BaseActivity
import com.bribeno.morpheusmobile.ui.common.BaseFragment
import com.bribeno.morpheusmobile.ui.common.MorphThemeAlertDialog
import com.bribeno.morpheusmobile.ui.navigation.NavActivity
import com.bribeno.morpheusmobile.ui.settings.CommonWebContentFragment
import com.bribeno.morpheusmobile.ui.settings.ProfileFragment
import com.bribeno.morpheusmobile.ui.settings.SettingsFragment
import com.bribeno.morpheusmobile.ui.support.SupportFragment
import com.bribeno.morpheusmobile.ui.train.WorkoutSelectionFragment
import com.bribeno.morpheusmobile.ui.train.WorkoutSynchListFragment
import com.bribeno.morpheusmobile.ui.viewmodels.menu.MenuViewModel
import com.bribeno.morpheusmobile.ui.viewmodels.navigation.NavViewModel
import com.bribeno.morpheusmobile.util.TimeUtils
import com.bribeno.morpheusmobile.util.UnitsConverter
import java.text.DecimalFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * The menu fragment is a parent screen to the settings, learning, support, profile,
 * sync and logout screens. It is a holding place for the other pages that do various functions.
 */

class MenuFragment : BaseFragment() {

    /**
     * Built once in onViewCreated and null until then, so the safe calls in
     * showLogoutConfirmDialog do nothing before the view exists.
     */
    private var morphThemeDialog: MorphThemeAlertDialog? = null

    /**
     * Assigned in onCreateView, and any access before that throws because the property is
     * lateinit.
     */
    private lateinit var binding: FragmentMenuBinding

    private val menuViewModel: MenuViewModel by viewModels()
    /**
     * Scoped to the host activity rather than this fragment, so its LiveData values outlive this
     * fragment's view and can already hold a value when observed.
     */
    private val navViewModel: NavViewModel by activityViewModels()

    /**
     * Read in onAttach because resources need an attached context; onViewCreated compares the
     * profile units with element 1 to choose the converted display path.
     */
    private lateinit var unitsArray: Array<String>

    override fun onAttach(context: Context) {
        super.onAttach(context)
        unitsArray =
            resources.getStringArray(R.array.settings_general_units_list)
    }

    /**
     * The cast fails with ClassCastException if the host is not a NavActivity, and the injection
     * must run before onViewCreated calls getUserProfileContent.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (requireActivity() as NavActivity).component().inject(menuViewModel)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentMenuBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Joins first and last name with a space; the age suffix is swapped for a different string
        // only when the default locale's language code is "zh".
        val nameFormat = "%s %s"
        val language = Locale.getDefault().language
        var years = "yrs"
        if (language == "zh") {
            years = "\u5c81"
        }

        // When no profile is returned, the whole block is skipped and the name, values, age and
        // photo keep whatever the layout defines.
        menuViewModel.getUserProfileContent()?.let {
            try {
                binding.mTextViewProfileName.text = String.format(nameFormat, it.first_name, it.last_name)
                // Units matching element 1 take the UnitsConverter path; any other value,
                // including element 0 or an unknown string, falls to the rounded raw values below.
                if (it.profile.units.equals(unitsArray[1])) {
                    binding.mTextViewHeightValue.text = UnitsConverter.heightToInToDisplay(it.profile.height) + getSuffixHeight(it)
                    binding.mTextViewWeightValue.text =
                        UnitsConverter.weightToLbsToDisplay(it.profile.body_weight) + getSuffixWeight(it)
                } else {
                    // DecimalFormat("#") drops decimals using its default half-even rounding, so a
                    // height of 175.6 shows as "176" followed by the height suffix.
                    binding.mTextViewHeightValue.text = DecimalFormat("#").format(it.profile.height.toDouble()) + getSuffixHeight(it)
                    binding.mTextViewWeightValue.text = DecimalFormat("#").format(it.profile.body_weight.toDouble()) + getSuffixWeight(it)
                }
            } catch (e: Exception) {
                // Profile values that can't be shown are skipped
            }
            // The age uses today's date at view creation, so for example a 29 with the default
            // locale shows as "29yrs".
            val age = TimeUtils.getDateFromMainDateFormat(it.profile.birthday)
                .let { birthDate -> calculateAge(birthDate) }
            binding.mTextViewAgeValue.text = "$age$years"

            // Tied to the activity's lifecycle and cropped to a circle before being placed in the
            // profile image view.
            Glide.with(requireActivity())
                .load(it.profile.mugshot)
                .circleCrop()
                .into(binding.mImageProfile)
        }

        morphThemeDialog = MorphThemeAlertDialog(requireActivity(), getString(R.string.label_signout_desc), false)

        // A fixed literal that does not come from build metadata, so it changes only when this
        // line is edited.
        binding.mVersionTextView.text = "4.7.8"

        setClickEvents()

        bindUserDataState()

        // Registered against the activity, not viewLifecycleOwner, so it stays active after this
        // view is destroyed; true goes to workout selection, false to the sync list, and every
        // delivery hides the progress indicator shown by the sync rows.
        navViewModel._garminPermissions.observe(requireActivity() as LifecycleOwner) { permissionsGranted ->
            if (permissionsGranted == true) {
                (requireActivity() as NavActivity).switchFragment(WorkoutSelectionFragment())
                // Setting null inside the observer delivers again with null, which matches neither
                // branch and only hides progress, so a later observer does not repeat the switch.
                navViewModel._garminPermissions.value = null
            } else if (permissionsGranted == false) {
                (requireActivity() as NavActivity).switchFragment(WorkoutSynchListFragment())
            }
            (requireActivity() as? BaseActivity)?.showProgress(false)
        }

    }

    private fun bindUserDataState() {
        // Bound to viewLifecycleOwner, so it is removed when the view is destroyed; only
        // LOGGED_OUT acts, and the activity is finished so back cannot return to this screen.
        navViewModel.userDataState.observe(viewLifecycleOwner, { userState ->
            when (userState.userState) {
                UserState.LOGGED_OUT -> {
                    startActivity(Intent(requireActivity(), LoginActivity::class.java))
                    requireActivity().finish()
                }
                else -> {
                }
            }
        })
    }

    private fun setClickEvents() {
        // Each menu row wires its container, icon, label and arrow to the same action, so a tap
        // anywhere on the row behaves the same, and every tap builds a new fragment.
        binding.mLinearSettings.setOnClickListener {
            (requireActivity() as NavActivity).switchFragment(SettingsFragment()) }
        binding.mImageViewSettings.setOnClickListener {
            (requireActivity() as NavActivity).switchFragment(SettingsFragment()) }
        binding.mTextViewSettings.setOnClickListener {
            (requireActivity() as NavActivity).switchFragment(SettingsFragment()) }
        binding.mImageViewSettingsArrow.setOnClickListener {
            (requireActivity() as NavActivity).switchFragment(SettingsFragment()) }

        // The four learning views each open the same web content page titled with the
        // learning-centre label; a change to the address or flag must be made in all four.
        binding.mLinearLearning.setOnClickListener {
            (requireActivity() as NavActivity).switchFragment(
                CommonWebContentFragment.newInstance(
                    requireActivity().getString(R.string.learning_center_label),
                    "https://learning.example/academy/",
                    true
                )
            )
        }

        binding.mImageViewLearning.setOnClickListener {
            (requireActivity() as NavActivity).switchFragment(
                CommonWebContentFragment.newInstance(
                    requireActivity().getString(R.string.learning_center_label),
                    "https://learning.example/academy/",
                    true
                )
            )
        }

        binding.mImageViewLearningArrow.setOnClickListener {
            (requireActivity() as NavActivity).switchFragment(
                CommonWebContentFragment.newInstance(
                    requireActivity().getString(R.string.learning_center_label),
                    "https://learning.example/academy/",
                    true
                )
            )
        }

        binding.mTextViewLearning.setOnClickListener {
            (requireActivity() as NavActivity).switchFragment(
                CommonWebContentFragment.newInstance(
                    requireActivity().getString(R.string.learning_center_label),
                    "https://learning.example/academy/",
                    true
                )
            )
        }


        binding.mLinearSupport.setOnClickListener {
            (requireActivity() as NavActivity).switchFragment(SupportFragment()) }
        binding.mImageViewSupport.setOnClickListener {
            (requireActivity() as NavActivity).switchFragment(SupportFragment()) }
        binding.mImageViewSupportArrow.setOnClickListener {
            (requireActivity() as NavActivity).switchFragment(SupportFragment()) }
        binding.mTextViewSupport.setOnClickListener {
            (requireActivity() as NavActivity).switchFragment(SupportFragment()) }

        binding.mLinearProfile.setOnClickListener {
            (requireActivity() as NavActivity).switchFragment(ProfileFragment()) }
        binding.mImageViewProfile.setOnClickListener {
            (requireActivity() as NavActivity).switchFragment(ProfileFragment()) }
        binding.mTextViewProfile.setOnClickListener {
            (requireActivity() as NavActivity).switchFragment(ProfileFragment()) }
        binding.mImageViewProfileArrow.setOnClickListener {
            (requireActivity() as NavActivity).switchFragment(ProfileFragment()) }

        binding.mLinearSync.setOnClickListener {
            // When the check passes, progress is shown and the answer comes back through the
            // _garminPermissions observer, which also hides progress; otherwise the sync list
            // opens directly with no progress shown.
            if (navViewModel.isGarminTrackSettings()) {
                (requireActivity() as? BaseActivity)?.showProgress(true)
                navViewModel.getGarminPermissions()
            } else {
                (requireActivity() as NavActivity).switchFragment(WorkoutSynchListFragment())
            }
        }
        binding.mImageViewSync.setOnClickListener {
            if (navViewModel.isGarminTrackSettings()) {
                (requireActivity() as? BaseActivity)?.showProgress(true)
                navViewModel.getGarminPermissions()
            } else {
                (requireActivity() as NavActivity).switchFragment(WorkoutSynchListFragment())
            }
        }
        binding.mTextViewSync.setOnClickListener {
            if (navViewModel.isGarminTrackSettings()) {
                (requireActivity() as? BaseActivity)?.showProgress(true)
                navViewModel.getGarminPermissions()
            } else {
                (requireActivity() as NavActivity).switchFragment(WorkoutSynchListFragment())
            }
        }
        binding.mImageViewSyncArrow.setOnClickListener {
            if (navViewModel.isGarminTrackSettings()) {
                (requireActivity() as? BaseActivity)?.showProgress(true)
                navViewModel.getGarminPermissions()
            } else {
                (requireActivity() as NavActivity).switchFragment(WorkoutSynchListFragment())
            }
        }

        // All four logout views only open the confirm dialog, and nothing is logged out until the
        // positive button is pressed.
        binding.mLinearLogout.setOnClickListener { showLogoutConfirmDialog() }
        binding.mImageViewLogout.setOnClickListener { showLogoutConfirmDialog() }
        binding.mImageViewLogoutArrow.setOnClickListener { showLogoutConfirmDialog() }
        binding.mTextViewLogout.setOnClickListener { showLogoutConfirmDialog() }
    }

    private fun showLogoutConfirmDialog() {
        // Both listeners are set again on every show, so they replace any earlier ones; yes
        // dismisses first and then logs out, and no only dismisses.
        morphThemeDialog?.setPositiveButton(R.string.yes_label) { _, _ ->
            morphThemeDialog?.dismiss()
            logout()
        }
        morphThemeDialog?.setNegativeButton(R.string.no_label) { _, _ ->
            morphThemeDialog?.dismiss()
        }
        morphThemeDialog?.showDialog()
    }

    private fun logout() {
        // Navigation to the login screen is not done here; it happens in the bindUserDataState
        // observer once the shared state reports LOGGED_OUT.
        navViewModel.logoutUser()
    }

    /**
     * Reloads the units array and returns the metric unit only when the profile units equal
     * element 0; any other value, including an empty or unknown one, gets the standard unit.
     */
    private fun getSuffixHeight(userData: UserData) : String {
        val unitsArray =
            resources.getStringArray(R.array.settings_general_units_list)
        val unitsArrayList = ArrayList(unitsArray.asList())

        return if (userData.profile.units == unitsArrayList[0])
            getString(R.string.onboard_metric_height_unit)
        else getString(R.string.onboard_standard_height_unit)
    }

    /**
     * Follows the same element-0 test as getSuffixHeight, so the height and weight suffixes always
     * agree with each other.
     */
    private fun getSuffixWeight(userData: UserData) : String {
        val unitsArray =
            resources.getStringArray(R.array.settings_general_units_list)
        val unitsArrayList = ArrayList(unitsArray.asList())
        return if (userData.profile.units == unitsArrayList[0])
            getString(R.string.onboard_metric_weight_unit)
        else getString(R.string.onboard_standard_weight_unit)
    }

    /**
     * Starts from the difference in calendar years, then subtracts one if this year's birthday has
     * not yet come.
     */
    fun calculateAge(birthdate: Date): Int {
        val birthCal = Calendar.getInstance()
        birthCal.time = birthdate
        val todayCal = Calendar.getInstance()
        var age = todayCal.get(Calendar.YEAR) - birthCal.get(Calendar.YEAR)
        // MONTH is zero-based on both sides, so the comparison holds; born on month 8, day 20 and
        // checked on month 8, day 19 thirty years later gives 30 - 1 = 29, while day 20 itself
        // gives 30.
        if (todayCal.get(Calendar.MONTH) < birthCal.get(Calendar.MONTH)
            || todayCal.get(Calendar.MONTH) == birthCal.get(Calendar.MONTH)
            && todayCal.get(Calendar.DAY_OF_MONTH) < birthCal.get(Calendar.DAY_OF_MONTH)
        ) {
            age--
        }
        return age
    }

}
