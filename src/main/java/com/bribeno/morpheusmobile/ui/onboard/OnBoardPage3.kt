/*
 * Collects the third onboarding page's sign-up email, password and confirmation, and checks them.
 * Each text field streams its text into the shared onBoardViewModel's signupCredentials as the
 * user types. The form object later validates those stored values and posts any error to a
 * LiveData. The page also shows a locale-dependent policy notice with clickable anchors, runs a
 * gauge animation while resumed, and moves on through the hosting OnBoardActivity. The binding
 * must be inflated in onCreateView before any later lifecycle callback touches it.
 */
package com.bribeno.morpheusmobile.ui.onboard

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.lifecycle.MutableLiveData
import com.bribeno.morpheusmobile.R
import com.bribeno.morpheusmobile.app.MorpheusApplication
import com.bribeno.morpheusmobile.databinding.FragmentOnboardPage3Binding
import com.bribeno.morpheusmobile.rx.ReactiveUIObservables
import com.bribeno.morpheusmobile.ui.viewmodels.onboard.forms.OnBoardForm
import com.bribeno.morpheusmobile.util.Utils
import java.util.Locale
import rx.android.lifecycle.LifecycleObservable
import rx.android.schedulers.AndroidSchedulers

class OnBoardPage3 : OnBoardFragment() {

    private lateinit var binding: FragmentOnboardPage3Binding

    /**
     * The gauge animation restarts on every resume and is cleared on pause and view destruction,
     * so it only runs while the page is visible.
     */
    override fun onResume() {
        super.onResume()
        binding.recoveryGauge3.startAnimation(
            AnimationUtils.loadAnimation(
                requireActivity(),
                R.anim.progress_animation
            )
        )
    }

    override fun onPause() {
        super.onPause()
        binding.recoveryGauge3.clearAnimation()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding.recoveryGauge3.clearAnimation()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Every other method reads this binding, so it must be set here before onViewCreated or
        // onResume run.
        binding = FragmentOnboardPage3Binding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(false)
        setupUI()
        MorpheusApplication.Companion.setupUI(binding.parentView, activity)
    }

    private fun setupUI() {
        // Each field's stream is bound to the fragment lifecycle and writes straight into the
        // shared view model, so the validator always sees the latest typed text.
        LifecycleObservable.bindFragmentLifecycle(lifecycle(), ReactiveUIObservables.textChange(binding.onboardEmail))
            .observeOn(AndroidSchedulers.mainThread()).subscribeOn(AndroidSchedulers.mainThread())
            .subscribe { text -> onBoardViewModel.signupCredentials.email = text }

        LifecycleObservable.bindFragmentLifecycle(lifecycle(), ReactiveUIObservables.textChange(binding.onboardPassword))
            .observeOn(AndroidSchedulers.mainThread()).subscribeOn(AndroidSchedulers.mainThread())
            .subscribe { text -> onBoardViewModel.signupCredentials.password1 = text }

        LifecycleObservable.bindFragmentLifecycle(lifecycle(), ReactiveUIObservables.textChange(binding.onboardConfirmPassword))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(AndroidSchedulers.mainThread())
            .subscribe { text -> onBoardViewModel.signupCredentials.password2 = text }

        val locale = Locale.getDefault()
        // Only the language code is compared, so both zh-CN and zh-TW get the Chinese notice;
        // every other language falls back to English.
        if (locale.language.equals("zh")) {
            //Chinese Version
            binding.morpheusPolicyLoginText.text = HtmlCompat.fromHtml(
                "通过登录，您确认您已经阅读并同意了<br><a href=\"https://fitness.example/privacy-policy\">隐私政策</a> 和 <a href=\"https://fitness.example/terms-of-service\">服务条款.</a>",
                HtmlCompat.FROM_HTML_MODE_LEGACY
            )
        } else {
            binding.morpheusPolicyLoginText.text = HtmlCompat.fromHtml(
                "By logging in, you confirm that you have read &amp; agree to the <a href=\"https://fitness.example/privacy-policy\">Privacy Policy</a> and <a href=\"https://fitness.example/terms-of-service\">Terms of Service</a>",
                HtmlCompat.FROM_HTML_MODE_LEGACY
            )
        }
        // Without LinkMovementMethod the anchors parsed from the HTML would display but not
        // respond to taps.
        binding.morpheusPolicyLoginText.movementMethod = LinkMovementMethod.getInstance()
        binding.morpheusPolicyLoginText.setLinkTextColor(
            ContextCompat.getColor(
                requireActivity(), R.color.morpheus_blue_new
            )
        )

        // The cast requires the host activity to be OnBoardActivity; any other host throws
        // ClassCastException.
        binding.mNextPage3.setOnClickListener {
            (requireActivity() as OnBoardActivity).callNextPage()
        }

        binding.mTextViewAlreadyMember.setOnClickListener {
            requireActivity().finish()
        }
    }

    /**
     * This must be declared above the init block. Kotlin runs initializers in declaration order,
     * so fragmentForm would otherwise receive null.
     */
    private val onBoardForm = object : OnBoardForm() {

        // Branches are tried in order and the first match wins, so only one message is reported.
        // For example, password1 "abcdefg" (7 characters) fails the minimum-length check, while
        // "abcdefgh" (8) passes it.
        override fun checkValidation(errorListener: MutableLiveData<String>): Boolean {

            val errorString = when {
                onBoardViewModel.signupCredentials.email?.isEmpty() == true -> {
                    getString(R.string.login_error_email_field_required)
                }
                !Utils.checkValidEmail(onBoardViewModel.signupCredentials.email) -> {
                    getString(R.string.login_error_invalid_email)
                }

                onBoardViewModel.signupCredentials.password1.isNullOrEmpty() -> {
                    getString(R.string.login_error_password_field_required)
                }

                onBoardViewModel.signupCredentials.password1?.length!! <= 7 -> {
                    getString(R.string.login_error_password_field_minimum_required)
                }

                onBoardViewModel.signupCredentials.password2.isNullOrEmpty() -> {
                    getString(R.string.login_error_confirm_password_field_required)
                }

                onBoardViewModel.signupCredentials.password2?.length!! <= 7 -> {
                    getString(R.string.login_error_password_field_minimum_required)
                }

                onBoardViewModel.signupCredentials.password1 != onBoardViewModel.signupCredentials.password2 -> {
                    getString(R.string.login_error_password_confirm_password_same_required)
                }
                else -> null
            }

            // The listener is written only on failure; on success its previous value is left
            // unchanged.
            errorString?.let {
                errorListener.value = it
            }

            // A valid form is one with no message; a blank message also counts as valid.
            return errorString == null || errorString.isBlank()
        }
    }

    init {
        // Hands this form to the inherited fragmentForm field, so validation is reached through
        // the base fragment.
        fragmentForm = onBoardForm
    }
}
