/*
 * Takes an email address, checks it on the device, and asks the injected view model to send a
 * password reset request, then reacts to the result. The button and the keyboard's Done action
 * both lead to attemptReset. It either shows a toast and focuses the field, or shows progress and
 * calls resetPassword. Two observed streams report the result: an HTTP response, whether
 * successful or not, and a thrown error. Each branch calls showProgress(false), directly or
 * through goBack.
 */
package com.bribeno.morpheusmobile.ui.authentication

import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.animation.AnimationUtils
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import android.widget.Toast
import androidx.activity.viewModels
import com.bribeno.morpheusmobile.R
import com.bribeno.morpheusmobile.app.MorpheusApplication
import com.bribeno.morpheusmobile.data.responses.MorpheusResetResponse
import com.bribeno.morpheusmobile.databinding.ActivityForgotPasswordBinding
import com.bribeno.morpheusmobile.ui.common.BaseActivity
import com.bribeno.morpheusmobile.ui.common.MorpheusAlertDialog
import com.bribeno.morpheusmobile.ui.viewmodels.authentication.ForgotPasswordViewModel
import java.io.IOException
import java.net.UnknownHostException

class ForgotPasswordActivity : BaseActivity() {

    private lateinit var binding: ActivityForgotPasswordBinding

    private val forgotPasswordViewModel: ForgotPasswordViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityForgotPasswordBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The view model gets its dependencies here, before bindData observes it and before any
        // reset request can be made.
        component().inject(this.forgotPasswordViewModel)

        MorpheusApplication.setupUI(findViewById(R.id.parent), this)

        // Hiding the keyboard first means the toast or progress shown by attemptReset is not
        // covered.
        binding.email.setOnEditorActionListener(TextView.OnEditorActionListener { v, actionId, e ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                MorpheusApplication.hideSoftKeyboard(this)
                attemptReset()
            }
            // Returning false leaves the action unconsumed, so the editor's default handling of
            // Done still runs.
            false
        })

        setupUI()
        bindData()
    }

    private fun setupUI() {
        binding.passwordResetButton.setOnClickListener { attemptReset() }

    }

    private fun bindData() {
        // Observing with this activity as lifecycle owner means results are delivered only while
        // the screen is active.
        forgotPasswordViewModel.resetPasswordResponse.observe(this, { resetPasswordResponse ->

            Log.d(TAG, " resp code:" + resetPasswordResponse.code())
            if (resetPasswordResponse.isSuccessful) {
                val res = resetPasswordResponse.body()
                // The server's detail text is shown, then goBack hides progress and closes the
                // screen, returning to the previous one.
                Toast.makeText(this, res!!.detail, Toast.LENGTH_SHORT).show()
                goBack()
            } else {
                // Error bodies are parsed as MorpheusResetResponse, and the first email message is
                // shown in an alert. If the body cannot be read or holds no email message, progress
                // is hidden and nothing is shown to the user.
                try {
                    val `object` = MorpheusApplication.readErrorResponse(
                            resetPasswordResponse.errorBody()!!.string(),
                            MorpheusResetResponse::class.java) as MorpheusResetResponse
                    val msg = `object`.email[0]

                    showErrorAlert(msg)
                    showProgress(false)
                } catch (e: Exception) {
                    Log.e(TAG, "reset password error: " + e.message)
                    showProgress(false)

                }

            }
        })

        forgotPasswordViewModel.resetPasswordErrorResponse.observe(this, { resetPasswordError ->
            Log.e(TAG, "reset password error: " + resetPasswordError.message)
            showProgress(false)
            // A host lookup failure, such as having no network, gets the localized no-connection
            // text. Any other error shows its raw message.
            if (resetPasswordError is UnknownHostException)
                Toast.makeText(this, getString(R.string.no_connection_text), Toast.LENGTH_SHORT).show()
            else
                Toast.makeText(this, "Error: " + resetPasswordError.message, Toast.LENGTH_SHORT).show()
        })
    }

    private fun showErrorAlert(msg: String) {
        val dialog = MorpheusAlertDialog(this, msg)

        // The only button just dismisses the dialog, so the user stays here and can correct the
        // address.
        dialog.setFirstButton(R.string.ok_label) { dialog1, which -> dialog1.dismiss() }
        dialog.show()

    }

    private fun attemptReset() {
        // Reset errors.
        binding.email.error = null

        // Store values at the time of the reset attempt.
        val emailStr = binding.email.text.toString()

        // Validation sets cancel and the field to focus instead of returning early. An empty field
        // gets the required-field message. Text like "abc" that LoginActivity.isEmailValid rejects
        // gets the invalid-email message.
        var cancel = false
        var focusView: View? = null

        // Check for a non-empty, valid email address.
        if (TextUtils.isEmpty(emailStr)) {
            val mStrMessage = getString(R.string.login_error_email_field_required)
            showErrorToast(mStrMessage)
            focusView = binding.email

            cancel = true
        } else if (!LoginActivity.isEmailValid(emailStr)) {
            val mStrMessage = getString(R.string.login_error_invalid_email)
            showErrorToast(mStrMessage)
            focusView = binding.email

            cancel = true
        }

        if (cancel) {
            focusView?.requestFocus()
        } else {
            showProgress(true)
            forgotPasswordViewModel.resetPassword(binding.email.text.toString())
        }
    }


    private fun goBack() {
        showProgress(false)
        finish()
    }

    override fun onResume() {
        super.onResume()
        // The gauge animation starts on each resume and is cleared on pause and destroy, so it
        // runs only while the screen is in the foreground.
        binding.recoveryGaugeFPassword.startAnimation(
                AnimationUtils.loadAnimation(this, R.anim.progress_animation))

    }

    override fun onPause() {
        super.onPause()
        binding.recoveryGaugeFPassword.clearAnimation()
    }

    override fun onDestroy() {
        binding.recoveryGaugeFPassword.clearAnimation()
        super.onDestroy()
    }

    companion object {

        private const val TAG = "ForgotPasswordActivity"
    }
}
