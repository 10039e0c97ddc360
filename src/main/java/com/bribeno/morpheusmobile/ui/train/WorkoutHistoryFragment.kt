/*
 * Shows past workouts in a bottom-sheet dialog and loads more of them as the user scrolls to the
 * bottom. Before the view is created, the host supplies the TrackViewModel, the callbacks and the
 * first listOfWorkouts. Each page request goes through TrackViewModel.loadNextWorkoutData, and the
 * results come back through setUpData, which appends them to the adapter. The isLoading,
 * isLastPage and isScrollManually flags live in the companion object, so every instance shares
 * them, and onAttach resets them. Item taps and confirmed deletions are passed to
 * CallBackHistoryItemListener, and onDetach notifies closeCallback.
 */
package com.bribeno.morpheusmobile.ui.train

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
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
import com.bribeno.morpheusmobile.ui.viewmodels.navigation.TrackViewModel
import com.bribeno.morpheussdk.data.models.morpheus.MorpheusWorkout

class WorkoutHistoryFragment : BottomSheetDialogFragment() {

    /**
     * Set in onStart from the dialog's Material container view, and the behavior and callback are
     * attached to that view.
     */
    private var bottomSheet: ViewGroup? = null
    private var bottomSheetBehavior: BottomSheetBehavior<*>? = null
    private var sheetCallback: BottomSheetBehavior.BottomSheetCallback? = null

    var listOfWorkouts: List<MorpheusWorkout>? = null
    private var _binding: FragmentResultHistoryBinding? = null
    var resultHistoryAdapter: ResultHistoryAdapter? = null
    var mTrackViewModel: TrackViewModel? = null
    /**
     * Valid only between onCreateView and onDestroyView; outside that window the `!!` throws.
     */
    private val binding get() = _binding!!
    var callBackHistoryItemListener: CallBackHistoryItemListener? = null
    private var closeCallback : CallBackConfirmation? = null

    companion object {
        fun newInstance(): WorkoutHistoryFragment {
            val args = Bundle()
            val fragment =
                WorkoutHistoryFragment()
            fragment.arguments = args
            return fragment
        }

        /**
         * Process-wide flags, not per fragment; the scroll listener reads them to decide whether
         * to request another page.
         */
        var isScrollManually = false
        var isLoading = false
        var isLastPage = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentResultHistoryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onStart() {
        super.onStart()
        //Show the bottom sheet at 75% of the screen height, expanded.
        val dialog: Dialog = requireDialog()
        // design_bottom_sheet is the id of the container view that Material's BottomSheetDialog
        // wraps the content in.
        bottomSheet = dialog.findViewById(R.id.design_bottom_sheet)
        bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet!!)
        showFullScreenBottomSheet(bottomSheet!!)
        // Removes the callback from the previous onStart so that repeated starts do not stack
        // duplicate callbacks.
        sheetCallback?.let { bottomSheetBehavior!!.removeBottomSheetCallback(it) }
        sheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // The condition holds only for 5 (STATE_HIDDEN), so swiping the sheet away
                // dismisses the fragment, while reaching 4 (collapsed) does not.
                if (4 != newState && 5 == newState) {
                    dismiss()
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
        }.also { bottomSheetBehavior!!.addBottomSheetCallback(it) }
        expandBottomSheet(bottomSheetBehavior!!)
    }

    private fun showFullScreenBottomSheet(bottomSheet: ViewGroup) {
        val layoutParams = bottomSheet.layoutParams
        // For example, a 2400 px tall display gives a sheet height of 1800 px.
        layoutParams.height = (resources.displayMetrics.heightPixels * 0.75).toInt()
        bottomSheet.layoutParams = layoutParams
    }


    private fun expandBottomSheet(bottomSheetBehavior: BottomSheetBehavior<*>) {
        // With skipCollapsed, dragging down from expanded goes straight to hidden, which the
        // callback above turns into dismiss().
        bottomSheetBehavior.skipCollapsed = true
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        isScrollManually = false
        isLoading = false
        isLastPage = false
        // Clearing the adapter makes setUpAdapter build a new one for this attachment.
        resultHistoryAdapter = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.mImageViewBack.setOnClickListener {
            dismiss()
        }
        binding.mImageViewArrowTop.setOnClickListener {
            dismiss()
        }

        // The RecyclerView must already have a LinearLayoutManager at this point, otherwise the
        // cast throws.
        binding.mRecycleViewHistory.addOnScrollListener(object: PaginationScrollListener(binding.mRecycleViewHistory.layoutManager as LinearLayoutManager) {
            private var isScrollManually = false
            override fun loadMoreItems() {
                // The shared flag is set before the request so that further scroll events do not
                // fire duplicate requests; setUpData or removeLoadingFooter clears it.
                WorkoutHistoryFragment.isLoading = true
                if (isAdded) {
                    loadNextPage()
                }
            }

            override fun isLastPage(): Boolean {
                return WorkoutHistoryFragment.isLastPage
            }

            override fun isLoading(): Boolean {
                return WorkoutHistoryFragment.isLoading
            }

            override fun setScrollManually(manually: Boolean) {
                isScrollManually = manually
            }

            override fun isScrollManually(): Boolean {
                return WorkoutHistoryFragment.isScrollManually
            }

        })
        (requireActivity() as NavActivity).showProgress(true)
        // setUpAdapter ends by clearing isLoading, so the flag is set again here before the first
        // page request.
        setUpAdapter()
        isLoading = true
        loadNextPage()
    }


    override fun onDetach() {
        super.onDetach()
        // Runs on every detach, whether the sheet closed by tap, swipe or item selection.
        closeCallback?.callBackYes()
        (requireActivity() as NavActivity).showProgress(false)
    }


    private fun setUpAdapter() {
        if (resultHistoryAdapter == null) {
            // An adapter is built only when the view model and its workoutType are both non-null;
            // listOfWorkouts must be set beforehand, or the `!!` throws.
            resultHistoryAdapter = mTrackViewModel?.workoutDataRepository?.workoutType?.let {
                ResultHistoryAdapter(requireActivity(),ArrayList(listOfWorkouts!!), it,
                    object: ResultHistoryFragment.OnItemClickListener {
                        override fun onItemClick(item: MorpheusWorkout?) {
                            item?.let { gWorkout ->
                                gWorkout.uuid?.let { uuid ->
                                    callBackHistoryItemListener?.historyItemCLick(uuid, item)
                                }
                            }
                            // Dismisses after any tap, including when the item or its uuid is null
                            // and nothing is forwarded.
                            dismiss()
                        }
                    },
                    object : HrHistoryListAdapter.HistoryItemDeleteListener{
                        override fun openBottomSheetForHistory() {

                        }

                        override fun showDeleteWorkoutDialog(
                            msg: String,
                            gWorkout: MorpheusWorkout,
                            position: Int
                        ) {
                            // Deletion is only confirmed here; the host performs it via
                            // onHistoryItemDelete, and removeItemAtPosition later only notifies
                            // the adapter.
                            val dialog = MorphThemeAlertDialog(activity, requireActivity().resources.getString(R.string.workout_synch_delete_dialog_text))
                            dialog.setNegativeButton(
                                R.string.no_label
                            ) { dialog, id -> dialog.dismiss() }
                            dialog.setPositiveButton(
                                R.string.yes_label
                            ) { dialog, id ->
                                dialog.dismiss()
                                (activity as NavActivity).showProgress(true)
                                callBackHistoryItemListener?.onHistoryItemDelete(gWorkout, position)
                            }
                            dialog.showDialog()

                        }

                        override fun goToResultsScreen(uuid: String) {
                        }

                    })
            }
            binding.mRecycleViewHistory.adapter = resultHistoryAdapter
            // Scrolls to the last workout; with 10 workouts this is position 9.
            binding.mRecycleViewHistory.scrollToPosition(listOfWorkouts!!.size - 1)
        } else {
            // When an adapter already exists, the loading footer is swapped for the stored list
            // instead of rebuilding the adapter.
            resultHistoryAdapter?.removeLoadingFooter()
            listOfWorkouts?.let { resultHistoryAdapter?.addAll(it) }
        }

        isLoading = false
    }

    fun loadNextPage() {
        // The footer stays until setUpData or removeLoadingFooter removes it.
        resultHistoryAdapter?.addLoadingFooter()
        mTrackViewModel?.loadNextWorkoutData()
    }

    fun setCallback(callback: CallBackHistoryItemListener) {
        this.callBackHistoryItemListener = callback
    }
    fun setCallback(callback: CallBackConfirmation) {
        this.closeCallback = callback
    }

    fun removeItemAtPosition(position: Int) {
        // Only notifies the adapter; its underlying list must already have lost that item.
        resultHistoryAdapter?.notifyItemRemoved(position)
    }

    fun setTrackViewModel(mTrackViewModel: TrackViewModel) {
        this.mTrackViewModel = mTrackViewModel
    }

    fun removeLoadingFooter() {
        // Lets the host end a load that produced no data, so scrolling can request again.
        isLoading = false
        resultHistoryAdapter?.removeLoadingFooter()

    }

    fun setUpData(data : List<MorpheusWorkout>) {
        if (isAdded) {
            // Scrolling to itemCount - 2 targets the last real row before the footer goes; with 21
            // items including the footer, that is position 19.
            resultHistoryAdapter?.let { binding.mRecycleViewHistory.scrollToPosition(it.itemCount - 2) }
            resultHistoryAdapter?.removeLoadingFooter()
            resultHistoryAdapter?.addAll(data)
        } else {
            // When the fragment is not added, the data is kept for setUpAdapter to use once the
            // view is created.
            listOfWorkouts = data
        }
        isLoading = false


    }

    interface OnItemClickListener {
        fun onItemClick(item: com.bribeno.morpheussdk.data.models.morpheus.MorpheusWorkout?)
    }

    abstract class PaginationScrollListener(private val layoutManager: LinearLayoutManager) :
        RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)

            // canScrollVertically(1) returning false means the list cannot move further down, so
            // it is at the bottom.
            if (!recyclerView.canScrollVertically(1)) {
                //recycle view scrolled to bottom
                val visibleItemCount: Int = layoutManager.childCount
                val totalItemCount: Int = layoutManager.itemCount
                val firstVisibleItemPosition: Int = layoutManager.findFirstVisibleItemPosition()
                if (!isLoading() && !isLastPage()) {
                    // For example, 5 visible items starting at position 15 with 20 in total gives
                    // 20 >= 20, so another page is loaded; the >= 0 check skips NO_POSITION (-1).
                    if (visibleItemCount + firstVisibleItemPosition >= totalItemCount
                        && firstVisibleItemPosition >= 0
                    ) {
                        //if the total number of items in the current visible items is greater that or equal to the total items
                        loadMoreItems()
                    }

                }
            }
        }

    /**
     * The fragment's implementation reads the shared companion flag here, and nothing in this
     * listener calls it.
     */
    abstract fun isScrollManually() : Boolean
    abstract fun setScrollManually(scrollManually:Boolean)

        protected abstract fun loadMoreItems()
        abstract fun isLastPage(): Boolean
        abstract fun isLoading(): Boolean
    }
}
