/*
 * Lets the user choose where workouts are imported from. The Morpheus button opens the sync list
 * directly. The Garmin button shows a progress indicator and asks the shared TrackViewModel for
 * Garmin workouts. Two LiveData observers handle the answer: a non-empty list leads to
 * WorkoutSynchListFragment, and a true flag shows a no-workouts dialog. Leaving through the back
 * button, the dialog's OK button or view destruction posts false to _noGarminWorkouts, so a later
 * screen does not see a stale true.
 */
package com.bribeno.morpheusmobile.ui.train

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.bribeno.morpheusmobile.R
import com.bribeno.morpheusmobile.databinding.FragmentWorkoutSelectionBinding
import com.bribeno.morpheusmobile.ui.common.BaseActivity
import com.bribeno.morpheusmobile.ui.common.BaseFragment
import com.bribeno.morpheusmobile.ui.common.MorphThemeAlertDialog
import com.bribeno.morpheusmobile.ui.menu.MenuFragment
import com.bribeno.morpheusmobile.ui.navigation.NavActivity
import com.bribeno.morpheusmobile.ui.viewmodels.navigation.TrackViewModel
import com.bribeno.morpheusmobile.ui.viewmodels.train.WorkoutSynchViewModel

class WorkoutSelectionFragment : BaseFragment() {

    /**
     * Throws if read before onCreateView or after onDestroyView, when _binding is null.
     */
    private val binding get() = _binding!!
    private var _binding: FragmentWorkoutSelectionBinding? = null

    private lateinit var alertDialog: MorphThemeAlertDialog

    /**
     * Activity-scoped, so these view models and their LiveData values outlive this fragment and
     * are shared with the activity's other fragments.
     */
    private val trackViewModel : TrackViewModel by activityViewModels()
    private val workoutSynchViewModel: WorkoutSynchViewModel by activityViewModels()

    var count = 0
    var count1 = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentWorkoutSelectionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observed with the view's lifecycle as owner, so delivery stops when this fragment's view
        // is destroyed. An empty list skips navigation but still hides the progress
        // indicator.
        trackViewModel._garminWorkouts.observe(viewLifecycleOwner) {
            // The !! throws if a null list is ever set on _garminWorkouts.
            if (it!!.isNotEmpty()) {
                // Read before the list is cleared, so the workout type is passed with the list
                // into the next screen.
                val type = workoutSynchViewModel.workoutDataRepository.workoutType
                // Clearing the stored value means a view that observes again later gets an empty
                // list and does not navigate a second time; the empty list comes back through this
                // observer and only hides progress.
                trackViewModel._garminWorkouts.value = listOf()
                (requireActivity() as NavActivity).switchFragment(WorkoutSynchListFragment.newInstance(it, type))
            }
            (requireActivity() as? NavActivity)?.showProgress(false)
        }

        trackViewModel._noGarminWorkouts.observe(viewLifecycleOwner) {
            if (it == true) {
                showNoSavedDataDialog()
            }
        }

        binding.morpheusHrmWorkoutButton.setOnClickListener {
            (requireActivity() as? NavActivity)?.switchFragment(WorkoutSynchListFragment())
        }

        binding.garminHrmWorkoutButton.setOnClickListener {
            (requireActivity() as? NavActivity)?.showProgress(true)
            // Progress is hidden again by the _garminWorkouts observer or by the dialog's dismiss
            // listener.
            trackViewModel.getGarminWorkouts()
        }

        binding.mImageViewBack.setOnClickListener {
            count1 = 0
            count = 0
            trackViewModel._garminWorkouts.removeObservers(this)
            trackViewModel._noGarminWorkouts.removeObservers(this)
            // postValue is applied later on the main thread, so the false is stored after this
            // fragment switch has started.
            trackViewModel._noGarminWorkouts.postValue(false)
            (requireActivity() as? NavActivity)?.switchFragment(MenuFragment())
        }

        // Assigned after the observers are registered; this works because LiveData delivers values
        // only once the view lifecycle is started, which happens after onViewCreated returns.
        alertDialog = MorphThemeAlertDialog(
            requireActivity(),
            "There are no Garmin workouts available to import. " +
                    "Workouts are either not yet synced to Garmin Connect or they already " +
                    "exist in your Morpheus account."
        )

        alertDialog.setPositiveButton(
            R.string.ok_label,
            DialogInterface.OnClickListener { dialog, _ ->
                dialog.dismiss()
                // Clearing the flag lets showNoSavedDataDialog open the dialog again later.
                alertDialog.isVisible = false
                count1 = 0
                count = 0
                trackViewModel._garminWorkouts.removeObservers(this)
                trackViewModel._noGarminWorkouts.removeObservers(this)
                trackViewModel._noGarminWorkouts.postValue(false)
                (requireActivity() as? BaseActivity)?.switchFragment(MenuFragment())
            })

        // Runs on every dismissal, including through the OK button, so progress is hidden however
        // the dialog closes.
        alertDialog.setOnDismissListener {
            alertDialog.isVisible = false
            (requireActivity() as? NavActivity)?.showProgress(false)
        }
    }

    // Override onDestroyView to remove the observer
    override fun onDestroyView() {
        super.onDestroyView()
        // Clear binding
        _binding = null
        // Remove the observer to ensure it's not active when this Fragment's view is destroyed
        trackViewModel._garminWorkouts.removeObservers(this)
        trackViewModel._noGarminWorkouts.removeObservers(this)
        // Resetting the flag keeps a stored true from reopening the dialog when a new view
        // observes it.
        trackViewModel._noGarminWorkouts.postValue(false)
        count = 0
        count1 = 0
    }

    override fun onDestroy() {
        super.onDestroy()
        trackViewModel._garminWorkouts.removeObservers(this)
        trackViewModel._noGarminWorkouts.removeObservers(this)
        trackViewModel._noGarminWorkouts.postValue(false)
        count1 = 0
    }

    override fun onResume() {
        super.onResume()
        count = 0
        count1 = 0
    }

    private fun showNoSavedDataDialog() {
        // Both the dialog's showing state and its isVisible flag must be clear, so repeated true
        // values do not stack dialogs.
        if (!alertDialog.isShowing && !alertDialog.isVisible) {
            alertDialog.showDialog()
        }
    }
}
