package com.bribeno.morpheusmobile.ui.navigation

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.PopupWindow
import android.widget.RelativeLayout
import androidx.fragment.app.activityViewModels
import com.bribeno.morpheusmobile.compactcalendarview.CalenderBottomSheet
import com.bribeno.morpheusmobile.databinding.FragmentHomeBinding
import com.bribeno.morpheusmobile.databinding.HrProfilesDialogBinding
import com.bribeno.morpheusmobile.databinding.RecoveryNotesDialogBinding
import com.bribeno.morpheusmobile.ui.adapters.HrHistoryListAdapter
import com.bribeno.morpheusmobile.ui.adapters.RecoveryNotesListAdapter
import com.bribeno.morpheusmobile.ui.common.BaseFragment
import com.bribeno.morpheusmobile.ui.common.ChartBackground
import com.bribeno.morpheusmobile.ui.common.LineBarChart
import com.bribeno.morpheusmobile.ui.common.MorphThemeAlertDialog
import com.bribeno.morpheusmobile.ui.common.RecoveryChart
import com.bribeno.morpheusmobile.ui.common.SleepHoursChart
import com.bribeno.morpheusmobile.ui.common.WeeklyHRChart
import com.bribeno.morpheusmobile.ui.train.WorkoutHistoryFragment
import com.bribeno.morpheusmobile.ui.viewmodels.navigation.TrackViewModel
import java.text.SimpleDateFormat
import java.util.Locale
import rx.Subscription
import rx.subscriptions.Subscriptions

/**
 * Implements the delete listener so HrHistoryListAdapter can report item deletions back to this
 * fragment.
 */
class HomeFragment : BaseFragment(), HrHistoryListAdapter.HistoryItemDeleteListener {

    companion object {
        val DEVICE_NAME_KEY = "deviceName"
        private val TAG = "HomeFragment"
    }

    private lateinit var binding: FragmentHomeBinding
    private var hrProfilesDialogBinding: HrProfilesDialogBinding? = null
    private var recoveryNotesDialogBinding: RecoveryNotesDialogBinding? = null

    private var animation: ArcAngleAnimation? = null
    private var calnderBottomSheet: CalenderBottomSheet? = null
    private var chartLayoutHeight: Int = 0
    private var chartLayoutWidth: Int = 0
    private var currentChartLayout: RelativeLayout? = null
    private var currentTrackOption: TrackOption? = null
    private var enterRecoveryTest: Boolean = false
    private var hrHistoryDialog: PopupWindow? = null
    private var isScreenCalled: Boolean = false
    private var mActivityCaloriesChart: LineBarChart? = null
    private var mActivityMilesChart: LineBarChart? = null
    private var mActivityStepsChart: LineBarChart? = null
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var mAvgHrProfileChart: WeeklyHRChart
    private var mAvgHrZonesChart: ChartBackground? = null
    private var mHrvAvgHrChart: LineBarChart? = null
    private var mHrvChart: LineBarChart? = null
    private var mRecoveryChart: RecoveryChart? = null
    private var mSleepHoursChart: SleepHoursChart? = null
    private var morphThemeRetryDialog: MorphThemeAlertDialog? = null
    private var recoveryNotesHistoryDialogList: ListView? = null
    private var workoutHistoryFragment: WorkoutHistoryFragment? = null

    // 15 minutes in milliseconds
    private val FIFTEEN_MILLI_SECOND_THRESHOLD = 900000L

    /**
     * SimpleDateFormat is not thread-safe, so this shared instance should only be used from one
     * thread.
     */
    private val dateFormatForDDMMYY = SimpleDateFormat(
        "MM/dd/yyyy",
        Locale.getDefault()
    )

    private var hrHistoryListAdapter: HrHistoryListAdapter? = null

    /**
     * Scoped to the host activity, so this fragment shares one TrackViewModel with that activity
     * and it outlives a recreated view.
     */
    private val trackViewModel: TrackViewModel by activityViewModels()

    private var recoveryNotesListAdapter: RecoveryNotesListAdapter? = null

    /**
     * Starts as an empty subscription so it can be unsubscribed without a null check before any
     * data subscription replaces it.
     */
    private var mDataSubscription: Subscription = Subscriptions.empty()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Reading the delegate here creates the view model as soon as the fragment is created,
        // rather than on first use.
        Log.e(
            "TrackViewModel----",
            ""+(trackViewModel == null)
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Any use of binding before this line throws UninitializedPropertyAccessException, since
        // it is lateinit.
        binding = FragmentHomeBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupUI()
        setupCharts()
        bindData()
        setUpClickEvents()

        updateTheDynamicUI(false)

        (requireActivity() as NavActivity).tutorialOnboardingList()
    }
}
