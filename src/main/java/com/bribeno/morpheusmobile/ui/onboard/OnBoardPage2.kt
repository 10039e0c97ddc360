/*
 * Runs the second onboarding page, where the user enters first, last and display names, gender,
 * birthday and an optional avatar. Each value is written into onBoardViewModel.signupCredentials,
 * and the avatar goes into userPhoto. Text fields push every change into the view model through Rx
 * subscriptions bound to the fragment lifecycle, and the form object set in init checks those
 * values later. The display name is checked against the server through
 * onBoardViewModel.checkDisplayName. Two flags, isNameValidationFired and isNameAvailable, are
 * reset on each edit and set by that check's observer, and they gate the avatar, gender, birthday
 * and next actions. Avatar images come from the camera or a document picker, go through a square
 * crop, and are re-encoded to a JPEG in the cache directory.
 */
package com.bribeno.morpheusmobile.ui.onboard

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.provider.MediaStore
import android.text.format.DateFormat
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.view.inputmethod.EditorInfo
import android.widget.Toast

import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.lifecycle.MutableLiveData

import com.bumptech.glide.Glide
import com.bribeno.morpheusmobile.R
import com.bribeno.morpheusmobile.app.MorpheusApplication
import com.bribeno.morpheusmobile.databinding.FragmentOnboardPage2Binding
import com.bribeno.morpheusmobile.rx.ReactiveUIObservables
import com.bribeno.morpheusmobile.ui.common.BaseActivity
import com.bribeno.morpheusmobile.ui.common.MorphThemeAlertDialog
import com.bribeno.morpheusmobile.ui.menu.CallBackPhotoPicker
import com.bribeno.morpheusmobile.ui.menu.PhotoPickerBottomSheet
import com.bribeno.morpheusmobile.ui.onboard.utils.DatePicker
import com.bribeno.morpheusmobile.ui.onboard.utils.DatePickerListener
import com.bribeno.morpheusmobile.ui.viewmodels.onboard.forms.OnBoardForm
import com.bribeno.morpheusmobile.util.TimeUtils
import com.theartofdev.edmodo.cropper.CropImage
import com.theartofdev.edmodo.cropper.CropImageView

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.util.Calendar
import java.util.Date

import rx.Observable
import rx.android.lifecycle.LifecycleObservable
import rx.android.schedulers.AndroidSchedulers

class OnBoardPage2 : OnBoardFragment() {


    /**
     * Set in onCreateView and read by every handler, including the validation lambda built in
     * init, which only reads it when checkValidation is called.
     */
    private lateinit var binding: FragmentOnboardPage2Binding

    /**
     * Content URI the camera writes into. callCameraPicker sets it just before takePicture is
     * launched, and the result callback reads it again to start cropping.
     */
    private var outputUri: Uri? = null

    private var avatarBitmap: Bitmap? = null

    /**
     * JPEG copy of the cropped avatar that is handed to onBoardViewModel.userPhoto.
     */
    private var file: File? = null

    /**
     * One dialog instance, created in setupUI, shared by the display-name info button and the
     * validation messages; the validation messages replace its description text.
     */
    private var morphThemeDialog: MorphThemeAlertDialog? = null

    /**
     * True only after the server reported the current display name as free. Any edit sets it back
     * to false, and checkValidation rejects a non-empty name while it is false.
     */
    private var isNameAvailable: Boolean = false
    /**
     * True once a checkDisplayName answer, free or taken, has arrived for the current text, and
     * cleared on each edit. While it is true, or while the name is empty, taps on avatar, gender,
     * birthday and next act directly instead of starting another name check.
     */
    private var isNameValidationFired: Boolean = false

    /**
     * Registered when the fragment is constructed, as the result API requires. On success the
     * photo already sits at outputUri and is sent to the cropper; a cancelled or failed capture
     * does nothing.
     */
    private val takePicture =
        registerForActivityResult(ActivityResultContracts.TakePicture()) { success ->
            if (success) {
                Log.e("OutputUr-----", "" + outputUri)
                // The cropper is started against this fragment, so its result arrives in
                // onActivityResult under CROP_IMAGE_ACTIVITY_REQUEST_CODE. Equal aspect values
                // force a square, and the minimum crop size keeps the result at least 1024 by 1024
                // pixels.
                CropImage.activity(outputUri)
                    .setGuidelines(CropImageView.Guidelines.ON)
                    .setAspectRatio(1024, 1024)
                    .setMinCropResultSize(1024, 1024)
                    .start(requireContext(), this)
            }
        }

    /**
     * Opens the system document picker limited to image types; a null URI means the user backed
     * out, and nothing happens.
     */
    private val galleryPicture = registerForActivityResult(
        ActivityResultContracts.OpenDocument(),
    ) { uri: Uri? ->
        uri?.let {
            // Uses the same square crop settings as the camera path, so both sources end in
            // onActivityResult.
            CropImage.activity(uri)
                .setGuidelines(CropImageView.Guidelines.ON)
                .setAspectRatio(1024, 1024)
                .setMinCropResultSize(1024, 1024)
                .start(requireContext(), this)
        }
    }

    /**
     * Created in setupUI with callbacks that launch the camera or gallery contracts above.
     */
    private var photoPickerBottomSheet: PhotoPickerBottomSheet? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentOnboardPage2Binding.inflate(inflater)
        return binding.root
    }

    private var datePicker: DatePicker? = null

    /**
     * Runs when the fragment object is built. The form only captures references; getString,
     * binding and onBoardViewModel are touched when checkValidation runs, so it must not be called
     * before the view is created.
     */
    init {

        fragmentForm = object : OnBoardForm() {
            // Collects every failed rule into one message, posts it to errorListener and returns
            // false; it returns true only when nothing failed. The display-name and birthday
            // messages carry a trailing newline, and a separator is added only when the text so
            // far doesn't already end in one. For example, with only the last name missing and a
            // taken display name, the message is the last-name text, a newline, then the in-use
            // text and a newline.
            override fun checkValidation(errorListener: MutableLiveData<String>): Boolean {
                var errorMessage = ""
                if (onBoardViewModel
                        .signupCredentials.first_name.isNullOrEmpty()
                ) {
                    errorMessage = getString(R.string.login_error_firstname_field_required)
                }

                if (onBoardViewModel
                        .signupCredentials.last_name.isNullOrEmpty()
                ) {
                    if (errorMessage != "") {
                        errorMessage += "\n"
                    }
                    errorMessage += getString(R.string.login_error_lastname_field_required)
                }
                // The name is trimmed here, so a name of only spaces counts as missing. A
                // non-empty name also needs a positive server answer since the last edit.
                if (binding.onboardDisplayName.text.toString().trim().isNotEmpty()) {
                    if (!isNameAvailable) {
                        if (errorMessage != "" && !errorMessage.endsWith("\n")) {
                            errorMessage += "\n"
                        }
                        errorMessage +=
                            getString(R.string.validation_display_name_in_use) + "\n"
                    }
                } else {
                    if (errorMessage != "" && !errorMessage.endsWith("\n")) {
                        errorMessage += "\n"
                    }
                    errorMessage +=
                        getString(R.string.login_error_displayname_field_required) + "\n"
                }
                if (onBoardViewModel
                        .signupCredentials.profile.birthday.isNullOrEmpty()
                ) {
                    if (errorMessage != "") {
                        errorMessage += "\n"
                    }
                    errorMessage += getString(R.string.settings_error_birthday) + "\n"
                }

                return if (errorMessage.isNotEmpty()) {
                    errorListener.value = errorMessage
                    false
                } else {
                    true
                }.also {
                    if (onBoardViewModel.userPhoto == null) {
                        Log.d(TAG, "JEST NULL")
                    } else {
                        Log.d(TAG, "NIE NULL")
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(false)
        // setupUI must come before bindData, because the display-name observer can show
        // morphThemeDialog, which setupUI creates. initialSetValues then builds the date picker
        // and sets the default gender.
        setupUI()
        bindData()
        initialSetValues()
        MorpheusApplication.setupUI(binding.parentView, activity)

    }

    private fun bindData() {
        // Each time the page is reported visible, a stored birthday is converted from the main
        // date format into the device's short date format, with slashes turned into dashes.
        onBoardViewModel.pageVisibleSignUp.observe(viewLifecycleOwner, {
            if (it) {
                if (!onBoardViewModel.signupCredentials.profile.birthday.isNullOrEmpty()) {
                    binding.onboardBirthdate.setText(
                        DateFormat.getDateFormat(context).format(
                            TimeUtils.getDateFromMainDateFormat(
                                onBoardViewModel.signupCredentials.profile.birthday
                            )
                        ).replace("/", "-")
                    )
                }
            }
        })

        // Result of the server check: true means the name is taken. The progress indicator started
        // by callDisplayNameApi is hidden first, even for a null value, which is otherwise
        // ignored.
        onBoardViewModel.checkDisplayName.observe(viewLifecycleOwner, {
            (activity as? BaseActivity)?.showProgress(false)
            it ?: return@observe
            isNameValidationFired = true
            if (it) {
                isNameAvailable = false
                showDisplayValidationDialog(getString(R.string.validation_display_name_in_use))
            } else {
                // Only an available name is copied into the profile, trimmed; a taken name leaves
                // the previous value in place.
                onBoardViewModel.signupCredentials.profile.display = binding.onboardDisplayName.text.toString().trim()
                isNameAvailable = true
            }
        })
    }

    /**
     * Shows message in the shared dialog; its OK button only dismisses it.
     */
    private fun showDisplayValidationDialog(message: String) {
        morphThemeDialog?.setDescriptionText(message)
        morphThemeDialog?.setPositiveButton(R.string.ok_label) { _, _ ->
            morphThemeDialog?.dismiss()
        }
        morphThemeDialog?.showDialog()
    }

    private fun setupUI() {
        morphThemeDialog = MorphThemeAlertDialog(
            requireActivity(), getString(R.string.message_display_name),
            false
        )
        // Each name field is mirrored into signupCredentials on every change, and binding to the
        // fragment lifecycle ends the subscription along with the fragment.
        val firstNameObservable: Observable<String> =
            ReactiveUIObservables.textChange(binding.onboardFirstname)
        LifecycleObservable.bindFragmentLifecycle(
            lifecycle(),
            firstNameObservable
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(AndroidSchedulers.mainThread())
            .subscribe { newText ->
                onBoardViewModel.signupCredentials.first_name = newText
            }

        val lastNameObservable: Observable<String> =
            ReactiveUIObservables.textChange(binding.onboardLastname)
        LifecycleObservable.bindFragmentLifecycle(
            lifecycle(),
            lastNameObservable
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(AndroidSchedulers.mainThread())
            .subscribe { newText ->
                onBoardViewModel.signupCredentials.last_name = newText
            }


        val signUpObservable: Observable<String> =
            ReactiveUIObservables.textChange(binding.onboardDisplayName)
        // Display-name edits store nothing here. They only invalidate the last server answer, so
        // the name is checked again before the gated actions.
        LifecycleObservable.bindFragmentLifecycle(
            lifecycle(),
            signUpObservable
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(AndroidSchedulers.mainThread())
            .subscribe { newText ->
                Log.e("Content---", "" + newText)
                if (isNameValidationFired) {
                    isNameValidationFired = false
                }
                isNameAvailable = false
            }


        // Pressing the keyboard's next action triggers the name check; returning false for other
        // actions leaves them to the default handling.
        binding.onboardDisplayName.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                callDisplayNameApi()
                true
            } else {
                false
            }
        }
        photoPickerBottomSheet =
            PhotoPickerBottomSheet()
        photoPickerBottomSheet?.apply {
            setCallBack(object : CallBackPhotoPicker {
                // A fresh cache file named after the current millisecond is wrapped in a
                // FileProvider URI so the camera app can write to it. outputUri is set before
                // launch because the result callback reads it.
                override fun callCameraPicker() {
                    val tempFile =
                        File(
                            "${this@OnBoardPage2.requireActivity().cacheDir.absolutePath}/" +
                                    "${System.currentTimeMillis()}.png"
                        )
                    outputUri = FileProvider.getUriForFile(
                        this@OnBoardPage2.requireActivity(),
                        "com.bribeno.morpheusmobile.provider",
                        tempFile
                    )
                    takePicture.launch(outputUri)

                }

                override fun callGalleryPicker() {
                    galleryPicture.launch(
                        arrayOf(
                            "image/*",
                        ),
                    )

                }

            })
        }

        // The avatar, gender, birthday and next handlers share one gate. When a name has been
        // typed but not checked since the last edit, the tap starts the check instead of its
        // action, and the user must tap again after the answer arrives.
        binding.myAvatarSignUp.setOnClickListener {
            if (isNameValidationFired || !checkForNameEnteredOrNot()) {
                displayChoiceDialog()
            } else {
                callDisplayNameApi()
            }


        }
        binding.mLinearMale.setOnClickListener {
            if (isNameValidationFired || !checkForNameEnteredOrNot()) {
                binding.onboardGenderMale.isChecked = true
                binding.onboardGenderFemale.isChecked = false
                onBoardViewModel.signupCredentials.profile.gender = "M"
                binding.mTextViewMale.setTextColor(
                    ContextCompat.getColor(
                        requireActivity(),
                        R.color.morpheus_white
                    )
                )
                binding.mTextViewFemale.setTextColor(
                    ContextCompat.getColor(
                        requireActivity(),
                        R.color.alpha_black_30
                    )
                )
            } else {
                callDisplayNameApi()
            }
        }
        binding.mLinearFemale.setOnClickListener {
            if (isNameValidationFired || !checkForNameEnteredOrNot()) {
                binding.onboardGenderMale.isChecked = false
                binding.onboardGenderFemale.isChecked = true
                onBoardViewModel.signupCredentials.profile.gender = "F"
                binding.mTextViewFemale.setTextColor(
                    ContextCompat.getColor(
                        requireActivity(),
                        R.color.morpheus_white
                    )
                )
                binding.mTextViewMale.setTextColor(
                    ContextCompat.getColor(
                        requireActivity(),
                        R.color.alpha_black_30
                    )
                )
            } else {
                callDisplayNameApi()
            }
        }
        binding.mNextPage3.setOnClickListener {

            // Casts the host to OnBoardActivity, so this page only works when hosted there.
            if (isNameValidationFired || !checkForNameEnteredOrNot()) {
                (requireActivity() as OnBoardActivity).callNextPage()
            } else {
                callDisplayNameApi()
            }

        }
        binding.onboardBirthdate.setOnClickListener {

            if (isNameValidationFired || !checkForNameEnteredOrNot()) {
                if (!onBoardViewModel.signupCredentials.profile.birthday.isNullOrEmpty()) {
                    val birthdayDate =
                        TimeUtils.getDateFromMainDateFormat(
                            onBoardViewModel.signupCredentials.profile.birthday
                        )
                    // Calendar splits the stored date into day, month and year; the month is
                    // Calendar's zero-based value, the same form setUpDateValue reads back.
                    val cal = Calendar.getInstance()
                    cal.time = birthdayDate
                    datePicker?.show(requireActivity().supportFragmentManager, datePicker?.tag)
                    // The picker needs time to be shown before its initial value can be set
                    Handler().postDelayed({
                        datePicker?.setInitialValue(
                            cal.get(Calendar.DAY_OF_MONTH),
                            cal.get(Calendar.MONTH),
                            cal.get(Calendar.YEAR)
                        )
                    }, 300)
                } else {
                    datePicker?.show(requireActivity().supportFragmentManager, datePicker?.tag)
                }
            } else {
                callDisplayNameApi()
            }


        }
        binding.mImageViewInfo.setOnClickListener {
            showDisplayInfoDialog()
        }
    }

    /**
     * Unlike checkValidation, this doesn't trim, so whitespace-only text counts as entered. The
     * elvis fallback never applies, since isNotEmpty returns a non-null Boolean.
     */
    private fun checkForNameEnteredOrNot(): Boolean {
        return binding.onboardDisplayName.text.toString().isNotEmpty() ?: false
    }

    /**
     * Sends the untrimmed text to the view model and shows progress until the checkDisplayName
     * observer hides it. With an empty field it shows the required-field message instead.
     */
    private fun callDisplayNameApi() {
        if (binding.onboardDisplayName.text.toString().isNotEmpty() == true) {
            (activity as? BaseActivity)?.showProgress(true)
            onBoardViewModel.checkDisplayName(binding.onboardDisplayName.text.toString())
        } else {
            showDisplayValidationDialog(getString(R.string.login_error_displayname_field_required))
        }
    }

    /**
     * Reuses the shared dialog, which was built with the display-name info text, and sets only its
     * button.
     */
    private fun showDisplayInfoDialog() {
        morphThemeDialog?.setPositiveButton(R.string.ok_label) { _, _ ->
            morphThemeDialog?.dismiss()
        }
        morphThemeDialog?.showDialog()
    }


    /**
     * Handles only the cropper's result. On success the cropped image is decoded (with
     * ImageDecoder from API 28, with MediaStore before that), re-encoded into a cache file for
     * userPhoto, and shown in the avatar view. A null bitmap or a crop error shows a toast, and a
     * cancel does nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            val result = CropImage.getActivityResult(data)
            if (resultCode == Activity.RESULT_OK) {
                val resultUri = result.uri
                val bitmap = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    val source =
                        ImageDecoder.createSource(requireActivity().contentResolver, resultUri)
                    ImageDecoder.decodeBitmap(source)
                } else {
                    MediaStore.Images.Media.getBitmap(requireActivity().contentResolver, resultUri)
                }
                avatarBitmap = bitmap
                if (bitmap != null) {
                    file = createFileFromBitMap(
                        bitmap,
                        100
                    )
                    onBoardViewModel.userPhoto = file
                    // The view loads the cropper's own URI, while the re-encoded file is what goes
                    // to the view model.
                    setAvatarImage(resultUri.toString())
                } else {
                    Toast.makeText(
                        requireActivity(),
                        getString(R.string.avatar_sending_error_text),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                Toast.makeText(
                    requireActivity(),
                    getString(R.string.avatar_sending_error_text),
                    Toast.LENGTH_SHORT
                ).show()
                Log.e(TAG, "Error: ${result.error.message}")
            }
        }
    }

    /**
     * Compresses the whole bitmap to JPEG in memory, then writes the bytes to a new temp file in
     * the cache directory, named with the avatar prefix and the default .tmp suffix. use closes
     * the stream even if writing throws. compressPercent is the JPEG quality, which is 100 at the
     * only call.
     */
    private fun createFileFromBitMap(bitMap: Bitmap, compressPercent: Int): File {
        val newFile = File.createTempFile("avatar", null, requireActivity().cacheDir)
        val bos = ByteArrayOutputStream()
        bitMap.compress(
            Bitmap.CompressFormat.JPEG,
            compressPercent,
            bos
        )
        val bitMapData = bos.toByteArray()
        FileOutputStream(newFile).use { fos ->
            fos.write(bitMapData)
            fos.flush()
        }
        return newFile
    }

    private fun setAvatarImage(url: String) {
        // Padding is cleared so the loaded image fills the view.
        binding.myAvatarSignUp.setPadding(0, 0, 0, 0)
        Glide.with(this)
            .load(url)
            .circleCrop()
            .placeholder(R.drawable.ic_account_image)
            .error(R.drawable.ic_account_image)
            .fallback(R.drawable.ic_account_image)
            .into(binding.myAvatarSignUp)



    }

    private fun initialSetValues() {
        // The picker's callback stores the picked date in the main date format, shows it in the
        // short local format, and fills max_hr once if it is still empty.
        datePicker = DatePicker()
        datePicker?.setBottomSheetCallBack(object :
            DatePickerListener {
            override fun onPickupDate(dateTime: String) {
                onBoardViewModel.signupCredentials.profile.birthday =
                    TimeUtils.getMainDateFormatString(setUpDateValue(dateTime))
                binding.onboardBirthdate.setText(
                    DateFormat.getDateFormat(context).format(setUpDateValue(dateTime))
                        .replace("/", "-")
                )
                // max_hr is only derived when unset, so a later birthday change keeps the first
                // value.
                if (onBoardViewModel.signupCredentials.profile.max_hr == null) {
                    try {
                        val birthdayDate = TimeUtils.getDateFromMainDateFormat(
                            onBoardViewModel.signupCredentials.profile.birthday
                        )
                        val birthdayCal = Calendar.getInstance().also { it.time = birthdayDate }
                        val nowCal = Calendar.getInstance()
                        // Age is the year difference, less one if this year's birthday (month
                        // and day) hasn't come yet. For example, born in 1990 with the birthday
                        // still ahead this year in 2024 gives 33.
                        var age = nowCal.get(Calendar.YEAR) - birthdayCal.get(Calendar.YEAR)
                        if (nowCal.get(Calendar.MONTH) < birthdayCal.get(Calendar.MONTH) ||
                            (nowCal.get(Calendar.MONTH) == birthdayCal.get(Calendar.MONTH) &&
                                nowCal.get(Calendar.DAY_OF_MONTH) < birthdayCal.get(Calendar.DAY_OF_MONTH))) {
                            age--
                        }
                        // Only positive ages give a value. For age 33, 211 minus 21.12 is 189.88,
                        // which is truncated to 189 and stored as text.
                        if (age > 0) {
                            onBoardViewModel.signupCredentials.profile.max_hr =
                                (211.0 - (age.toDouble() * 0.64)).toInt().toString()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        })
        // Male is the default selection each time the view is created, and it is written to the
        // profile just as a tap would write it.
        binding.onboardGenderMale.isChecked = true
        binding.onboardGenderFemale.isChecked = false
        onBoardViewModel.signupCredentials.profile.gender = "M"
        binding.mTextViewMale.setTextColor(
            ContextCompat.getColor(
                requireActivity(),
                R.color.morpheus_white
            )
        )
        binding.mTextViewFemale.setTextColor(
            ContextCompat.getColor(
                requireActivity(),
                R.color.alpha_black_30
            )
        )

    }

    /**
     * Parses day-month-year separated by dashes. For example, 5-0-1990 gives 5 January 1990, since
     * the month goes straight into Calendar's zero-based field. Time of day keeps the current
     * clock, and fewer than three parts or non-numeric parts throw.
     */
    private fun setUpDateValue(value: String): Date {
        val dateArray = value.split("-")
        val pickerDate = Calendar.getInstance()
        pickerDate.set(Calendar.DAY_OF_MONTH, dateArray[0].toInt())
        pickerDate.set(Calendar.MONTH, dateArray[1].toInt())
        pickerDate.set(Calendar.YEAR, dateArray[2].toInt())
        return pickerDate.time
    }

    override fun onResume() {
        super.onResume()
        // The gauge animation runs only while the page is resumed, and it is cleared on pause and
        // when the view is destroyed.
        val hyperspaceJumpAnimation = AnimationUtils.loadAnimation(
            requireActivity(),
            R.anim.progress_animation
        )
        binding.recoveryGauge2.startAnimation(hyperspaceJumpAnimation)
    }

    override fun onPause() {
        super.onPause()
        binding.recoveryGauge2.clearAnimation()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding.recoveryGauge2.clearAnimation()
    }

    private fun displayChoiceDialog() {

        // The isAdded check keeps a second tap from showing the sheet while it is already
        // attached.
        photoPickerBottomSheet?.let {
            if (!it.isAdded) {
                photoPickerBottomSheet?.show(requireActivity().supportFragmentManager, "")
            }
        }

    }

    companion object {
        private const val TAG = "OnBoardPage2"
    }


}
