/*
 * Runs the morning sleep report screen, where the user sets sleep duration, general feeling, sleep
 * quality and soreness on seek bars, and each change is written into the shared SleepViewModel's
 * sleepData. On activity creation it builds the zero-sleep confirmation dialog, wires the seek bar
 * streams, then pre-fills the duration bar from the time elapsed since sleepStart. Duration moves
 * on the bar in half-hour steps but is stored as seconds in sleepData.hours. Submitting a zero
 * duration goes through the confirmation dialog first; otherwise reportSleep runs directly.
 */
package com.bribeno.morpheusmobile.ui.sleep

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.bribeno.morpheusmobile.R
import com.bribeno.morpheusmobile.databinding.FragmentSleepReportBinding
import com.bribeno.morpheusmobile.rx.ReactiveUIObservables
import com.bribeno.morpheusmobile.ui.common.BaseFragment
import com.bribeno.morpheusmobile.ui.common.MorpheusAlertDialog
import com.bribeno.morpheusmobile.ui.viewmodels.sleep.SleepViewModel
import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar
import rx.android.lifecycle.LifecycleObservable
import rx.android.schedulers.AndroidSchedulers
import java.util.Date

class MorningReportFragment: BaseFragment() {

    /**
     * activityViewModels gives this fragment the activity-scoped instance, so sleepStart and
     * sleepData set elsewhere in the activity are visible here.
     */
    private val sleepViewModel by activityViewModels<SleepViewModel>()

    companion object {
        private const val TAG = "MorningReportFragment"
    }

    private lateinit var binding: FragmentSleepReportBinding

    /**
     * Built once before setupUI and shown by the submit handler only when the duration bar sits at
     * 0.
     */
    private var zeroSleepAlert: MorpheusAlertDialog? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentSleepReportBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The dialog must exist before the submit subscription can fire, since the handler reaches
        // it through a safe call and would otherwise do nothing.
        createZeroSleepDialog()
        setupUI()


        val now = System.currentTimeMillis()
        // Without a sleepStart this falls back to now, so diff is about 0 and the bar starts at
        // 0:00.
        val start = sleepViewModel.sleepStart ?: Date(System.currentTimeMillis())

        val diff = now - start.time
        // Integer division by 1,800,000 ms (30 minutes) drops partial half-hours before the float
        // conversion; for example 7 h 50 min = 28,200,000 ms gives 15, shown as 7:30.
        val half = (diff / 1800000).toFloat()
        binding.sleepDetectedValue.progress = half.toInt()
        val timeVal = (half.toInt() / 2).toString()
        val text = if(half % 2 > 0) "$timeVal:30" else "$timeVal:00"
        binding.sleepDetectedTextValue.text = text
        // hours takes the exact elapsed seconds, not the rounded bar value: 28,200,000 ms becomes
        // "28200". Nothing is stored if sleepData is null.
        val sleepData = sleepViewModel.sleepData
        //Change to seconds

        sleepData?.hours = (diff / 1000).toInt().toString()

        // Matches only when under 30 minutes elapsed or no sleepStart was set; the label then
        // changes and an info icon opens an explanatory dialog.
        if(text == "0:00") {
            binding.detectedLabel.text = getString(R.string.sleep_detected_label)
            binding.detectedInfoIcon.visibility = View.VISIBLE
            binding.detectedInfoIcon.setOnClickListener {
                val alert = MorpheusAlertDialog(activity,
                                                getString(R.string.sleep_not_detected_info))
                alert.setPositiveButton(R.string.dismiss_label) { dialog, _ -> dialog.dismiss() }
                alert.show()
            }
        }

    }

    private fun setupUI() {

        // Because useStringTransform returns true, the bar's indicator uses transformToString,
        // rendering the half-hour count as h:mm, such as 15 as 7:30.
        binding.sleepDetectedValue.numericTransformer = object: DiscreteSeekBar.NumericTransformer() {
            override fun useStringTransform(): Boolean {
                return true
            }

            override fun transform(value: Int): Int {
                return 0
            }

            override fun transformToString(value: Int): String {
                val timeVal = (value / 2).toString()
                val text = if(value % 2 > 0) "$timeVal:30" else "$timeVal:00"
                return  "  " + text  + "   "
            }

        }

        // The three ratings start at 1 so they carry a value even if their bars are never moved;
        // each seek event overwrites them.
        sleepViewModel.sleepData?.general_feeling = 1
        sleepViewModel.sleepData?.sleep_quality = 1
        sleepViewModel.sleepData?.soreness = 1

        // Bound to the fragment lifecycle so the subscription ends with it; the bar position
        // arrives as a string, shown as-is and parsed into general_feeling.
        LifecycleObservable.bindFragmentLifecycle(lifecycle(), ReactiveUIObservables.seekChange(binding.sleepStressValue))
                .onBackpressureBuffer(1000)
                .observeOn(AndroidSchedulers.mainThread())
                .onBackpressureBuffer(1000)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    binding.sleepStressTextValue.text = it
                    sleepViewModel.sleepData?.general_feeling = it.toInt()
                }


        LifecycleObservable.bindFragmentLifecycle(lifecycle(), ReactiveUIObservables.seekChange(binding.sleepDetectedValue))
                .onBackpressureBuffer(1000)
                .observeOn(AndroidSchedulers.mainThread())
                .onBackpressureBuffer(1000)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // Same half-hour formatting as the indicator; hours becomes seconds from the
                    // position, e.g. 15 gives 7.5 × 3600 = "27000", replacing the exact value set
                    // at creation.
                    val timeVal = (it.toInt() / 2).toString()
                    val text = if(it.toInt() % 2 > 0) "$timeVal:30" else "$timeVal:00"
                    binding.sleepDetectedTextValue.text = text
                    sleepViewModel.sleepData?.hours =
                            ((it.toFloat() / 2) * 3600).toInt().toString()
                }


        LifecycleObservable.bindFragmentLifecycle(lifecycle(), ReactiveUIObservables.seekChange(binding.sleepQualityValue))
                .onBackpressureBuffer(1000)
                .observeOn(AndroidSchedulers.mainThread())
                .onBackpressureBuffer(1000)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    binding.sleepQualityTextValue.text = it
                    sleepViewModel.sleepData?.sleep_quality = it.toInt()

                }

        LifecycleObservable.bindFragmentLifecycle(lifecycle(), ReactiveUIObservables.seekChange(binding.sleepSorenessValue))
                .onBackpressureBuffer(1000)
                .observeOn(AndroidSchedulers.mainThread())
                .onBackpressureBuffer(1000)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    binding.sleepSorenessTextValue.text = it

                    sleepViewModel.sleepData?.soreness = it.toInt()
                }

        LifecycleObservable.bindFragmentLifecycle(lifecycle(), ReactiveUIObservables.onClick(binding.sleepReportSubmitBtn))
                .onBackpressureBuffer(1000)
                .observeOn(AndroidSchedulers.mainThread())
                .onBackpressureBuffer(1000)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // A zero duration needs confirmation; the dialog's confirm button then reports
                    // anyway.
                    if (binding.sleepDetectedValue.progress == 0)
                        zeroSleepAlert?.show()
                    else
                        reportSleep()
                }
    }

    /**
     * Progress is shown only when hosted by SleepActivity; sendSleepData sends whatever the bars
     * wrote into sleepData.
     */
    private fun reportSleep() {
        (activity as? SleepActivity)?.showProgress(true)
        sleepViewModel.sendSleepData()
    }


    /**
     * The first button dismisses and reports; the second only dismisses, leaving the user to
     * change the duration.
     */
    private fun createZeroSleepDialog() {
        zeroSleepAlert = MorpheusAlertDialog(activity,
                                             getString(R.string.recovery_sleep_zero_hours_selected_message))
        zeroSleepAlert?.setFirstButton(R.string.confirm_label) { dialog, _ ->
            dialog.dismiss()
            reportSleep()
        }
        zeroSleepAlert?.setSecondButton(R.string.change_label) { dialog, _ ->
            dialog.dismiss()
        }
    }

}
