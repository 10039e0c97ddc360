package com.bribeno.morpheusmobile.ui.onboard

import android.os.Bundle
import androidx.activity.viewModels
import com.bribeno.morpheusmobile.R
import com.bribeno.morpheusmobile.data.models.user.UserState
import com.bribeno.morpheusmobile.databinding.ActivityOnboardBinding
import com.bribeno.morpheusmobile.ui.adapters.SignupPagerAdapter
import com.bribeno.morpheusmobile.ui.common.BaseActivity
import com.bribeno.morpheusmobile.ui.viewmodels.onboard.OnBoardViewModel

/**
 * Account creation: the seven sign-up pages in a pager that moves only when the view model changes
 * page. A successful sign-up returns to the login screen, which shows the confirmation.
 */
class OnBoardActivity : BaseActivity() {

    private lateinit var binding: ActivityOnboardBinding
    private lateinit var pagerAdapter: SignupPagerAdapter

    private val onBoardViewModel: OnBoardViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOnboardBinding.inflate(layoutInflater)
        setContentView(binding.root)
        component().inject(onBoardViewModel)
        supportActionBar?.hide()

        pagerAdapter = SignupPagerAdapter(supportFragmentManager)
        binding.signupViewPager.adapter = pagerAdapter
        binding.mImageViewBackPager.setOnClickListener { onBackPressed() }

        // Pages 3 (profile), 4 (fitness) and 5-6 (tracking, goals) refill their fields when shown.
        onBoardViewModel.pageChange.observe(this) { page ->
            binding.signupViewPager.currentItem = page
            onBoardViewModel.pageVisibleSignUp.value = page == 3
            onBoardViewModel.pageVisibleFitnessStat.value = page == 4
            onBoardViewModel.pageVisibleFinish.value = page >= 5
        }
        onBoardViewModel.formErrorMessage.observe(this) { showAlert(it, R.string.ok_label) }
        onBoardViewModel.userDataState.observe(this) { state ->
            when (state.userState) {
                UserState.SIGNUP_STARTED -> showProgress(true)
                UserState.SIGNUP_SUCCESS -> {
                    showProgress(false)
                    finish()
                }
                UserState.SIGNUP_FAILED -> {
                    showProgress(false)
                    onBoardViewModel.userRepository.clearUserDataState()
                    showAlert(state.message, R.string.ok_label)
                    onBoardViewModel.goToSignupErrorPage()
                }
                else -> {}
            }
        }
    }

    /**
     * Validates the shown page's form; the view model moves on when it passes.
     */
    fun callNextPage() {
        onBoardViewModel.continueButtonClicked(pagerAdapter.pageMap[onBoardViewModel.currentPageIndex]?.pageForm)
    }

    override fun onBackPressed() {
        if (onBoardViewModel.currentPageIndex == 0) super.onBackPressed() else onBoardViewModel.goBack()
    }
}
