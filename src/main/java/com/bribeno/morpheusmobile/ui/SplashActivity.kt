package com.bribeno.morpheusmobile.ui

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import com.bribeno.morpheusmobile.data.models.user.UserState
import com.bribeno.morpheusmobile.ui.authentication.LoginActivity
import com.bribeno.morpheusmobile.ui.common.BaseActivity
import com.bribeno.morpheusmobile.ui.navigation.NavActivity
import com.bribeno.morpheusmobile.ui.viewmodels.authentication.LoginViewModel

/**
 * The launcher. The user repository restores a stored session when it is created; once it reports
 * the outcome, a logged-in user goes home and anyone else to the login screen.
 */
class SplashActivity : BaseActivity() {

    private val loginViewModel: LoginViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.hide()
        component().inject(loginViewModel)
        loginViewModel.userDataState.observe(this) { state ->
            loginViewModel.userDataState.removeObservers(this)
            startActivity(
                if (state.userState == UserState.LOGGED_IN) NavActivity.createIntent(this)
                else Intent(this, LoginActivity::class.java)
            )
            finish()
        }
    }
}
