/*
 * Runs the email and password sign-in screen. Keyboard actions and the sign-in button lead to
 * attemptLogin, which checks the fields on the device and only then passes them to
 * LoginViewModel.loginUser. Results come back through the view model's userDataState LiveData. Its
 * observer either reveals the form, shows an alert or toast, or opens NavActivity and finishes
 * this screen. Server errors arrive on a separate LiveData, the policy text below the form is
 * built from HTML chosen by device language, and a gauge animation runs only while the activity is
 * resumed.
 */
package com.bribeno.morpheusmobile.ui.authentication

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.util.Log
import android.view.View
import android.view.animation.AnimationUtils
import android.view.inputmethod.EditorInfo
import android.widget.Toast
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import com.bribeno.morpheusmobile.R
import com.bribeno.morpheusmobile.app.MorpheusApplication
import com.bribeno.morpheusmobile.data.models.user.UserState
import com.bribeno.morpheusmobile.databinding.ActivityLoginBinding
import com.bribeno.morpheusmobile.ui.common.BaseActivity
import com.bribeno.morpheusmobile.ui.navigation.NavActivity
import com.bribeno.morpheusmobile.ui.onboard.OnBoardActivity
import com.bribeno.morpheusmobile.ui.viewmodels.authentication.LoginViewModel
import java.util.Locale

/**
 * A login screen that offers login via email/password.
 */
class LoginActivity : BaseActivity() {

    /**
     * Assigned in onCreate before any other use; onResume, onPause and onDestroy all read it
     * afterwards.
     */
    private lateinit var binding: ActivityLoginBinding

    /**
     * viewModels() scopes this to the activity, so it survives configuration changes while the
     * observers below are attached again in each onCreate.
     */
    private val loginViewModel: LoginViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Dependencies are injected right after the view model is obtained and before any of its
        // LiveData is observed or loginUser is called.
        component().inject(loginViewModel)
        MorpheusApplication.setupUI(binding.mainView, this)
        // The non-null assertion throws if the theme supplies no action bar.
        supportActionBar!!.hide()

        // Set up the login form.
        binding.email.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                binding.password.requestFocus()
            }
            // Returning false leaves the action unconsumed, so the listener only adds the focus
            // move to the default handling.
            false
        }

        binding.password.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                MorpheusApplication.hideSoftKeyboard(this)
                // Hides the keyboard, then takes the same validation path as the sign-in button.
                attemptLogin()
            }
            false
        }


        binding.emailSignInButton.setOnClickListener { attemptLogin() }
        binding.loginForgotPasswordTxt.setOnClickListener {
            val intent = Intent(this, ForgotPasswordActivity::class.java)
            startActivity(intent)
        }


        binding.createAccountButton.setOnClickListener {
            val intent = Intent(this, OnBoardActivity::class.java)
            startActivity(intent)
        }

        val userStateObserver = loginViewModel.userDataState
        // observe(this) ties delivery to the activity lifecycle, so the latest state arrives when
        // the activity starts and delivery stops once it is destroyed.
        userStateObserver.observe(this) { userDataState ->
            Log.d(TAG, "User state: ${userDataState.userState}")
            when (userDataState.userState) {
                // The form is revealed for both the initial state and a failed login. A toast
                // appears only when the state carries a non-empty message.
                UserState.UNKNOWN, UserState.LOGIN_FAILED -> {
                    showLoginForm()
                    if (userDataState.message.isNotEmpty()) Toast.makeText(
                        this@LoginActivity,
                        userDataState.message,
                        Toast.LENGTH_LONG
                    )
                        .show()
                }
                UserState.SIGNUP_SUCCESS -> {
                    loginViewModel.clearUserDataState()
                    showLoginForm()
                    // Joins two string resources with a blank line between them into one alert
                    // body.
                    val message = getString(R.string.success_message) +
                        "\n\n" + getString(R.string.success_message_post)
                    showAlert(
                        message, R.string.label_thanks
                    )
                }
                // A successful login opens NavActivity through goToOnBoard, not the onboarding
                // screen.
                UserState.LOGGED_IN -> goToOnBoard()
                UserState.LOGIN_EMAIL_NOT_CONFIRMED -> {
                    // Stops the progress display but leaves the curtain as it was, and shows the
                    // view model's message in an alert.
                    showProgress(false)
                    showAlert(
                        userDataState.message, R.string.ok_label
                    )
                }
                else -> showLoginForm()
            }
        }
        // Server error messages skip userDataState and go straight to the application's error
        // display.
        loginViewModel.serverErrorResponse.observe(
            this
        ) { message ->
            MorpheusApplication.showErrorServerMessage(
                message
            )
        }
        // Only the language code is compared, so every Chinese locale, whatever its region or
        // script, gets the Chinese text.
        if (Locale.getDefault().language == "zh") {
            //language is chinese
            val formatted = HtmlCompat.fromHtml(
                "通过登录，您确认您已经阅读并同意了<br><a href=\"https://app.example/privacy-policy\">隐私政策</a> 和 <a href=\"https://app.example/terms-of-service\">服务条款.</a>",
                HtmlCompat.FROM_HTML_MODE_LEGACY
            )
            binding.morpheusPolicyLoginText.text = formatted
        } else {
            val styledText = HtmlCompat.fromHtml(
                "By logging in, you confirm that you have read &amp; agree to the <a href=\"https://app.example/privacy-policy\">Privacy Policy</a> and <a href=\"https://app.example/terms-of-service\">Terms of Service</a>",
                HtmlCompat.FROM_HTML_MODE_LEGACY
            )
            binding.morpheusPolicyLoginText.text = styledText
        }
        // LinkMovementMethod makes the HTML anchors respond to taps, and the next call recolours
        // those links.
        binding.morpheusPolicyLoginText.movementMethod = LinkMovementMethod.getInstance()
        binding.morpheusPolicyLoginText.setLinkTextColor(
            ContextCompat.getColor(
                this,
                R.color.morpheus_blue_new
            )
        )
    }

    override fun onResume() {
        super.onResume()
        // The animation restarts on each resume and is cleared in onPause, so it runs only while
        // the screen is in front.
        val myFadeInAnimation = AnimationUtils.loadAnimation(this, R.anim.progress_animation)
        binding.recoveryGauge.startAnimation(myFadeInAnimation) //Set animation to your ImageView
    }

    override fun onPause() {
        super.onPause()
        binding.recoveryGauge.clearAnimation()
    }

    private fun goToOnBoard() {
        showProgress(false)
        val intent = NavActivity.createIntent(this)
        startActivity(intent)
        // Finishing removes the login screen from the back stack, so Back from NavActivity does
        // not return here.
        finish()
    }

    private fun showLoginForm() {
        // GONE hides the curtain and frees its layout space; the progress display is also stopped.
        binding.loginCurtain.visibility = View.GONE
        showProgress(false)
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.recoveryGauge.clearAnimation()
    }

    /**
     * Attempts to sign in the account specified by the login form. If there are form
     * errors (invalid email, missing fields, etc.), the errors are presented and no actual login
     * attempt is made.
     */
    private fun attemptLogin() {

        // Reset errors.
        binding.email.error = null
        binding.password.error = null
        // Every check sets cancel instead of returning early, so each failing check shows its own
        // alert. For example, with both fields empty, the password-required and email-required
        // alerts are both requested.
        var cancel = false
        // Store values at the time of the login attempt.
        val email = binding.email.text.toString()
        val password = binding.password.text.toString()

        // Check for a valid password, if the user entered one.
        if (TextUtils.isEmpty(password)) {
            val msg = getString(R.string.login_error_password_field_required)
            showAlert(msg, R.string.ok_label)
            cancel = true
        }
        // The emptiness guard keeps an empty password from raising both the required alert and the
        // invalid alert.
        if (!TextUtils.isEmpty(password) && !isPasswordValid(password)) {
            val msg = getString(R.string.login_error_invalid_password)
            showAlert(msg, R.string.ok_label)
            cancel = true
        }

        // Check for a valid email address.
        if (TextUtils.isEmpty(email)) {
            val msg = getString(R.string.login_error_email_field_required)
            showAlert(msg, R.string.ok_label)
            cancel = true
        } else if (!isEmailValid(email)) {
            val msg = getString(R.string.login_error_invalid_email)
            showAlert(msg, R.string.ok_label)
            cancel = true
        }
        // loginUser is called only when no check failed. Its outcome comes back through the
        // userDataState observer, not as a return value.
        if (!cancel) {
            // Show a progress spinner, and kick off a background task to
            // perform the user login attempt.
            showProgress(true)
            loginViewModel.loginUser(email, password)
        }
    }

    private fun isPasswordValid(password: String): Boolean {
        //TODO: Replace this with your own logic
        return true
    }

    companion object {
        /**
         * Tag used by the Log.d call that records each user state change.
         */
        private val TAG = "LoginActivity"

        fun isEmailValid(email: String): Boolean {
            //TODO: Replace this with your own logic
            return email.contains("@")
        }
    }
}
