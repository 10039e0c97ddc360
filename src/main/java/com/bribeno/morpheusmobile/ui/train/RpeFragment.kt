/*
 * Collects two 1–10 slider ratings and an optional note once a workout ends, writes them and a
 * finish time into the workout held by the activity-shared WorkoutLiveViewModel, then submits it.
 * onViewCreated restores interrupted data when no training is in memory, builds the UI, subscribes
 * to the view model's LiveData, and then builds and possibly shows the max HR dialog. The submit
 * button fills in the workout and calls sendWorkout, which shows the progress modal. The
 * send-status observer then either opens ResultFragment after a short delay or shows an error
 * dialog with Retry and Cancel. setupMaxHRDialog must run before showMaxHrDialog because the
 * dialog field is lateinit.
 */
package com.bribeno.morpheusmobile.ui.train

import android.app.Activity
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.AnimationUtils
import android.widget.ScrollView
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import com.bribeno.morpheusmobile.R
import com.bribeno.morpheusmobile.app.MorpheusApplication
import com.bribeno.morpheusmobile.data.screens.DataSendStatus
import com.bribeno.morpheusmobile.databinding.FragmentRpeBinding
import com.bribeno.morpheusmobile.ui.common.BaseActivity
import com.bribeno.morpheusmobile.ui.common.BaseFragment
import com.bribeno.morpheusmobile.ui.common.MorphThemeAlertDialog
import com.bribeno.morpheusmobile.ui.common.MorpheusAlertDialog
import com.bribeno.morpheusmobile.ui.common.ProgressModal
import com.bribeno.morpheusmobile.ui.navigation.NavActivity
import com.bribeno.morpheusmobile.ui.viewmodels.navigation.NavViewModel
import com.bribeno.morpheusmobile.ui.viewmodels.train.WorkoutLiveViewModel
import com.bribeno.morpheusmobile.util.ConstantData
import com.bribeno.morpheussdk.data.models.morpheus.ZoneIntervalWorkout
import java.util.Date

class RpeFragment : BaseFragment() {

    /**
     * Backing field for the view binding; non-null only between onCreateView and onDestroyView.
     */
    private var _binding: FragmentRpeBinding? = null
    /**
     * Throws NullPointerException if read while _binding is null, so posted callbacks that touch
     * views must run before onDestroyView.
     */
    private val binding get() = _binding!!
    /**
     * Assigned only by setupMaxHRDialog and read by showMaxHrDialog. If it were read first, the
     * lateinit access would throw, and the try block in showMaxHrDialog would swallow that.
     */
    private lateinit var maxHrDialog: MorpheusAlertDialog

    /**
     * Scoped to the host activity, so the training object and its LiveData outlive this fragment
     * and are shared with other screens of the same activity.
     */
    private val workoutLiveViewModel: WorkoutLiveViewModel by activityViewModels()
    private val navViewModel: NavViewModel by activityViewModels()
    /**
     * Created in setupUI and shown by sendWorkout. It is dismissed on every exit path: the error
     * dialog, exitScreen and goToTrackScreen.
     */
    private lateinit var percentDialog: ProgressModal

    /**
     * Used only as the divisor in the progress log line. sendWorkout resets it to 1 before each
     * send, so that division never sees zero.
     */
    private var numberOfRequest = 1

    //Slider values, from 1 to 10
    var hardWorkout = 1
    /**
     * Both fields start at 1, but setupUI sets them to 5 before the user can act. The submit
     * handler copies them into the workout.
     */
    var hardWorkoutPerformance = 1


    /**
     * Inflates without attaching to the container, since the fragment manager adds the returned
     * root itself.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentRpeBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * The order matters: training must be restored before setupUI's handlers and showMaxHrDialog
     * read it, and the dialog must be built before it is shown.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A null training with interrupted data available means the in-memory workout was lost.
        // Restoring it here lets the submit handler and the max HR check find a workout.
        if (workoutLiveViewModel.training == null) {
            if (workoutLiveViewModel.interruptedDataAvailable()) {
                Log.d(TAG, "RestoreInterruptedData condition true")
                workoutLiveViewModel.restoreInterruptedData()
            }
        }

        setupUI()
        bindData()
        setupMaxHRDialog()
        showMaxHrDialog()
    }

    /**
     * Configures both sliders, sets their starting state, and wires the submit button and the note
     * field. It also creates the progress modal used by later sends.
     */
    private fun setupUI() {
        binding.hardWorkoutSlider.setFlagWorkout(true)
        // Ten drawables are supplied, as many as the ratings 1 to 10 that the position listener
        // produces.
        binding.hardWorkoutSlider.emojiArray = arrayOf(
            R.drawable.yawning_face,
            R.drawable.yawning_face,
            R.drawable.very_good,
            R.drawable.smirking_face,
            R.drawable.face_diagonal,
            R.drawable.grimacing_face,
            R.drawable.flushed_face,
            R.drawable.tired_face,
            R.drawable.hot_face,
            R.drawable.nauseated_face
        )
        binding.hardWorkoutPerformanceSlider.setFlagWorkout(true)
        binding.hardWorkoutPerformanceSlider.emojiArray = arrayOf(
            R.drawable.tired_face,
            R.drawable.terrible,
            R.drawable.not_good,
            R.drawable.face_diagonal,
            R.drawable.good,
            R.drawable.smirking_face,
            R.drawable.very_good,
            R.drawable.beaming_face,
            R.drawable.fantastic,
            R.drawable.fantastic
        )

        // The listener receives a fraction and maps it to a rating with truncation plus one. For
        // example, 0.0 gives 1, 0.45 gives 5 and 0.95 gives 10. Exactly 1.0 gives 11, which is
        // clamped to 10 for the text and the field. The chip update still gets 11 and falls into
        // its else branch, so the chip keeps its last state.
        binding.hardWorkoutSlider.setPositionListener {
            val pos = (it * 10.0f).toInt() + 1
            if (pos <= 10) {
                binding.hardWorkoutValue.text = "$pos/10"
                hardWorkout = pos
            } else {
                binding.hardWorkoutValue.text = "10/10"
                hardWorkout = 10
            }
            changeTheWorkoutChipContent(pos)
        }
        // Same mapping and clamping as the difficulty slider, feeding hardWorkoutPerformance and
        // the performance chip.
        binding.hardWorkoutPerformanceSlider.setPositionListener {
            val pos = (it * 10.0f).toInt() + 1
            if (pos <= 10) {
                binding.hardWorkoutPerformanceValue.text = "$pos/10"
                hardWorkoutPerformance = pos
            } else {
                binding.hardWorkoutPerformanceValue.text = "10/10"
                hardWorkoutPerformance = 10
            }
            changeTheWorkoutPerformaceChipContent(pos)
        }

        //Starting condition is that slider is in 0.5 of its full value
        binding.hardWorkoutSlider.setProgress(5 * 1 / 10f)
        // 5 * 1 / 10f evaluates to 0.5f. Through the listener formula, 0.5 would give
        // (0.5*10).toInt()+1 = 6. If setProgress calls the listener, the explicit assignments of 5
        // below overwrite that result.
        binding.hardWorkoutPerformanceSlider.setProgress(5 * 1 / 10f)
        binding.hardWorkoutValue.text = "5/10"
        binding.hardWorkoutPerformanceValue.text = "5/10"
        hardWorkout = 5
        hardWorkoutPerformance = 5
        changeTheWorkoutChipContent(5)
        changeTheWorkoutPerformaceChipContent(5)
        //end of starting condition


        //Submit button.
        binding.mSubmitWorkout.setOnClickListener {
            // Copies both ratings into the workout through safe calls. If training or workout is
            // null these writes are skipped, but the started!! reads below then throw.
            workoutLiveViewModel.training?.workout?.rpe = hardWorkout
            workoutLiveViewModel.training?.workout?.rpe = hardWorkout
            workoutLiveViewModel.training?.workout?.workout_performance = hardWorkoutPerformance
            // FinishTimeStamp is treated as milliseconds after the start. It is converted to
            // seconds and added to started. For example, started 1000 with an argument of 90000
            // gives finished = 1000 + 90 = 1090. Without the argument, the current epoch time in
            // seconds is used.
            if (arguments != null && arguments?.containsKey("FinishTimeStamp") == true) {
                val finishTime = arguments?.getLong("FinishTimeStamp")!! / 1000
                // started!! throws NullPointerException when training, workout or started is null,
                // which ends the click handler before anything is sent.
                workoutLiveViewModel.training?.workout?.finished =
                    workoutLiveViewModel.training?.workout?.started!! + finishTime
            } else {
                workoutLiveViewModel.training?.workout?.finished = System.currentTimeMillis() / 1000
            }
            val date = Date()
            date.time = workoutLiveViewModel.training?.workout?.started!!
            Log.e(
                "Workout----StartTime---",
                "" + workoutLiveViewModel.training?.workout?.started!! + "---" + date
            )

            val date2 = Date()
            date2.time = workoutLiveViewModel.training?.workout?.finished!!

            //Saving notes.
            val user_notes = binding.workoutNoteValue.text.toString()
            // An empty note field leaves any note already on the workout unchanged instead of
            // overwriting it with an empty string.
            if (user_notes.isNotEmpty()) {
                workoutLiveViewModel.training?.workout?.notes = user_notes
            }

            // Runs before sendWorkout, so the temporary copy is cleared and the paused flag is
            // reset whether or not the send that follows succeeds.
            workoutLiveViewModel.clearTemporaryWorkout()
            workoutLiveViewModel.setPausedWorkout(false)
            sendWorkout()
        }

        // Gaining focus hides the add-note icon. Losing focus hides the soft keyboard.
        binding.workoutNoteValue.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                binding.mImageViewAddNote.visibility = View.GONE
            } else {
                MorpheusApplication.hideSoftKeyboard(requireActivity())
            }
        }
        MorpheusApplication.setupUI(binding.rpeMain, activity)
        // Must exist before the submit button can call sendWorkout, which calls show on it.
        percentDialog = ProgressModal(requireActivity(), R.style.mydialog)
    }

    /**
     * Restarts the gauge animation on every resume. onDestroyView clears it.
     */
    override fun onResume() {
        super.onResume()
        binding.recoveryGaugeWorkout.startAnimation(
            AnimationUtils.loadAnimation(
                requireActivity(),
                R.anim.progress_animation
            )
        )
    }

    /**
     * The animation is cleared while the binding is still set, because reading binding after
     * _binding is nulled throws.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding.recoveryGaugeWorkout.clearAnimation()
        _binding = null
    }

    /**
     * Maps a difficulty rating to a chip label and a colour band: 1–4 use green, 5–7 an orange
     * chip with the yellow slider gradient, and 8–10 red. The slider gradient comes from the
     * matching ConstantData pair. Any other value, such as 11 from a slider at its very end,
     * changes nothing.
     */
    private fun changeTheWorkoutChipContent(quality: Int) {
        when (quality) {
            1 -> {
                binding.hardWorkoutChipValue.text =
                    requireActivity().getString(R.string.label_minimum_effort)
                binding.hardWorkoutChipValue.setChipBackgroundColorResource(R.color.chip_green_color)
                binding.hardWorkoutChipValue.setChipStrokeColorResource(R.color.chip_green_color_stroke)

                binding.hardWorkoutSlider.colorStart = ContextCompat.getColor(
                    requireActivity(),
                    ConstantData.pairGreen.first
                )
                binding.hardWorkoutSlider.colorEnd = ContextCompat.getColor(
                    requireActivity(),
                    ConstantData.pairGreen.second
                )
            }
            2 -> {
                binding.hardWorkoutChipValue.text =
                    requireActivity().getString(R.string.label_very_easy)
                binding.hardWorkoutChipValue.setChipBackgroundColorResource(R.color.chip_green_color)
                binding.hardWorkoutChipValue.setChipStrokeColorResource(R.color.chip_green_color_stroke)

                binding.hardWorkoutSlider.colorStart = ContextCompat.getColor(
                    requireActivity(),
                    ConstantData.pairGreen.first
                )
                binding.hardWorkoutSlider.colorEnd = ContextCompat.getColor(
                    requireActivity(),
                    ConstantData.pairGreen.second
                )
            }
            3 -> {
                binding.hardWorkoutChipValue.text =
                    requireActivity().getString(R.string.label_easy)
                binding.hardWorkoutChipValue.setChipBackgroundColorResource(R.color.chip_green_color)
                binding.hardWorkoutChipValue.setChipStrokeColorResource(R.color.chip_green_color_stroke)

                binding.hardWorkoutSlider.colorStart = ContextCompat.getColor(
                    requireActivity(),
                    ConstantData.pairGreen.first
                )
                binding.hardWorkoutSlider.colorEnd = ContextCompat.getColor(
                    requireActivity(),
                    ConstantData.pairGreen.second
                )
            }
            4 -> {
                binding.hardWorkoutChipValue.text =
                    requireActivity().getString(R.string.label_comfortable)
                binding.hardWorkoutChipValue.setChipBackgroundColorResource(R.color.chip_green_color)
                binding.hardWorkoutChipValue.setChipStrokeColorResource(R.color.chip_green_color_stroke)

                binding.hardWorkoutSlider.colorStart = ContextCompat.getColor(
                    requireActivity(),
                    ConstantData.pairGreen.first
                )
                binding.hardWorkoutSlider.colorEnd = ContextCompat.getColor(
                    requireActivity(),
                    ConstantData.pairGreen.second
                )
            }
            5 -> {
                binding.hardWorkoutChipValue.text =
                    requireActivity().getString(R.string.label_moderate)
                binding.hardWorkoutChipValue.setChipBackgroundColorResource(R.color.chip_orange_color)
                binding.hardWorkoutChipValue.setChipStrokeColorResource(R.color.chip_orange_color_stroke)

                binding.hardWorkoutSlider.colorStart = ContextCompat.getColor(
                    requireActivity(),
                    ConstantData.pairYellow.first
                )
                binding.hardWorkoutSlider.colorEnd = ContextCompat.getColor(
                    requireActivity(),
                    ConstantData.pairYellow.second
                )
            }
            6 -> {
                binding.hardWorkoutChipValue.text =
                    requireActivity().getString(R.string.label_somewhat_challenging)
                binding.hardWorkoutChipValue.setChipBackgroundColorResource(R.color.chip_orange_color)
                binding.hardWorkoutChipValue.setChipStrokeColorResource(R.color.chip_orange_color_stroke)

                binding.hardWorkoutSlider.colorStart = ContextCompat.getColor(
                    requireActivity(),
                    ConstantData.pairYellow.first
                )
                binding.hardWorkoutSlider.colorEnd = ContextCompat.getColor(
                    requireActivity(),
                    ConstantData.pairYellow.second
                )
            }
            7 -> {
                binding.hardWorkoutChipValue.text =
                    requireActivity().getString(R.string.label_challenging)
                binding.hardWorkoutChipValue.setChipBackgroundColorResource(R.color.chip_orange_color)
                binding.hardWorkoutChipValue.setChipStrokeColorResource(R.color.chip_orange_color_stroke)

                binding.hardWorkoutSlider.colorStart = ContextCompat.getColor(
                    requireActivity(),
                    ConstantData.pairYellow.first
                )
                binding.hardWorkoutSlider.colorEnd = ContextCompat.getColor(
                    requireActivity(),
                    ConstantData.pairYellow.second
                )
            }
            8 -> {
                binding.hardWorkoutChipValue.text =
                    requireActivity().getString(R.string.label_very_challenging)
                binding.hardWorkoutChipValue.setChipBackgroundColorResource(R.color.chip_red_color)
                binding.hardWorkoutChipValue.setChipStrokeColorResource(R.color.chip_red_color_stroke)

                binding.hardWorkoutSlider.colorStart = ContextCompat.getColor(
                    requireActivity(),
                    ConstantData.pairRed.first
                )
                binding.hardWorkoutSlider.colorEnd = ContextCompat.getColor(
                    requireActivity(),
                    ConstantData.pairRed.second
                )
            }
            9 -> {
                binding.hardWorkoutChipValue.text =
                    requireActivity().getString(R.string.label_extremely_challenging)
                binding.hardWorkoutChipValue.setChipBackgroundColorResource(R.color.chip_red_color)
                binding.hardWorkoutChipValue.setChipStrokeColorResource(R.color.chip_red_color_stroke)

                binding.hardWorkoutSlider.colorStart = ContextCompat.getColor(
                    requireActivity(),
                    ConstantData.pairRed.first
                )
                binding.hardWorkoutSlider.colorEnd = ContextCompat.getColor(
                    requireActivity(),
                    ConstantData.pairRed.second
                )
            }
            10 -> {
                binding.hardWorkoutChipValue.text =
                    requireActivity().getString(R.string.label_maximum_efforts)
                binding.hardWorkoutChipValue.setChipBackgroundColorResource(R.color.chip_red_color)
                binding.hardWorkoutChipValue.setChipStrokeColorResource(R.color.chip_red_color_stroke)

                binding.hardWorkoutSlider.colorStart = ContextCompat.getColor(
                    requireActivity(),
                    ConstantData.pairRed.first
                )
                binding.hardWorkoutSlider.colorEnd = ContextCompat.getColor(
                    requireActivity(),
                    ConstantData.pairRed.second
                )
            }
            else -> {
            }
        }
    }

    /**
     * Maps a performance rating with the colours reversed from the difficulty scale: 1–3 red, 4–6
     * an orange chip with the yellow gradient, and 7–10 green. Ratings 5 and 6 share the same
     * label_good text.
     */
    private fun changeTheWorkoutPerformaceChipContent(quality: Int) {
        when (quality) {
            1 -> {
                binding.hardWorkoutPerformanceChipValue.text =
                    requireActivity().getString(R.string.label_terrible)
                binding.hardWorkoutPerformanceChipValue.setChipBackgroundColorResource(R.color.chip_red_color)
                binding.hardWorkoutPerformanceChipValue.setChipStrokeColorResource(R.color.chip_red_color_stroke)
                binding.hardWorkoutPerformanceSlider.colorStart = ContextCompat.getColor(
                    requireActivity(),
                    ConstantData.pairRed.first
                )
                binding.hardWorkoutPerformanceSlider.colorEnd = ContextCompat.getColor(
                    requireActivity(),
                    ConstantData.pairRed.second
                )
            }
            2 -> {
                binding.hardWorkoutPerformanceChipValue.text =
                    requireActivity().getString(R.string.very_bad)
                binding.hardWorkoutPerformanceChipValue.setChipBackgroundColorResource(R.color.chip_red_color)
                binding.hardWorkoutPerformanceChipValue.setChipStrokeColorResource(R.color.chip_red_color_stroke)
                binding.hardWorkoutPerformanceSlider.colorStart = ContextCompat.getColor(
                    requireActivity(),
                    ConstantData.pairRed.first
                )
                binding.hardWorkoutPerformanceSlider.colorEnd = ContextCompat.getColor(
                    requireActivity(),
                    ConstantData.pairRed.second
                )
            }
            3 -> {
                binding.hardWorkoutPerformanceChipValue.text =
                    requireActivity().getString(R.string.label_not_good)
                binding.hardWorkoutPerformanceChipValue.setChipBackgroundColorResource(R.color.chip_red_color)
                binding.hardWorkoutPerformanceChipValue.setChipStrokeColorResource(R.color.chip_red_color_stroke)
                binding.hardWorkoutPerformanceSlider.colorStart = ContextCompat.getColor(
                    requireActivity(),
                    ConstantData.pairRed.first
                )
                binding.hardWorkoutPerformanceSlider.colorEnd = ContextCompat.getColor(
                    requireActivity(),
                    ConstantData.pairRed.second
                )
            }
            4 -> {
                binding.hardWorkoutPerformanceChipValue.text =
                    requireActivity().getString(R.string.okay_label)
                binding.hardWorkoutPerformanceChipValue.setChipBackgroundColorResource(R.color.chip_orange_color)
                binding.hardWorkoutPerformanceChipValue.setChipStrokeColorResource(R.color.chip_orange_color_stroke)
                binding.hardWorkoutPerformanceSlider.colorStart = ContextCompat.getColor(
                    requireActivity(),
                    ConstantData.pairYellow.first
                )
                binding.hardWorkoutPerformanceSlider.colorEnd = ContextCompat.getColor(
                    requireActivity(),
                    ConstantData.pairYellow.second
                )
            }
            5 -> {
                binding.hardWorkoutPerformanceChipValue.text =
                    requireActivity().getString(R.string.label_good)
                binding.hardWorkoutPerformanceChipValue.setChipBackgroundColorResource(R.color.chip_orange_color)
                binding.hardWorkoutPerformanceChipValue.setChipStrokeColorResource(R.color.chip_orange_color_stroke)
                binding.hardWorkoutPerformanceSlider.colorStart = ContextCompat.getColor(
                    requireActivity(),
                    ConstantData.pairYellow.first
                )
                binding.hardWorkoutPerformanceSlider.colorEnd = ContextCompat.getColor(
                    requireActivity(),
                    ConstantData.pairYellow.second
                )
            }
            6 -> {
                binding.hardWorkoutPerformanceChipValue.text =
                    requireActivity().getString(R.string.label_good)
                binding.hardWorkoutPerformanceChipValue.setChipBackgroundColorResource(R.color.chip_orange_color)
                binding.hardWorkoutPerformanceChipValue.setChipStrokeColorResource(R.color.chip_orange_color_stroke)
                binding.hardWorkoutPerformanceSlider.colorStart = ContextCompat.getColor(
                    requireActivity(),
                    ConstantData.pairYellow.first
                )
                binding.hardWorkoutPerformanceSlider.colorEnd = ContextCompat.getColor(
                    requireActivity(),
                    ConstantData.pairYellow.second
                )
            }
            7 -> {
                binding.hardWorkoutPerformanceChipValue.text =
                    requireActivity().getString(R.string.label_very_good)
                binding.hardWorkoutPerformanceChipValue.setChipBackgroundColorResource(R.color.chip_green_color)
                binding.hardWorkoutPerformanceChipValue.setChipStrokeColorResource(R.color.chip_green_color_stroke)
                binding.hardWorkoutPerformanceSlider.colorStart = ContextCompat.getColor(
                    requireActivity(),
                    ConstantData.pairGreen.first
                )
                binding.hardWorkoutPerformanceSlider.colorEnd = ContextCompat.getColor(
                    requireActivity(),
                    ConstantData.pairGreen.second
                )
            }
            8 -> {
                binding.hardWorkoutPerformanceChipValue.text =
                    requireActivity().getString(R.string.label_great)
                binding.hardWorkoutPerformanceChipValue.setChipBackgroundColorResource(R.color.chip_green_color)
                binding.hardWorkoutPerformanceChipValue.setChipStrokeColorResource(R.color.chip_green_color_stroke)
                binding.hardWorkoutPerformanceSlider.colorStart = ContextCompat.getColor(
                    requireActivity(),
                    ConstantData.pairGreen.first
                )
                binding.hardWorkoutPerformanceSlider.colorEnd = ContextCompat.getColor(
                    requireActivity(),
                    ConstantData.pairGreen.second
                )
            }
            9 -> {
                binding.hardWorkoutPerformanceChipValue.text =
                    requireActivity().getString(R.string.label_excellent)
                binding.hardWorkoutPerformanceChipValue.setChipBackgroundColorResource(R.color.chip_green_color)
                binding.hardWorkoutPerformanceChipValue.setChipStrokeColorResource(R.color.chip_green_color_stroke)
                binding.hardWorkoutPerformanceSlider.colorStart = ContextCompat.getColor(
                    requireActivity(),
                    ConstantData.pairGreen.first
                )
                binding.hardWorkoutPerformanceSlider.colorEnd = ContextCompat.getColor(
                    requireActivity(),
                    ConstantData.pairGreen.second
                )
            }
            10 -> {
                binding.hardWorkoutPerformanceChipValue.text =
                    requireActivity().getString(R.string.label_fantastics)
                binding.hardWorkoutPerformanceChipValue.setChipBackgroundColorResource(R.color.chip_green_color)
                binding.hardWorkoutPerformanceChipValue.setChipStrokeColorResource(R.color.chip_green_color_stroke)
                binding.hardWorkoutPerformanceSlider.colorStart = ContextCompat.getColor(
                    requireActivity(),
                    ConstantData.pairGreen.first
                )
                binding.hardWorkoutPerformanceSlider.colorEnd = ContextCompat.getColor(
                    requireActivity(),
                    ConstantData.pairGreen.second
                )
            }
            else -> {
            }
        }
    }

    /**
     * Every observer is bound to viewLifecycleOwner, so it stops when the view is destroyed and is
     * re-added on the next onViewCreated. Each one unwraps its event with getContentIfNotHandled
     * and does nothing when that returns null.
     */
    fun bindData() {
        workoutLiveViewModel.getWorkoutSendStatus().observe(
            viewLifecycleOwner,
            Observer { event ->
                event.getContentIfNotHandled()?.let { activityViewEvent ->
                    when (activityViewEvent.status) {
                        // SUCCESS leads to ResultFragment through exitScreen. FAILED and
                        // NO_INTERNET both open the error dialog with offline saving enabled and
                        // differ only in the message. Any other status is ignored, and the
                        // progress modal stays visible.
                        DataSendStatus.SUCCESS -> {
                            exitScreen(activityViewEvent.workoutUuid)
                        }
                        DataSendStatus.FAILED -> {
                            showSaveErrorDialog(
                                getString(R.string.data_send_error_client),
                                true
                            )
                        }
                        DataSendStatus.NO_INTERNET -> {
                            showSaveErrorDialog(
                                getString(R.string.rpe_data_send_error),
                                true
                            )
                        }
                        else -> {
                        }
                    }
                }
            })

        //Logs how many of the send requests have finished.
        workoutLiveViewModel.getCurrentPercentStatus().observe(
            viewLifecycleOwner,
            Observer { event ->
                event.getContentIfNotHandled()?.let { currentRequest ->
                    Log.d(
                        TAG,
                        "Sending workout, finish request nr $currentRequest, all request nr: $numberOfRequest, percent: ${currentRequest * 100 / numberOfRequest}"
                    )
                }
            })

        // Runs only for a non-null pair with a non-empty list. The unchecked cast assumes the
        // LiveData holds an ArrayList of ZoneIntervalWorkout paired with a String. The list is
        // deduplicated by id before it is logged and passed to deleteIntervalWorkout.
        workoutLiveViewModel.getDeleteIntervalWorkout().observe(viewLifecycleOwner,
            Observer {
                if (it != null && it.first != null && it.first.size > 0) {
                    val items = iterateAndPassSingleObjects(it as Pair<ArrayList<ZoneIntervalWorkout>, String>)
                    printPairContent(items)
                    workoutLiveViewModel.deleteIntervalWorkout(items)
                }
            })
    }

    //Logs each interval workout of the pair.
    private fun printPairContent(content: Pair<ArrayList<ZoneIntervalWorkout>, String>) {
        content.first.forEach {
            Log.e("WorkoutItem-Send-API--", it.title + "---" + it.id)
        }
    }

    //Removes interval workouts with duplicate ids.
    private fun iterateAndPassSingleObjects(it: Pair<ArrayList<ZoneIntervalWorkout>, String>): Pair<ArrayList<ZoneIntervalWorkout>, String> {
        // Keeps the first item seen for each id and preserves their order, comparing each item
        // against every kept one. For example, ids [a, b, a, c] become [a, b, c]. copy replaces
        // only the list, so the pair's String is passed through unchanged.
        val itemList = ArrayList<ZoneIntervalWorkout>()
        it.first.forEach { model ->
            var isItemAvailable = false
            itemList.forEach { subModel ->
                if (model.id == subModel.id) {
                    isItemAvailable = true
                }
            }
            if (!isItemAvailable) {
                itemList.add(model)
            }
        }
        return it.copy(first = itemList)
    }


    /**
     * Also called by the error dialog's Retry button, so each retry shows the modal again, resets
     * the counter and repeats the send. The Bluetooth connection is ended only when the host is a
     * BaseActivity.
     */
    private fun sendWorkout() {
        percentDialog.show()
        numberOfRequest = 1
        workoutLiveViewModel.sendWorkout()
        (activity as? BaseActivity)?.endBluetoothConnection();
    }

    /**
     * Compares the workout's max_hr with the stored profile value, and a missing value on either
     * side counts as 0. For example, a workout maximum of 185 against a profile value of 180 shows
     * the dialog, while 180 against 180 does not. Any exception is only printed, and no dialog
     * appears.
     */
    private fun showMaxHrDialog() {
        try {
            val currentMaxHr = workoutLiveViewModel.training?.workout?.max_hr ?: 0
            val previousMaxHr =
                workoutLiveViewModel.getUserData()?.profile?.max_hr?.toInt() ?: 0
            if (currentMaxHr > previousMaxHr) {
                maxHrDialog.show()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Dismisses the progress modal before offering two choices. Cancel keeps the data offline when
     * saveOfflineDataLater is true, ends the workout on a NavActivity host and returns to the
     * track screen. Retry calls sendWorkout again.
     */
    private fun showSaveErrorDialog(message: String, saveOfflineDataLater: Boolean = false) {
        val errorDialog = MorphThemeAlertDialog(requireActivity(), message)
        percentDialog.dismiss()
        errorDialog.setNegativeButton(R.string.cancel_label) { dialog, _ ->
            dialog.dismiss()
            if (saveOfflineDataLater) {
                workoutLiveViewModel.keepOfflineData()
            }
            (activity as? NavActivity)?.endWorkout()
            goToTrackScreen()
        }
        errorDialog.setPositiveButton(R.string.retry_label) { dialog, _ ->
            dialog.dismiss()
            sendWorkout()
        }
        errorDialog.showDialog()
    }

    /**
     * The interval list is cleared at once, while navigation waits 500 ms and runs only if the
     * activity is at least STARTED. A detached fragment makes requireActivity throw, and the empty
     * catch drops that. A null workoutUuid dismisses the modal but leaves the user on this screen.
     */
    private fun exitScreen(workoutUuid: String?) {
        workoutLiveViewModel.training?.interValWorkoutList?.clear()
        Handler().postDelayed({
            try {
                if (requireActivity().lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                    percentDialog.dismiss()
                    if (workoutUuid != null) {
                        (activity as? NavActivity)?.switchFragment(
                            ResultFragment.createFragment(
                                false,
                                workoutUuid
                            )
                        )
                    }
                }
            } catch (e: Exception) {

            }
        }, 500)

    }

    /**
     * Dismisses the modal and asks the shared NavViewModel for the track screen with both the
     * reload and initial-load flags set.
     */
    private fun goToTrackScreen() {
        percentDialog.dismiss()
        navViewModel.goToTrackScreen(isReloadRequired = true, initialLoad = true)
    }

    /**
     * Builds the dialog in a local variable and stores it in the field at the end. Save persists
     * the new maximum through saveMaxHR before dismissing, and Dismiss only closes the dialog.
     */
    private fun setupMaxHRDialog() {
        val message = getString(R.string.rpe_max_hr_dialog_text)
        val maxHrDialog = MorpheusAlertDialog(requireActivity(), message)
        maxHrDialog.setNegativeButton(R.string.dismiss_label) { dialog, _ ->
            dialog.dismiss()
        }
        maxHrDialog.setPositiveButton(R.string.save_label) { dialog, _ ->
            workoutLiveViewModel.saveMaxHR()
            dialog.dismiss()
        }
        this.maxHrDialog = maxHrDialog
    }

    /**
     * On each global layout, compares the root view's height with the bottom of the visible window
     * frame. A non-zero difference, when something covers the lower part of the window, pads the
     * scroll view's bottom by its own height plus 50 and scrolls to that offset. For example, root
     * height 2000 with a frame bottom of 1200 and a scroll view height of 900 gives padding and a
     * scroll of 950. A zero difference removes the padding.
     */
    private inner class KeyboardLayoutListener : ViewTreeObserver.OnGlobalLayoutListener {
        private var act: Activity? = null
        private var scrollView: ScrollView? = null

        fun setActivity(act: Activity?) {
            this.act = act
        }

        fun setScrollView(scrollView: ScrollView?) {
            this.scrollView = scrollView
        }

        override fun onGlobalLayout() {
            val r = Rect()
            binding.rpeMain.getWindowVisibleDisplayFrame(r)
            val heightDiff = binding.rpeMain.rootView.height - r.bottom
            // With no scroll view set, the height counts as 0, and the padding and scroll calls
            // are skipped through the safe calls.
            val scrollHeight = scrollView?.height ?: 0
            if (heightDiff == 0) {
                scrollView?.setPadding(0, 0, 0, 0)
            } else {
                val extraHeight = 50
                val paddedHeight = scrollHeight + extraHeight
                scrollView?.setPadding(0, 0, 0, paddedHeight)
                scrollView?.scrollTo(binding.rpeMain.left, paddedHeight)
            }
        }
    }

    companion object {
        /**
         * Tag used by this fragment's debug log lines.
         */
        private val TAG = "RpeFragment"
    }
}
