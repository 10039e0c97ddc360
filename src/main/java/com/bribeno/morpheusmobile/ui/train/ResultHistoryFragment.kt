/*
 * Shows a bottom-sheet dialog with a paged list of past workouts and passes taps and confirmed
 * deletions to a listener set by the host. onAttach resets paging and injects the view model.
 * onCreate registers the observers, and onViewCreated attaches a scroll listener and requests the
 * current page. The page number, loading flag and last-page flag live in the companion object, so
 * every instance shares them, and the scroll listener reads them. The first non-empty page builds
 * the adapter, later pages are appended, and an empty page or an error marks the end.
 */
package com.bribeno.morpheusmobile.ui.train

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.bribeno.morpheusmobile.R
import com.bribeno.morpheusmobile.databinding.FragmentResultHistoryBinding
import com.bribeno.morpheusmobile.ui.adapters.HrHistoryListAdapter
import com.bribeno.morpheusmobile.ui.common.MorphThemeAlertDialog
import com.bribeno.morpheusmobile.ui.navigation.NavActivity
import com.bribeno.morpheusmobile.ui.train.adapter.ResultHistoryAdapter
import com.bribeno.morpheusmobile.ui.viewmodels.train.ResultHistoryViewModel
import com.bribeno.morpheussdk.data.models.morpheus.MorpheusWorkout

class ResultHistoryFragment : BottomSheetDialogFragment() {
    private var _binding: FragmentResultHistoryBinding? = null
    /**
     * Only valid between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!
    private lateinit var bottomSheet: ViewGroup
    private lateinit var bottomSheetBehavior: BottomSheetBehavior<*>
    /**
     * Dragging the sheet fully down reaches STATE_HIDDEN, which dismisses the whole dialog
     * fragment.
     */
    private val bottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            if (BottomSheetBehavior.STATE_HIDDEN == newState) {
                dismiss()
            }
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {}
    }
    var callBackHistoryItemListener: CallBackHistoryItemListener? = null

    //Paging
    var resultHistoryAdapter: ResultHistoryAdapter? = null
    val resultHistoryViewModel: ResultHistoryViewModel by viewModels()

    override fun onStart() {
        super.onStart()

        val dialog = dialog!!
        // design_bottom_sheet is the container BottomSheetDialog wraps the content in; by onStart
        // the dialog and this view exist.
        bottomSheet = dialog.findViewById(R.id.design_bottom_sheet)
        bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet)
        showFullScreenBottomSheet(bottomSheet)
        // Removing first keeps a single registration when onStart runs again, for example after
        // returning from the background.
        bottomSheetBehavior.removeBottomSheetCallback(bottomSheetCallback)
        bottomSheetBehavior.addBottomSheetCallback(bottomSheetCallback)
        expandBottomSheet(bottomSheetBehavior)
    }

    private fun showFullScreenBottomSheet(bottomSheet: ViewGroup) {
        val layoutParams = bottomSheet.layoutParams
        val windowHeight = resources.displayMetrics.heightPixels
        // The sheet takes three quarters of the screen height, for example 2000 px gives 1500 px.
        layoutParams.height = (windowHeight * 0.75).toInt()
        bottomSheet.layoutParams = layoutParams
    }

    private fun expandBottomSheet(bottomSheetBehavior: BottomSheetBehavior<*>) {
        // With skipCollapsed set, a drag down from expanded goes straight to hidden, which the
        // callback turns into a dismiss.
        bottomSheetBehavior.skipCollapsed = true
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The companion outlives instances, so each attach restarts paging at page 1 with loading
        // allowed.
        currentPage = 1
        isLoading = false
        isLastPage = false

        // Dropping any adapter makes the first page after attaching build a fresh adapter instead
        // of appending to an old one.
        if (resultHistoryAdapter != null) {
            resultHistoryAdapter = null
        }

        (requireActivity() as NavActivity).component()
            .inject(resultHistoryViewModel)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the dialog adds the returned root itself.
        _binding = FragmentResultHistoryBinding.inflate(inflater, container, false)
        return binding.root

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Released so the binding doesn't keep the destroyed view hierarchy.
        _binding = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered here with the fragment as owner, so observers exist before onViewCreated
        // sends the first request.
        setUpObserver()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.mImageViewBack.setOnClickListener { v: View? -> dismiss() }
        binding.mImageViewArrowTop.setOnClickListener { v: View? -> dismiss() }


        //Paging
        binding.mRecycleViewHistory.addOnScrollListener(object :
            PaginationScrollListener(binding.mRecycleViewHistory.layoutManager as LinearLayoutManager) {
            // Both properties forward to the shared companion flags, which the observers update.
            override val isLoading: Boolean
                get() = Companion.isLoading

            override val isLastPage: Boolean
                get() = Companion.isLastPage

            // The loading flag is set before the request so further scroll events don't start a
            // second load; page 1 becomes 2.
            override fun loadMoreItems() {
                Companion.isLoading = true
                currentPage += 1

                if (isAdded) {
                    loadNextPage()
                }
            }
        })

        (requireActivity() as NavActivity).showProgress(true)
        // The progress indicator shown above is hidden again by either observer path once data
        // arrives.
        resultHistoryViewModel.collectWorkoutHistory(currentPage)
    }

    /**
     * The footer is a loading row at the list's end; the data observer removes it when the page
     * arrives or turns out empty.
     */
    internal fun loadNextPage() {
        resultHistoryAdapter?.addLoadingFooter()
        resultHistoryViewModel.collectWorkoutHistory(currentPage)
    }


    fun setCallback(callBackHistoryItemListener: CallBackHistoryItemListener) {
        this.callBackHistoryItemListener = callBackHistoryItemListener
    }

    private fun setUpObserver() {
        // Progress is hidden before the isAdded check, so it clears even if the fragment has
        // already left.
        resultHistoryViewModel.workoutHistoryData.observe(this) { serverWorkoutList ->

            (requireActivity() as NavActivity).showProgress(false)

            if (!isAdded) {
                return@observe
            }

            // A null or empty list is treated as the end of the history.
            if (!serverWorkoutList.isNullOrEmpty()) {
                if (resultHistoryAdapter == null) {
                    // If the repository has no workoutType, no adapter is built and the next
                    // non-empty page tries again.
                    resultHistoryAdapter = resultHistoryViewModel.workoutDataRepository.workoutType?.let {
                        ResultHistoryAdapter(
                            requireActivity(),
                            serverWorkoutList as ArrayList<MorpheusWorkout>, it,
                            object : OnItemClickListener {
                                // Reports the uuid and workout only when both exist, but dismisses
                                // the sheet on every tap.
                                override fun onItemClick(item: MorpheusWorkout?) {
                                    if (item != null) {
                                        var uuid: String? = item.uuid
                                        if (uuid != null) {
                                            callBackHistoryItemListener?.historyItemCLick(uuid, item)
                                        }
                                    }
                                    dismiss()
                                }
                            },
                            object : HrHistoryListAdapter.HistoryItemDeleteListener {
                                override fun showDeleteWorkoutDialog(
                                    workoutType: String,
                                    workout: MorpheusWorkout,
                                    position: Int
                                ) {
                                    // The deletion is confirmed first; No only closes the dialog.
                                    val dialog =
                                        MorphThemeAlertDialog(
                                            activity,
                                            requireActivity().resources.getString(R.string.workout_synch_delete_dialog_text)
                                        )
                                    dialog.setNegativeButton(
                                        R.string.no_label
                                    ) { dialogFirstyTime: DialogInterface, which: Int -> dialogFirstyTime.dismiss() }

                                    // Yes shows progress and hands the workout and its adapter
                                    // position to the listener; this fragment does not remove the
                                    // row here.
                                    dialog.setPositiveButton(
                                        R.string.yes_label
                                    ) { mDialog: DialogInterface, i: Int ->
                                        mDialog.dismiss()
                                        (activity as NavActivity).showProgress(true)
                                        callBackHistoryItemListener?.onHistoryItemDelete(
                                            workout,
                                            position
                                        )

                                    }
                                    dialog.showDialog()
                                }

                                // Neither navigation hook does anything in this sheet.
                                override fun goToResultsScreen(uuid: String) {
                                }

                                override fun openBottomSheetForHistory() {
                                }
                            }
                        )
                    }
                    // On the first page no load flag was set, so nothing needs clearing before the
                    // adapter is attached.
                    binding.mRecycleViewHistory.setAdapter(resultHistoryAdapter)
                } else {
                    // Later pages clear the footer and the loading flag, then append, which lets
                    // the next scroll to the end load again.
                    resultHistoryAdapter?.removeLoadingFooter()
                    isLoading = false
                    resultHistoryAdapter?.addAll(serverWorkoutList)
                }
            } else {
                resultHistoryAdapter?.removeLoadingFooter()
                isLastPage = true
            }
        }

        // Only true marks the end; false leaves paging unchanged.
        resultHistoryViewModel.workoutHistoryDataError.observe(this, object :
            Observer<Boolean> {
            override fun onChanged(isLoadingData: Boolean) {
                if (isLoadingData!!) {
                    resultHistoryAdapter?.removeLoadingFooter()
                    isLastPage = true
                }
            }
        })
    }

    /**
     * Only notifies the adapter; the item must already be gone from the adapter's data for the
     * list to stay consistent.
     */
    fun removeItemAtPosition(position: Int) {
        resultHistoryAdapter?.notifyItemRemoved(position)
    }

    interface OnItemClickListener {
        fun onItemClick(item: MorpheusWorkout?)
    }

    /**
     * Triggers when the last item is on screen: 10 visible rows starting at 40 with 50 items gives
     * 50 >= 50 and loads. An empty list reports -1, which the second check rejects.
     */
    abstract class PaginationScrollListener(private val layoutManager: LinearLayoutManager) :
        RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            val visibleItemCount = layoutManager.childCount
            val totalItemCount = layoutManager.itemCount
            val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()

            if (!isLoading && !isLastPage) {
                if ((visibleItemCount + firstVisibleItemPosition) >= totalItemCount && firstVisibleItemPosition >= 0) {
                    loadMoreItems()
                }
            }
        }

        protected abstract fun loadMoreItems()
        abstract val isLastPage: Boolean
        abstract val isLoading: Boolean
    }


    companion object {
        /**
         * currentPage starts here, and onAttach resets it to 1.
         */
        var PAGE_START = 1
        var isLoading = false
        var isLastPage = false
        var currentPage = PAGE_START

        /**
         * The arguments bundle is empty; the listener must be set through setCallback.
         */
        fun newInstance(): ResultHistoryFragment {
            val args = Bundle()
            val fragment = ResultHistoryFragment()
            fragment.arguments = args
            return fragment
        }
    }

}
