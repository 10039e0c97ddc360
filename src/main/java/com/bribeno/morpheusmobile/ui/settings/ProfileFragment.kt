/*
 * Lets the user view and edit their profile, including name, display name, email, birthday, gender
 * and avatar, and delete their account. After the view is created, the fragment registers
 * observers on the ProfileViewModel's load and save states, then requests the profile; a
 * successful load fills the fields through setupUI. Text edits and picker choices write straight
 * into profileViewModel.userData, which the save button hands on through saveGeneralSettings. An
 * avatar comes from the camera or the gallery, passes through a square crop whose result returns
 * in onActivityResult, and is stored as a JPEG temp file. Each save outcome either closes the
 * screen, hides the progress with an error, or starts the next request, such as saving the profile
 * or the photo.
 */
package com.bribeno.morpheusmobile.ui.settings

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.provider.MediaStore
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer

import com.bumptech.glide.Glide
import com.bribeno.morpheusmobile.R
import com.bribeno.morpheusmobile.data.models.user.UserState
import com.bribeno.morpheusmobile.databinding.FragmentProfileBinding
import com.bribeno.morpheusmobile.rx.ReactiveUIObservables
import com.bribeno.morpheusmobile.ui.common.BaseFragment
import com.bribeno.morpheusmobile.ui.common.MorphThemeAlertDialog
import com.bribeno.morpheusmobile.ui.menu.CallBackPhotoPicker
import com.bribeno.morpheusmobile.ui.menu.PhotoPickerBottomSheet
import com.bribeno.morpheusmobile.ui.navigation.NavActivity
import com.bribeno.morpheusmobile.ui.onboard.utils.CustomStringPickerBottomSheet
import com.bribeno.morpheusmobile.ui.onboard.utils.DatePicker
import com.bribeno.morpheusmobile.ui.onboard.utils.DatePickerListener
import com.bribeno.morpheusmobile.ui.viewmodels.navigation.NavViewModel
import com.bribeno.morpheusmobile.ui.viewmodels.settings.ProfileViewModel
import com.bribeno.morpheusmobile.util.TimeUtils
import com.theartofdev.edmodo.cropper.CropImage
import com.theartofdev.edmodo.cropper.CropImageView

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.util.Calendar
import java.util.Date
import java.util.Locale

import rx.android.lifecycle.LifecycleObservable
import rx.android.schedulers.AndroidSchedulers

class ProfileFragment : BaseFragment() {

    /**
     * Created lazily on first access. onAttach touches it first, so dependencies are injected into
     * it before any observer or request uses it.
     */
    internal val profileViewModel: ProfileViewModel by viewModels()

    private var myView: View? = null

    lateinit var binding: FragmentProfileBinding

    /**
     * Set to the loaded email in setupUI and passed to saveGeneralSettings on save; if it is still
     * null then, no save is sent.
     */
    private var previousEmail: String? = ""

    /**
     * Built in setupUI only after a successful load, so birthday clicks before that find it null
     * and nothing is shown.
     */
    internal var datePicker: DatePicker? = null

    /**
     * Value picker for gender
     */
    internal val valuePicker = CustomStringPickerBottomSheet()

    /**
     * Scoped to the activity rather than to this fragment, so logoutUserManually reaches the
     * instance other screens share.
     */
    protected val navViewModel: NavViewModel by activityViewModels()

    /**
     * The host must be a NavActivity; any other activity makes the cast throw ClassCastException.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        (requireActivity() as NavActivity).component().inject(profileViewModel)
    }

    private var currentBirthDate = ""
    private var previousBirthDate = ""

    /**
     * Order must match R.array.settings_general_gender_list, because an index here picks the
     * localized label at the same index and back. Only the first letter of each entry is compared
     * or stored.
     */
    internal val arrayOfGenderEnglish = arrayOf("male", "female")

    /**
     * Inflates without a parent, and keeps the binding so later methods can reach the views.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = FragmentProfileBinding.inflate(inflater)
        .also { binding = it }
        .root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {


        super.onViewCreated(view, savedInstanceState)

        // Built once per view; showDisplayInfoDialog reuses it and only re-attaches its OK button.
        morphThemeDialog = MorphThemeAlertDialog(
                requireActivity(),
                getString(R.string.message_display_name),
                false)

        // Observers are registered before the profile request below, so the load result is always
        // delivered to a live observer.
        bindView()

        photoPickerBottomSheet = PhotoPickerBottomSheet()
        photoPickerBottomSheet?.setCallBack(object : CallBackPhotoPicker {
            override fun callCameraPicker() {
                // The timestamp in the name gives each capture its own cache file, so an older
                // photo is never overwritten.
                val file = File(requireActivity()
                        .cacheDir.absolutePath + "/" + System.currentTimeMillis().toString() + ".png")
                // The authority string must match a FileProvider declared for the app, otherwise
                // getUriForFile throws. outputUri is kept in a field because the TakePicture
                // callback only reports success.
                outputUri = FileProvider.getUriForFile(requireActivity(),
                        "com.bribeno.morpheusmobile.provider", file)
                takePicture.launch(outputUri!!)
            }

            override fun callGalleryPicker() {
                galleryPicture.launch(arrayOf("image/*"))
            }

        })
        (activity as? NavActivity)?.showProgress(true)
        // The progress shown above is hidden by either load outcome in bindView.
        profileViewModel.getUserProfileForFitnessSetting()
    }

    private var morphThemeDialog: MorphThemeAlertDialog? = null

    private var closeAccountDialog: MorphThemeAlertDialog? = null

    private fun bindView() {
        // Load outcome: on success the form is filled. On failure only the progress is hidden, so
        // the fields stay empty and no message is shown.
        profileViewModel
                .profileDataState
                .observe(viewLifecycleOwner, Observer { state ->
                    if (state == null) return@Observer
                    Log.e("State---", "" + state.userState)
                    when (state.userState) {
                        UserState.PROFILE_LOADED_FAILED -> {
                            (this.activity as? NavActivity)?.showProgress(false)
                        }
                        UserState.PROFILE_LOADED_SUCCESS -> {
                            (this.activity as? NavActivity)?.showProgress(false)
                            // The progress is already hidden, so if setupUI throws, the screen
                            // is closed rather than left half bound.
                            try {
                                setupUI()
                            } catch (e: Exception) {
                                e.printStackTrace()
                                requireActivity().onBackPressed()
                            }

                        }
                        else -> {
                        }
                    }
                })

        // Save outcomes drive the rest of the save chain. Some branches close the screen, some
        // show an error and keep the screen open, and some start the next request while the
        // progress stays visible.
        profileViewModel
                .profileDataSaveState
                .observe(viewLifecycleOwner, Observer { state ->
                    if (state == null) return@Observer
                    when (state.userState) {
                        UserState.PROFILE_SAVE_SUCCESS -> {
                            // Clearing the value keeps a later observer from receiving this
                            // success again; the null check above makes the observer ignore the
                            // cleared value.
                            profileViewModel.profileDataSaveState.value = null
                            profileViewModel.setDeletedUserAvatar(false)
                            // With a changed avatar, the photo is uploaded next and the progress
                            // stays up; the screen closes only on MUGSHOT_CHANGE_SUCCESS.
                            if (profileViewModel.isUserAvatarChanged()) {
                                profileViewModel.savePhoto()
                                return@Observer
                            }
                            (this.activity as? NavActivity)?.showProgress(false)
                            requireActivity().onBackPressed()
                        }
                        UserState.UNKNOWN -> {
                            (this.activity as? NavActivity)?.showProgress(false)
                            Toast.makeText(requireActivity(), state.message, Toast.LENGTH_SHORT)
                                    .show()
                        }
                        UserState.PROFILE_SAVE_FAILED -> {
                            (this.activity as? NavActivity)?.showProgress(false)
                            if (state.message.isNotEmpty()) {
                                (this.activity as? NavActivity)?.showErrorToast(state.message)
                            } else {
                                (this.activity as? NavActivity)?.showErrorToast(getString(R.string.data_send_error))
                            }
                        }
                        UserState.MUGSHOT_CHANGE_SUCCESS -> {
                            // Drops the pending avatar file so a later save does not upload it
                            // again.
                            profileViewModel.setUserPhoto(null)
                            (this.activity as? NavActivity)?.showProgress(false)
                            requireActivity().onBackPressed()
                        }
                        UserState.MUGSHOT_CHANGE_FAILED -> {
                            (this.activity as? NavActivity)?.showProgress(false)
                            // An empty message hides the progress with no error shown, unlike the
                            // other failure branches, which fall back to data_send_error.
                            if (state.message.isNotEmpty()) {
                                (this.activity as? NavActivity)?.showErrorToast(state.message)
                            }
                        }
                        UserState.EMAIL_CHANGE_SUCCESS -> {
                            // The alert is shown and the profile save starts at once, without
                            // waiting for the user to confirm. The progress stays visible until
                            // that save reports.
                            val dialogText = getString(R.string.settings_update_email_dialog_text)
                            (this.activity as? NavActivity)?.showAlert(dialogText, R.string.ok_label)
                            profileViewModel.saveUserProfile()
                        }
                        UserState.EMAIL_CHANGE_FAILED -> {
                            (this.activity as? NavActivity)?.showProgress(false)
                            if (state.message.isNotEmpty()) {
                                (this.activity as? NavActivity)?.showErrorToast(state.message)
                            }else{
                                (this.activity as? NavActivity)?.showErrorToast(getString(R.string.data_send_error))
                            }
                        }
                        UserState.TRACKING_SAVE_FAILED -> {
                            (this.activity as? NavActivity)?.showProgress(false)
                            if (state.message.isNotEmpty()) {
                                (this.activity as? NavActivity)?.showErrorToast(state.message)
                            }else{
                                (this.activity as? NavActivity)?.showErrorToast(getString(R.string.data_send_error))
                            }
                        }
                        else -> {
                        }
                    }
                })
    }

    /**
     * Parses a day-month-year string split on "-": "05-03-1990" gives DAY_OF_MONTH 5, MONTH 3,
     * YEAR 1990. The time of day comes from the current moment. Empty or non-numeric parts throw
     * NumberFormatException, and fewer than three parts throw IndexOutOfBoundsException.
     */
    private fun setUpDateValue(value: String): Date? {
        val dateValues = value.split("-")
        val c = Calendar.getInstance()
        c[Calendar.DAY_OF_MONTH] = dateValues[0].toInt()
        c[Calendar.MONTH] = dateValues[1].toInt()
        c[Calendar.YEAR] = dateValues[2].toInt()
        return c.time
    }

    private fun setupUI() {

        val selectedDate = profileViewModel.userData?.profile?.birthday
        // The picker's starting date is parsed as UTC, while the label below parses the same
        // birthday without UTC.
        datePicker = DatePicker.newInstance(TimeUtils.getDateFromMainDateFormatUTC(selectedDate))
        datePicker?.setBottomSheetCallBack(object : DatePickerListener {
            // One pick updates three things from the same parsed date: the birthday in userData in
            // the main format, currentBirthDate in the standard format, and the label in the
            // device's short date format.
            override fun onPickupDate(value: String?) {

                profileViewModel.userData?.profile?.birthday =
                    TimeUtils.getMainDateFormatString(setUpDateValue(value ?: ""))

                currentBirthDate = TimeUtils.getStandardDateFormatString(setUpDateValue(value ?: ""))

                // Replacing "/" with "-" makes, for example, 3/5/90 appear as 3-5-90; the order of
                // the parts follows the device locale.
                binding.mTextViewBirthDate.text =
                    android.text.format.DateFormat.getDateFormat(context)
                        .format(setUpDateValue(value ?: ""))
                        .replace("/", "-")
            }
        })

        binding.mTextInputFirstName.setText(profileViewModel.userData?.first_name)
        binding.mTextInputLastName.setText(profileViewModel.userData?.last_name)
        binding.mTextInputDisplayName.setText(
                if (profileViewModel.userData?.profile?.display != null)
                    profileViewModel.userData?.profile?.display
                else "")
        binding.mTextInputEmail.setText(profileViewModel.userData?.email?.email)
        binding.mTextViewBirthDate.text =
                android.text.format.DateFormat.getDateFormat(context).format(
                        TimeUtils.getDateFromMainDateFormat(profileViewModel.userData?.profile?.birthday)
                ).replace("/", "-")
        // Holds the same standard-format string that currentBirthDate holds.
        previousBirthDate = TimeUtils.getStandardDateFormatString(
                TimeUtils.getDateFromMainDateFormat(profileViewModel.userData?.profile?.birthday))
        // Starting both equal means the reload flag on save is set only after a date is picked
        // that formats differently.
        currentBirthDate = previousBirthDate
        // Shows the raw stored value first. The loop below replaces it when a known initial
        // matches, and the raw value stays otherwise.
        binding.mTextViewGender.text = profileViewModel.userData?.profile?.gender
        previousEmail = profileViewModel.userData?.email?.email

        // Show the localized gender label matching the stored initial
        for(i in arrayOfGenderEnglish.indices){
            if (profileViewModel.userData?.profile?.gender != null) {
                // Matches case-insensitively on first letters: a stored "F" becomes "f", fails at
                // "male", matches "female" at index 1, and shows entry 1 of the localized list
                // with its first letter in title case.
                if (profileViewModel.userData?.profile?.gender?.lowercase() == arrayOfGenderEnglish[i].substring(0, 1)) {
                    binding.mTextViewGender.text =
                        requireActivity().resources
                            .getStringArray(R.array.settings_general_gender_list)[i]
                            .replaceFirstChar { char ->
                                if (char.isLowerCase()) char.titlecase(
                                    Locale.getDefault()
                                ) else char.toString()
                            }
                    break
                }
            }

        }


        profileViewModel.userData?.profile?.mugshot?.let { setAvatarImage(it) }

        // Each text subscription is tied to the fragment lifecycle and copies every edit into
        // userData at once, so the save button only has to send userData.
        LifecycleObservable.bindFragmentLifecycle(lifecycle(), ReactiveUIObservables.textChange(binding.mTextInputFirstName))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    profileViewModel.userData?.first_name = it
                }

        LifecycleObservable.bindFragmentLifecycle(lifecycle(), ReactiveUIObservables.textChange(binding.mTextInputLastName))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    profileViewModel.userData?.last_name = it
                }

        LifecycleObservable.bindFragmentLifecycle(lifecycle(), ReactiveUIObservables.textChange(binding.mTextInputDisplayName))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe { s ->
                    profileViewModel.userData?.profile?.display = s
                }

        // onBackpressureBuffer(1000L) holds up to 1000 undelivered text events before the buffer
        // overflows.
        LifecycleObservable.bindFragmentLifecycle(lifecycle(), ReactiveUIObservables.textChange(binding.mTextInputEmail))
                .onBackpressureBuffer(1000L)
                .observeOn(AndroidSchedulers.mainThread())
                .onBackpressureBuffer(1000L)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    profileViewModel.userData?.email?.email = it
                }


        binding.mImageCaptureView.setOnClickListener {

            displayChoiceDialog()
        }


        binding.mTextViewBirthDate.setOnClickListener {

            // The picker is reset to the stored birthday on each open, so it starts from the last
            // picked date.
            val selectedDate = profileViewModel.userData?.profile?.birthday
            val date = TimeUtils.getDateFromMainDateFormat(selectedDate)
            val calendar = Calendar.getInstance()
            calendar.time = date

            datePicker?.show(requireActivity().supportFragmentManager, datePicker?.tag)

            // The initial values are set 300 ms after show() is requested instead of right away.
            // Handler() with no looper posts to the main thread's looper, since the click runs
            // there.
            Handler().postDelayed({
                datePicker?.setInitialValue(calendar[Calendar.DAY_OF_MONTH],
                        calendar[Calendar.MONTH],
                        calendar[Calendar.YEAR])
            }, 300)
        }

        binding.mTextViewGender.setOnClickListener {

            val title = requireActivity().getString(R.string.settings_gender)

            // valuePicker is one shared instance, so the title, list and callback set here replace
            // those from any earlier click.
            valuePicker.titlePicker = title


            val genderList = requireActivity().resources.getStringArray(R.array.settings_general_gender_list)

            valuePicker.customArrayValues = genderList

            valuePicker.setBottomSheetCallBack(object : DatePickerListener {
                override fun onPickupDate(value: String?) {

                    binding.mTextViewGender.text = value?.replaceFirstChar {
                        if (it.isLowerCase()) it.titlecase(
                            Locale.getDefault()
                        ) else it.toString()
                    }

                    // pos is -1 when the value is not in the list; only the "zh" branch below
                    // reads it.
                    val pos = valuePicker.customArrayValues.indexOf(value)

                    // For Chinese, the first letter of the localized label is not an English
                    // initial, so the English list at the same index supplies "M" or "F". Other
                    // locales store the label's own first letter in title case.
                    if (Locale.getDefault().language.equals("zh")){
                        profileViewModel.userData?.profile?.gender = arrayOfGenderEnglish[pos].substring(0,1).replaceFirstChar {
                            if (it.isLowerCase()) it.titlecase(
                                Locale.getDefault()
                            ) else it.toString() }
                    }else{
                        profileViewModel.userData?.profile?.gender = value?.substring(0,1)?.replaceFirstChar {
                            if (it.isLowerCase()) it.titlecase(
                                Locale.getDefault()
                            ) else it.toString()
                        }
                    }
                }
            })

            valuePicker.show(requireActivity().supportFragmentManager, "Gender")
        }


        binding.mSaveButtonProfile.setOnClickListener {
            (requireActivity() as NavActivity).showProgress(true)
            // Only ever set to true here, so once a changed birthday is saved the activity keeps
            // the reload request.
            if(currentBirthDate != previousBirthDate) (requireActivity() as NavActivity).isReloadRequiredWithProfile = true
            // Passes the email captured when the profile loaded; the edited email is already in
            // userData through the text-change subscription. Nothing is saved while previousEmail
            // is null, and the progress is hidden again.
            val email = previousEmail
            if (email != null) {
                profileViewModel.saveGeneralSettings(email)
            } else {
                (requireActivity() as NavActivity).showProgress(false)
            }
        }

        binding.mImageViewBackProfile.setOnClickListener {
            requireActivity().onBackPressed()
        }
        binding.mImageViewInfo.setOnClickListener {
            showDisplayInfoDialog()
        }

        // closeAccountDialog is built at the end of setupUI, so before a profile has loaded this
        // click does nothing.
        binding.mTextViewDeleteAccount.setOnClickListener {
            closeAccountDialog?.let { if(!it.isShowing) closeAccountDialog?.showDialog() }
            // Observes closeAccount with the view lifecycle each time this is clicked. When the
            // value turns true it is cleared and local data is wiped; any non-null value hides the
            // progress shown by the dialog's Yes button.
            profileViewModel.closeAccount.observe(viewLifecycleOwner){
                if(it == null) return@observe
                if(it){
                    profileViewModel.closeAccount.value = null
                    clearAllLocalRecords()
                }
                (this.activity as? NavActivity)?.showProgress(false)
            }
        }

        setupCloseAccountDialog()
    }

    /**
     * Deletes the local records first, then logs out through the shared NavViewModel.
     */
    private fun clearAllLocalRecords() {
        profileViewModel.deleteAllRecords()
        navViewModel.logoutUserManually()

    }

    private fun setAvatarImage(uri: String) {
        // Removes the padding so the circle-cropped photo fills the whole view.
        binding.mImageCaptureView.setPadding(0, 0, 0, 0)
        Glide.with(this)
                .load(uri)
                .circleCrop()
                .into(binding.mImageCaptureView)
    }

    private var avatarBitmap: Bitmap? = null

    private var file: File? = null

    /**
     * Receives the cropper's result, because the crops below are started with this fragment as the
     * caller.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            val result = CropImage.getActivityResult(data)
            if (resultCode == Activity.RESULT_OK) {
                val resultUri = result.uri

                // ImageDecoder is available from API 28; older versions fall back to
                // MediaStore.Images.Media.getBitmap.
                avatarBitmap = if (Build.VERSION.SDK_INT >= 28) {
                    val source = ImageDecoder.createSource(requireActivity().contentResolver, resultUri)
                    ImageDecoder.decodeBitmap(source)
                } else {
                    MediaStore.Images.Media.getBitmap(requireActivity().contentResolver, resultUri)
                }

                avatarBitmap?.let {
                    // The cropped bitmap is copied into its own cache file at full JPEG quality.
                    // The view model gets that file, and the preview loads from the crop's URI.
                    file = createFileFromBitMap(it, 100)
                    profileViewModel.setUserPhoto(file)
                    setAvatarImage(resultUri.toString())
                }
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                Toast.makeText(requireActivity(), getString(R.string.avatar_sending_error_text), Toast.LENGTH_SHORT).show()
                val error = result.error
                Log.e("", "Error: ${error.message}")
            }
        }
    }

    private var outputUri: Uri? = null

    /**
     * The camera writes to outputUri, then the shot is sent to the cropper with a 1:1 ratio and a
     * minimum crop of 1024 by 1024 pixels.
     */
    private val takePicture = registerForActivityResult(ActivityResultContracts.TakePicture()) { success ->
        if (success && outputUri != null) {
            Log.e("OutputUr-----", "" + outputUri)
            CropImage.activity(outputUri).setGuidelines(CropImageView.Guidelines.ON)
                    .setAspectRatio(1024, 1024)
                    .setMinCropResultSize(1024, 1024)
                    .start(requireContext(), this)
        }

    }

    private val galleryPicture = registerForActivityResult(ActivityResultContracts.OpenDocument()) { uri ->
        if (uri != null) {
            CropImage.activity(uri).setGuidelines(CropImageView.Guidelines.ON)
                    .setAspectRatio(1024, 1024)
                    .setMinCropResultSize(1024, 1024)
                    .start(requireContext(), this)
        }

    }


    /**
     * Compresses the whole bitmap into memory, then writes the bytes to a new temp file named with
     * the "avatar" prefix in the cache dir. use closes the stream even if the write throws.
     */
    private fun createFileFromBitMap(bitmap: Bitmap, quality: Int): File {
        val file: File = File.createTempFile("avatar", null, requireActivity().cacheDir)
        val bos = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bos)
        val bitMapData = bos.toByteArray()
        FileOutputStream(file).use { fos ->
            fos.write(bitMapData)
            fos.flush()
        }
        return file
    }

    private fun showDisplayInfoDialog(){
        // The positive button is set again on each call to the same dialog instance, and it only
        // dismisses the dialog.
        morphThemeDialog?.setPositiveButton(R.string.ok_label){ _, _ ->
            morphThemeDialog?.dismiss()
        }
        morphThemeDialog?.showDialog()
    }

    private fun setupCloseAccountDialog() {
        closeAccountDialog = MorphThemeAlertDialog(requireActivity()
                , getString(R.string.alert_close_account_message))
        closeAccountDialog?.setNegativeButton(R.string.no_label) { dialog, _ ->
            dialog.dismiss()
        }
        // Yes shows the progress and starts deleteAccount. The result comes back through the
        // closeAccount observer registered by the delete-account click.
        closeAccountDialog?.setPositiveButton(R.string.yes_label){ dialog, _ ->
            (this.activity as? NavActivity)?.showProgress(true)
            profileViewModel.deleteAccount()
            dialog.dismiss()
        }
    }

    private var photoPickerBottomSheet: PhotoPickerBottomSheet? = null

    /**
     * Display the dialog choice
     */
    private fun displayChoiceDialog() {
        // Shows the sheet only when it is not already added, so a second tap while it is open does
        // not try to add the same fragment twice.
        photoPickerBottomSheet?.let {
            if (!it.isAdded) {
                photoPickerBottomSheet!!.show(requireActivity().supportFragmentManager,"")
            }
        }
    }


    override fun onDetach() {
        super.onDetach()
        // Dismisses an open photo sheet when the fragment leaves its activity, so the sheet does
        // not stay on screen afterwards.
        photoPickerBottomSheet?.let {
            if (it.isAdded){
                photoPickerBottomSheet!!.dismiss()
            }
        }
    }

}
