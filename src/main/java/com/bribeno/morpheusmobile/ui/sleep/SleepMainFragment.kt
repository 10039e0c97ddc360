/*
 * Shows the running sleep session: the alarm time from the activity's shared SleepViewModel, a
 * clock refreshed on a timer, a button to change the alarm and a swipe area. An upward swipe calls
 * SleepActivity.endSleep, and the button switches the activity to AlarmSetFragment. Both steps
 * cast the host, so this fragment must live in SleepActivity. The clock runs from onViewCreated
 * until onDestroyView.
 */
package com.bribeno.morpheusmobile.ui.sleep

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.bribeno.morpheusmobile.databinding.FragmentSleepMainBinding
import com.bribeno.morpheusmobile.rx.ReactiveUIObservables
import com.bribeno.morpheusmobile.ui.common.BaseFragment
import com.bribeno.morpheusmobile.ui.common.OnSwipeTouchListener
import com.bribeno.morpheusmobile.ui.viewmodels.sleep.SleepViewModel
import com.bribeno.morpheusmobile.util.TimeUtils
import rx.android.lifecycle.LifecycleObservable
import rx.android.schedulers.AndroidSchedulers

class SleepMainFragment : BaseFragment(), OnSwipeTouchListener.OnSwipeResultListener {

    private lateinit var binding: FragmentSleepMainBinding
    /**
     * This is the same instance as SleepActivity's, so alarmSetTime is the value held for the
     * whole flow.
     */
    private val sleepViewModel: SleepViewModel by activityViewModels()
    private var currentTimeHandler: Handler? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentSleepMainBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(true)

        setupUI()

        // Created on the main thread in onViewCreated, so the clock runnable runs there and may
        // update views.
        currentTimeHandler = Handler()
        currentTimeHandler!!.post(CurrentTime())
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the pending clock update so that it stops writing to a binding whose view is gone.
        currentTimeHandler?.removeCallbacksAndMessages(null)
    }

    private fun setupUI() {
        binding.sleepMainAlarmTime.text = sleepViewModel.alarmSetTime
        // The click stream is bound to the fragment lifecycle, so the subscription ends with it.
        LifecycleObservable.bindFragmentLifecycle(lifecycle(), ReactiveUIObservables.onClick(binding.sleepChangeBtn))
            .onBackpressureBuffer(1000)
            .observeOn(AndroidSchedulers.mainThread())
            .onBackpressureBuffer(1000)
            .subscribeOn(AndroidSchedulers.mainThread())
            .subscribe {
                (activity as SleepActivity).switchFragment(AlarmSetFragment())
            }

        // Only onSwipeTop acts; every other callback below ignores its swipe.
        binding.sleepSwipeLayout.setOnTouchListener(OnSwipeTouchListener(activity, this))
    }

    override fun onSwipeTop() {
        (activity as SleepActivity).endSleep()
    }

    override fun onSwipeRight() { /* ignore */ }

    override fun onSwipeLeft() { /* ignore */ }

    override fun onSwipeBottom() { /* ignore */ }

    override fun onSwipe(direction: Int, x: Int, y: Int) { /* ignore */ }

    private inner class CurrentTime : Runnable {
        override fun run() {
            binding.sleepMainCurrentTime.text = TimeUtils.convertToAmPm(System.currentTimeMillis())
            // Reposts itself every 500 ms, so a change of minute shows within half a second.
            currentTimeHandler?.postDelayed(this, 500)
        }
    }

}
