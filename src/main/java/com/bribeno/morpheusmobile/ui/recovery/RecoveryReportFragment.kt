/*
 * Drives a recovery questionnaire screen. The user sets hours slept, sleep quality, soreness and
 * general feeling on emoji sliders, adds a note, then submits or skips. On view creation the
 * fragment shows a progress indicator and asks TrackViewModel for detected sleep data; the
 * observer set up in bindData prefills the sliders from that result and hides the indicator. Each
 * slider listener turns its 0..1 position into a 1..5 rating, stores it in RecoveryViewModel and
 * recolours the chip and slider through a changeThe...ChipContent helper. Submit copies the note
 * into recoveryTestData and switches to RecoveryFragment. Skip starts a thirty-day check in
 * RecoveryViewModel, whose LiveData results the fragment answers with dialogs and navigation to
 * the track screen.
 */
package com.bribeno.morpheusmobile.ui.recovery

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import com.bribeno.morpheusmobile.R
import com.bribeno.morpheusmobile.app.MorpheusApplication
import com.bribeno.morpheusmobile.data.screens.RecoveryTest
import com.bribeno.morpheusmobile.databinding.FragmentSleepReportNewBinding
import com.bribeno.morpheusmobile.rx.ReactiveUIObservables
import com.bribeno.morpheusmobile.ui.common.BaseFragment
import com.bribeno.morpheusmobile.ui.common.MorphThemeAlertDialog
import com.bribeno.morpheusmobile.ui.navigation.NavActivity
import com.bribeno.morpheusmobile.ui.viewmodels.navigation.NavViewModel
import com.bribeno.morpheusmobile.ui.viewmodels.navigation.TrackViewModel
import com.bribeno.morpheusmobile.ui.viewmodels.recovery.RecoveryViewModel
import com.bribeno.morpheusmobile.util.TimeUtils
import com.bribeno.morpheusmobile.util.Utils
import rx.android.lifecycle.LifecycleObservable
import rx.android.schedulers.AndroidSchedulers

/**
 * View access goes through binding, which is valid only between onCreateView and onDestroyView, so
 * every listener and observer below assumes the view still exists when it runs.
 */
class RecoveryReportFragment: BaseFragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView so the fragment does not keep the inflated
     * views after its view is gone.
     */
    private var _binding: FragmentSleepReportNewBinding? = null
    /**
     * Throws a NullPointerException if read before onCreateView or after onDestroyView, for
     * example from a dialog callback that fires after the view is torn down.
     */
    private val binding get() = _binding!!
    /**
     * The three view models are scoped to the activity, so recoveryTestData and the slider ratings
     * outlive this fragment when NavActivity switches fragments.
     */
    private val trackViewModel: TrackViewModel by activityViewModels()
    private val recoveryViewModel: RecoveryViewModel by activityViewModels()
    private val navViewModel: NavViewModel by activityViewModels()
    /**
     * Holds the most recently created dialog. Handlers that call morphThemeDialog?.dismiss() act
     * on whichever dialog the field holds at click time, not necessarily the one that was clicked.
     */
    private var morphThemeDialog: MorphThemeAlertDialog? = null
    /**
     * Each pair is (gradient start colour, gradient end colour). The chip helpers read them
     * through component1 and component2 to colour the matching slider.
     */
    var pairGreen  = Pair(R.color.green_start_color,R.color.green_end_color)
    var pairYellow = Pair(R.color.yellow_start_color,R.color.yellow_end_color)
    var pairRed    = Pair(R.color.red_start_color,R.color.red_end_color)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        _binding  = FragmentSleepReportNewBinding.inflate(inflater,container,false)
        return binding.root
    }

    /**
     * The order matters: listeners are registered in setupUI, and the detectedSleepData observer
     * is registered in bindData before getDetectedSleepData starts the fetch, so the result
     * reaches an observer that can hide the progress indicator.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupUI()
        MorpheusApplication.setupUI(binding.mParentReportView,activity)
        bindData()
        (requireActivity() as NavActivity).showProgress(true)
        // Passes the sleep record currently held in the shared recoveryTestData, which may be null
        // on a fresh test.
        trackViewModel.getDetectedSleepData(recoveryViewModel.recoveryTestData.sleep)
        (requireActivity() as NavActivity).recoveryOnboardingList()
    }

    override fun onResume() {
        super.onResume()
        // The rotation is restarted on every resume and cleared in onDestroyView.
        val rotate = AnimationUtils.loadAnimation(requireActivity(), R.anim.progress_animation)
        binding.recoveryGaugeReport.startAnimation(rotate)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The animation must be cleared before _binding is nulled, because binding would throw
        // afterwards.
        binding.recoveryGaugeReport.clearAnimation()
        _binding = null
    }

    private fun setupUI(){
        // Placeholder shown until the detected sleep data arrives or the user moves the slider.
        binding.sleepDetectedTextValue.text = "0:00"+" "+getString(R.string.label_hrs)

        // the sleep slider spans 50400 seconds (14 hours)
        binding.sleepEmojiSlider.setPositionListener { position ->
            recoveryViewModel.setHoursSlept(TimeUtils.convertSecondsToHHMMSpecificToReportPage((50400 * position).toInt(),false).toString().trim())
            binding.sleepDetectedTextValue.text = (TimeUtils.convertSecondsToHHMMSpecificToReportPage((50400 * position).toInt(),true)).toString()+" "+getString(R.string.label_hrs)
        }

        // The emoji order runs from worst to best, matching the chip helper, where index 0 is the
        // red end.
        binding.sleepQuality.emojiArray = arrayOf(R.drawable.terrible,R.drawable.not_good,R.drawable.good,R.drawable.very_good,R.drawable.fantastic)
        // Example: position 0.45 gives 2.25, which truncates to index 2 and rating 3. Position 1.0
        // gives index 5 and rating 6, so the else branch caps the rating at 5, and the chip helper
        // accepts index 5 in its 4,5 branch.
        binding.sleepQuality.setPositionListener { position ->
            val indexPosition = (position * 5 ).toInt()
            val ratingPosition = (position * 5 ).toInt() + 1
            if (ratingPosition <= 5) {
                binding.qualityAverage.text = "$ratingPosition/5"
                recoveryViewModel.setSleepQuality(ratingPosition)
            }
            else{
                binding.qualityAverage.text = "5/5"
                recoveryViewModel.setSleepQuality(5)
            }
            changeTheSleepChipContent(indexPosition)
        }

        // The order is reversed compared with the other sliders: low soreness is the good end,
        // matching changeTheSorenessChipContent, where index 0 is green.
        binding.sorenessSlider.emojiArray = arrayOf(R.drawable.fantastic,R.drawable.very_good,R.drawable.good,R.drawable.not_good,R.drawable.terrible)
        // Uses the same truncate-and-cap mapping as the sleep quality slider, so the stored
        // soreness always stays within 1..5.
        binding.sorenessSlider.setPositionListener { position ->
            val indexPosition = (position * 5 ).toInt()
            val ratingPosition = (position * 5 ).toInt() + 1
            if (ratingPosition <= 5) {
                binding.sorenessAverage.text = "$ratingPosition/5"
                recoveryViewModel.setSoreness(ratingPosition)
            }
            else{
                binding.sorenessAverage.text = "5/5"
                recoveryViewModel.setSoreness(5)
            }
            changeTheSorenessChipContent(indexPosition)
        }

        binding.stressSlider.emojiArray = arrayOf(R.drawable.terrible,R.drawable.not_good,R.drawable.good,R.drawable.very_good,R.drawable.fantastic)
        // Uses the same mapping again; the rating is stored as the general feeling value in the
        // view model.
        binding.stressSlider.setPositionListener { position ->
            val indexPosition = (position * 5 ).toInt()
            val ratingPosition = (position * 5 ).toInt() + 1
            if (ratingPosition <= 5) {
                binding.stressAverage.text = "$ratingPosition/5"
                recoveryViewModel.setGeneralFeeling(ratingPosition)
            }
            else{
                binding.stressAverage.text = "5/5"
                recoveryViewModel.setGeneralFeeling(5)
            }
            Log.e("Stress---Slider---","" + indexPosition)
            changeTheStressChipContent(indexPosition)
        }

        // Hides the add-note icon once the note field gains focus, and hides the soft keyboard
        // when the field loses focus.
        binding.recoveryNoteValue.setOnFocusChangeListener { _, isFocused ->
            if (isFocused) {
                binding.mImageViewAddNote.visibility = View.GONE
            } else {
                MorpheusApplication.hideSoftKeyboard(requireActivity())
            }

        }

        // The click stream is tied to the fragment's lifecycle events through lifecycle(), and
        // results are observed on the main thread because the handler touches views.
        val submitBoolean = ReactiveUIObservables.onClick(binding.sleepReportSubmitBtn)
        LifecycleObservable.bindFragmentLifecycle(lifecycle(), submitBoolean)
            .onBackpressureBuffer(1000L)
            .observeOn(AndroidSchedulers.mainThread())
            .onBackpressureBuffer(1000L)
            .subscribeOn(AndroidSchedulers.mainThread())
            .subscribe{
                // Submits straight away only when the sleep quality, hours-slept and
                // general-feeling sliders all have progress above zero. Otherwise a confirmation
                // dialog asks first, and its Yes button runs the same completion.
                if ( !(binding.sleepQuality.progress <= 0.0 || binding.sleepEmojiSlider.progress <= 0.0 || binding.stressSlider.progress <= 0.0) ) {
                    callCompeleteTestMethod()
                } else {
                    showTestCompleteDialog()
                }
            }

        // Skip goes straight to the thirty-day check. The confirmation for an existing recovery
        // comes later, from the verifySkipRecoveryCheck observer.
        val skipButton = ReactiveUIObservables.onClick(binding.sleepReportSkipButton)
        LifecycleObservable.bindFragmentLifecycle(lifecycle(), skipButton)
            .onBackpressureBuffer(1000L)
            .observeOn(AndroidSchedulers.mainThread())
            .onBackpressureBuffer(1000L)
            .subscribeOn(AndroidSchedulers.mainThread())
            .subscribe{
                checkRecoveryForThirtyDays()
            }

    }

    /**
     * Shows progress before the request is made. The observers of verifySkipRecoveryCheck and
     * skipRecoveryFailure hide it when they fire. If selectedDate is null, no request is made.
     */
    private fun checkRecoveryForThirtyDays() {
        (activity as NavActivity).showProgress(true)
        trackViewModel.selectedDate?.let {
            // The date is converted to the app's main string format before the view model receives
            // it.
            val dateFormatString = TimeUtils.getMainDateFormatString(it)
            recoveryViewModel.checkRecoveryForThirtyDays(dateFormatString)
        }
    }

     /**
      * Maps a zero-based index to a label, chip colours and slider gradient: 0 and 1 are red, 2 is
      * orange with the yellow gradient, and 3 to 5 are green. Any other value, such as -1 from a
      * stored rating of 0, leaves everything unchanged.
      */
     private fun changeTheSleepChipContent(indexPosition: Int) {
         when(indexPosition){
             0 -> {
                 binding.qualityContent.text = requireActivity().getString(R.string.label_terrible)
                 binding.qualityContent.setChipBackgroundColorResource(R.color.chip_red_color)
                 binding.qualityContent.setChipStrokeColorResource(R.color.chip_red_color_stroke)
                 binding.sleepQuality.colorStart        = ContextCompat.getColor(requireActivity(), pairRed.component1())
                 binding.sleepQuality.colorEnd          = ContextCompat.getColor(requireActivity(), pairRed.component2())
             }
             1 -> {
                 binding.qualityContent.text = requireActivity().getString(R.string.label_not_good)
                 binding.qualityContent.setChipBackgroundColorResource(R.color.chip_red_color)
                 binding.qualityContent.setChipStrokeColorResource(R.color.chip_red_color_stroke)
                 binding.sleepQuality.colorStart        = ContextCompat.getColor(requireActivity(), pairRed.component1())
                 binding.sleepQuality.colorEnd          = ContextCompat.getColor(requireActivity(), pairRed.component2())
             }
             2 -> {
                 binding.qualityContent.text = requireActivity().getString(R.string.okay_label)
                 binding.qualityContent.setChipBackgroundColorResource(R.color.chip_orange_color)
                 binding.qualityContent.setChipStrokeColorResource(R.color.chip_orange_color_stroke)
                 binding.sleepQuality.colorStart        = ContextCompat.getColor(requireActivity(), pairYellow.component1())
                 binding.sleepQuality.colorEnd          = ContextCompat.getColor(requireActivity(), pairYellow.component2())
             }
             3 -> {
                 binding.qualityContent.text = requireActivity().getString(R.string.label_very_good)
                 binding.qualityContent.setChipBackgroundColorResource(R.color.chip_green_color)
                 binding.qualityContent.setChipStrokeColorResource(R.color.chip_green_color_stroke)
                 binding.sleepQuality.colorStart        = ContextCompat.getColor(requireActivity(), pairGreen.component1())
                 binding.sleepQuality.colorEnd          = ContextCompat.getColor(requireActivity(), pairGreen.component2())
             }
             4,5 -> {
                 binding.qualityContent.text = requireActivity().getString(R.string.label_fantastics)
                 binding.qualityContent.setChipBackgroundColorResource(R.color.chip_green_color)
                 binding.qualityContent.setChipStrokeColorResource(R.color.chip_green_color_stroke)
                 binding.sleepQuality.colorStart        = ContextCompat.getColor(requireActivity(), pairGreen.component1())
                 binding.sleepQuality.colorEnd          = ContextCompat.getColor(requireActivity(), pairGreen.component2())
             }
         }
     }

    /**
     * Uses the same red/orange/green bands as the sleep quality helper, applied to the general
     * feeling chip and slider.
     */
    private fun changeTheStressChipContent(indexPosition: Int) {
        when(indexPosition){
            0 -> {
                binding.stressContent.text = requireActivity().getString(R.string.label_terrible)
                binding.stressContent.setChipBackgroundColorResource(R.color.chip_red_color)
                binding.stressContent.setChipStrokeColorResource(R.color.chip_red_color_stroke)
                binding.stressSlider.colorStart        = ContextCompat.getColor(requireActivity(), pairRed.component1())
                binding.stressSlider.colorEnd          = ContextCompat.getColor(requireActivity(), pairRed.component2())
            }
            1 -> {
                binding.stressContent.text = requireActivity().getString(R.string.label_not_good)
                binding.stressContent.setChipBackgroundColorResource(R.color.chip_red_color)
                binding.stressContent.setChipStrokeColorResource(R.color.chip_red_color_stroke)
                binding.stressSlider.colorStart        = ContextCompat.getColor(requireActivity(), pairRed.component1())
                binding.stressSlider.colorEnd          = ContextCompat.getColor(requireActivity(), pairRed.component2())
            }
            2 -> {
                binding.stressContent.text = requireActivity().getString(R.string.okay_label)
                binding.stressContent.setChipBackgroundColorResource(R.color.chip_orange_color)
                binding.stressContent.setChipStrokeColorResource(R.color.chip_orange_color_stroke)
                binding.stressSlider.colorStart        = ContextCompat.getColor(requireActivity(), pairYellow.component1())
                binding.stressSlider.colorEnd          = ContextCompat.getColor(requireActivity(), pairYellow.component2())
            }
            3 -> {
                binding.stressContent.text = requireActivity().getString(R.string.label_very_good)
                binding.stressContent.setChipBackgroundColorResource(R.color.chip_green_color)
                binding.stressContent.setChipStrokeColorResource(R.color.chip_green_color_stroke)
                binding.stressSlider.colorStart        = ContextCompat.getColor(requireActivity(), pairGreen.component1())
                binding.stressSlider.colorEnd          = ContextCompat.getColor(requireActivity(), pairGreen.component2())
            }
            4,5 -> {
                binding.stressContent.text = requireActivity().getString(R.string.label_fantastics)
                binding.stressContent.setChipBackgroundColorResource(R.color.chip_green_color)
                binding.stressContent.setChipStrokeColorResource(R.color.chip_green_color_stroke)
                binding.stressSlider.colorStart        = ContextCompat.getColor(requireActivity(), pairGreen.component1())
                binding.stressSlider.colorEnd          = ContextCompat.getColor(requireActivity(), pairGreen.component2())
            }
        }
    }

    /**
     * The bands are reversed because a high soreness index is bad: 0 and 1 are green, 2 is orange,
     * and 3 to 5 are red. The labels run from no soreness up to the strongest label at 4 and 5.
     */
    private fun changeTheSorenessChipContent(indexPosition: Int) {
        when(indexPosition){
            0 -> {
                binding.sorenessContent.text = requireActivity().getString(R.string.label_no_soreness)
                binding.sorenessContent.setChipBackgroundColorResource(R.color.chip_green_color)
                binding.sorenessContent.setChipStrokeColorResource(R.color.chip_green_color_stroke)
                binding.sorenessSlider.colorStart        = ContextCompat.getColor(requireActivity(), pairGreen.component1())
                binding.sorenessSlider.colorEnd          = ContextCompat.getColor(requireActivity(), pairGreen.component2())
            }
            1 -> {
                binding.sorenessContent.text = requireActivity().getString(R.string.label_low_sorenss)
                binding.sorenessContent.setChipBackgroundColorResource(R.color.chip_green_color)
                binding.sorenessContent.setChipStrokeColorResource(R.color.chip_green_color_stroke)
                binding.sorenessSlider.colorStart        = ContextCompat.getColor(requireActivity(), pairGreen.component1())
                binding.sorenessSlider.colorEnd          = ContextCompat.getColor(requireActivity(), pairGreen.component2())
            }
            2 -> {
                binding.sorenessContent.text = requireActivity().getString(R.string.label_moderate_soreness)
                binding.sorenessContent.setChipBackgroundColorResource(R.color.chip_orange_color)
                binding.sorenessContent.setChipStrokeColorResource(R.color.chip_orange_color_stroke)
                binding.sorenessSlider.colorStart        = ContextCompat.getColor(requireActivity(), pairYellow.component1())
                binding.sorenessSlider.colorEnd          = ContextCompat.getColor(requireActivity(), pairYellow.component2())
            }
            3 -> {
                binding.sorenessContent.text = requireActivity().getString(R.string.label_high_soreness)
                binding.sorenessContent.setChipBackgroundColorResource(R.color.chip_red_color)
                binding.sorenessContent.setChipStrokeColorResource(R.color.chip_red_color_stroke)
                binding.sorenessSlider.colorStart        = ContextCompat.getColor(requireActivity(), pairRed.component1())
                binding.sorenessSlider.colorEnd          = ContextCompat.getColor(requireActivity(), pairRed.component2())
            }
            4,5 -> {
                binding.sorenessContent.text = requireActivity().getString(R.string.label_ouch)
                binding.sorenessContent.setChipBackgroundColorResource(R.color.chip_red_color)
                binding.sorenessContent.setChipStrokeColorResource(R.color.chip_red_color_stroke)
                binding.sorenessSlider.colorStart        = ContextCompat.getColor(requireActivity(), pairRed.component1())
                binding.sorenessSlider.colorEnd          = ContextCompat.getColor(requireActivity(), pairRed.component2())
            }
        }
    }

    /**
     * Shown when a required slider is still at zero. Yes completes the test with the current
     * values; No only closes the dialog.
     */
    private fun showTestCompleteDialog() {
        morphThemeDialog =   MorphThemeAlertDialog(activity, requireActivity().getString(R.string.are_you_sure_you_want_to_calculate_your_recovery_score));
        morphThemeDialog?.setPositiveButton(R.string.yes_label) { dialog, _ ->
            callCompeleteTestMethod()
            dialog.dismiss()
        }
        morphThemeDialog?.setNegativeButton(R.string.no_label) { dialog, _ ->
            dialog.dismiss()
        }
        morphThemeDialog?.showDialog()
    }

    /**
     * Uses the same question as the submit confirmation, but Yes starts the thirty-day skip check
     * instead of completing the test.
     */
    private fun showTestCompleteDialogForSkip() {
        morphThemeDialog = MorphThemeAlertDialog(activity, requireActivity().getString(R.string.are_you_sure_you_want_to_calculate_your_recovery_score))
        morphThemeDialog?.setPositiveButton(R.string.yes_label) { dialog, _ ->
            checkRecoveryForThirtyDays()
            dialog.dismiss()
        }
        morphThemeDialog?.setNegativeButton(R.string.no_label) { dialog, _ ->
            dialog.dismiss()
        }
        morphThemeDialog?.showDialog()
    }

    private fun callCompeleteTestMethod(){
        // The note is written only when the recovery part of recoveryTestData is non-null; the
        // safe call silently skips it otherwise.
        recoveryViewModel.recoveryTestData.recovery?.notes = binding.recoveryNoteValue.text.toString()
        (activity as NavActivity).switchFragment(RecoveryFragment())
    }

    /**
     * All observers use viewLifecycleOwner, so they are removed in onDestroyView and registered
     * again the next time the view is created.
     */
    fun bindData() {

        trackViewModel.detectedSleepData.observe(viewLifecycleOwner) {
            // Guards against a delivery arriving while the fragment is not attached, before
            // requireActivity would be called.
            if (!isAdded) return@observe
            (requireActivity() as NavActivity).showProgress(false)
            Log.e("DevCheck-----","----------API CALL FINAL HANDLE-----------")
            // A first value of -1 with no duration string means no sleep was detected. The third
            // element is still adopted as the sleep record, its three ratings default to 1, and
            // the sliders keep their initial positions.
            if (it.first == -1 && (it.second == null || it.second!!.isEmpty())) {
                recoveryViewModel.recoveryTestData.sleep = it.third
                recoveryViewModel.recoveryTestData.sleep?.general_feeling = 1
                recoveryViewModel.recoveryTestData.sleep?.soreness = 1
                recoveryViewModel.recoveryTestData.sleep?.sleep_quality = 1
            } else {

                // The helper's result is multiplied by 60 and divided by the 50400-second slider
                // span. Example: a result of 450 gives 27000 / 50400, which is about 0.536 of the
                // slider.
                var prog = (Utils.changeSleepDataFromStringToMinute(it.second)*60).toFloat() / 50400f
                recoveryViewModel.recoveryTestData.sleep = it.third
                binding.sleepEmojiSlider.progress = prog
                binding.sleepDetectedTextValue.text = it.second+" "+getString(R.string.label_hrs)

                val sleepQuality = it.third.sleep_quality
                // A scale of 1 leaves the progress formula unchanged.
                val scale = 1f
                recoveryViewModel.setSleepQuality(sleepQuality)
                // The stored rating (1..5) is turned into a zero-based slider index here. A rating
                // of 5 lands in the 4,5 branch, and progress is the middle of the rating's band, so 3 gives 0.5.
                changeTheSleepChipContent(sleepQuality - 1)
                binding.sleepQuality.progress = (((sleepQuality - 0.5f)*scale)/5f)
                binding.qualityAverage.text = "$sleepQuality/5"

                val soreness = it.third.soreness
                recoveryViewModel.setSoreness(soreness)
                changeTheSorenessChipContent(soreness - 1)
                // Example: a soreness of 5 gives 4.5 / 5 = 0.9. Fed back through the listener
                // mapping, 0.9 × 5 truncates to index 4 and rating 5, so prefilled positions
                // reproduce the stored rating.
                binding.sorenessSlider.progress = (((soreness - 0.5f)*scale)/5f)
                binding.sorenessAverage.text = "$soreness/5"

                val generalFeeling = it.third.general_feeling
                recoveryViewModel.setGeneralFeeling(generalFeeling)
                changeTheStressChipContent(generalFeeling - 1)
                // A general feeling of 1 gives 0.1, which is inside the first band and above zero,
                // so it passes the submit check.
                binding.stressSlider.progress = (((generalFeeling - 0.5f)*scale)/5f)
                binding.stressAverage.text = "$generalFeeling/5"
            }
        }

        // getContentIfNotHandled lets each event be consumed once, so a recreated view does not
        // reopen the calculations screen for an old event.
        recoveryViewModel.showRecoveryCalculationsScreenEvent.observe(viewLifecycleOwner) {
            val recoveryData = it.getContentIfNotHandled()
            if (recoveryData != null) {
                (activity as? NavActivity)?.showRecoveryCalculations(recoveryData)
            }
        }

        recoveryViewModel.showTrackScreenEvent.observe(viewLifecycleOwner) {
            val timeStamp = it.getContentIfNotHandled()
            if (timeStamp != null) {
                // The shared test data is replaced with a fresh RecoveryTest before leaving, so
                // the next visit starts without the old ratings or note.
                recoveryViewModel.recoveryTestData = RecoveryTest()
                navViewModel.goToTrackScreen(timeStamp, recalculateRecovery = true, isReloadRequired = true)
            }
        }

        // Progress is hidden on every emission, including null. After the failure dialog is shown,
        // the value is reset to null so LiveData's redelivery to a re-registered observer does not
        // show it again. A false value only hides progress.
        recoveryViewModel.skipRecoveryFailure.observe(viewLifecycleOwner) {

            (requireActivity() as NavActivity).showProgress(false)
            if (it == null) return@observe
            if (it) {
                ShowSkipRecoveryFailureDialog()
                recoveryViewModel._skipRecoveryFailure.value = null
            }
        }

        // Null and -1 are ignored; any other percentage is handed to NavActivity for its
        // animation.
        recoveryViewModel.recoveryPercentage.observe(viewLifecycleOwner) {
            if ( it != null && it != -1) {
                (requireActivity() as NavActivity).recoveryperncetageAnimation = it
            }
        }

        // A result with recovery_exists asks the user to confirm the skip. Otherwise the server's
        // message is shown in a dialog with only an OK button. The value is then reset to null so
        // the dialog is not replayed when the view is recreated.
        recoveryViewModel.verifySkipRecoveryCheck.observe(viewLifecycleOwner) { verifyCheck->
            (requireActivity() as NavActivity).showProgress(false)

            if (verifyCheck == null) return@observe
            if (verifyCheck.recovery_exists) {
                showAnotherDialog()
            } else {
                morphThemeDialog = MorphThemeAlertDialog(requireActivity(), verifyCheck.message, true)
                morphThemeDialog?.setPositiveButton(R.string.ok_label) { _, _ ->
                    morphThemeDialog?.dismiss()
                }
                morphThemeDialog?.showDialog()
            }
            recoveryViewModel._verifySkipRecoveryCheck.value = null
        }

        // The message arrives as a string resource id and is resolved in the dialog helper.
        recoveryViewModel.showRecoverySkipErrorEvent.observe( viewLifecycleOwner ) { event ->
            val messageId = event.getContentIfNotHandled()
            if ( messageId != null ) {
                showRecoveryTestErrorDialog( messageId )
            }
        }

        // Cancel events use the same one-time consumption as the error events, then show a dialog
        // that leads only back to the track screen.
        recoveryViewModel.showRecoverySkipCancelEvent.observe( viewLifecycleOwner ) { event ->
            val messageId = event.getContentIfNotHandled()
            if ( messageId != null ) {
                showRecoveryTestCancelDialog( messageId )
            }
        }
    }

    /**
     * Cancel returns to the track screen without recalculating recovery but with a reload. Retry
     * reruns processSkipRecoveryTest directly, without repeating the thirty-day check.
     */
    private fun showRecoveryTestErrorDialog( messageId: Int ) {
        val dialog = MorphThemeAlertDialog( requireActivity(), getString( messageId ) )
        dialog.setNegativeButton( R.string.cancel_label ) { di, _ ->
            di.dismiss()
            navViewModel.goToTrackScreen( recalculateRecovery = false, isReloadRequired = true )
        }
        dialog.setPositiveButton( R.string.retry_label ) { di, _ ->
            di.dismiss()
            recoveryViewModel.processSkipRecoveryTest()
        }
        dialog.showDialog()
    }

    /**
     * The single OK button returns to the track screen without recalculation, just as cancelling
     * from the error dialog does.
     */
    private fun showRecoveryTestCancelDialog(messageId: Int ) {
        val dialog = MorphThemeAlertDialog( requireActivity(), getString( messageId ) )
        dialog.setPositiveButton( R.string.ok_label ) { di, _ ->
            di.dismiss()
            navViewModel.goToTrackScreen( recalculateRecovery = false, isReloadRequired = true )
        }
        dialog.showDialog()
    }

    /**
     * Yes runs the skip flow before dismissing; No only closes the dialog and leaves the user on
     * the report.
     */
    private fun showAnotherDialog() {
        morphThemeDialog = MorphThemeAlertDialog( requireActivity(), getString(R.string.label_end_user_confirm_for_recovery_test), true )
        morphThemeDialog?.setPositiveButton(R.string.yes_label) { _, _ ->
            callTheRecoverySkipFlow()
            morphThemeDialog?.dismiss()
        }

        morphThemeDialog?.setNegativeButton(R.string.no_label) { _, _ ->
            morphThemeDialog?.dismiss()
        }
        morphThemeDialog?.showDialog()
    }

    /**
     * Retry restarts from the thirty-day check, so the existence check runs again before any skip
     * is processed.
     */
    private fun ShowSkipRecoveryFailureDialog() {
        morphThemeDialog = MorphThemeAlertDialog( requireActivity(), getString(R.string.data_send_error_client), true )
        morphThemeDialog?.setPositiveButton(R.string.retry_label) { _, _ ->
            checkRecoveryForThirtyDays()
            morphThemeDialog?.dismiss()
        }

        morphThemeDialog?.setNegativeButton(R.string.cancel_label) { _, _ ->
            morphThemeDialog?.dismiss()
        }
        morphThemeDialog?.showDialog()
    }

    private fun callTheRecoverySkipFlow() {
        // The note goes into recoverySkipTestData, a separate object from the recoveryTestData
        // used on submit. The temporary recovery is cleared before processSkipRecoveryTest runs.
        recoveryViewModel.recoverySkipTestData.recovery?.notes = binding.recoveryNoteValue.text.toString()
        recoveryViewModel.clearTemporaryRecovery()
        recoveryViewModel.processSkipRecoveryTest()
    }

    companion object {
        private const val TAG = "RecoveryReportFragment"
    }
}
