/*
 * Shows the user's pending invitations in a list and lets them accept or deny each one after a
 * yes/no confirmation. It reloads the list from the server on every resume and on pull-to-refresh.
 * The view model must be passed in through setViewModel before the view is created. Until then
 * every call on it is skipped through null-checked calls and the list starts empty. Each server
 * action shows the host activity's progress indicator, and the observer in bindData hides it
 * again, then either rebuilds the list or shows an error toast depending on the reported state.
 * The host activity is always cast to NavActivity.
 */
package com.bribeno.morpheusmobile.ui.settings

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import com.bribeno.morpheusmobile.R
import com.bribeno.morpheusmobile.data.models.invitation.InvitationData
import com.bribeno.morpheusmobile.data.models.invitation.InvitationState
import com.bribeno.morpheusmobile.databinding.FragmentPendingInvitationBinding
import com.bribeno.morpheusmobile.ui.adapters.PendingInvitationListAdapter
import com.bribeno.morpheusmobile.ui.common.BaseFragment
import com.bribeno.morpheusmobile.ui.common.MorpheusAlertDialog
import com.bribeno.morpheusmobile.ui.navigation.NavActivity
import com.bribeno.morpheusmobile.ui.viewmodels.settings.UserSettingsViewModel

class PendingFragment : BaseFragment(), PendingInvitationListAdapter.PendingInvitationListener {
    /**
     * Set only through setViewModel and stays null until then.
     */
    private var userSettingsViewModel: UserSettingsViewModel? = null
    private lateinit var binding: FragmentPendingInvitationBinding
    /**
     * Replaced by a new instance each time setPendingList runs.
     */
    private var pendingInvitationListAdapter: PendingInvitationListAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated without a parent container, so the fragment manager attaches the returned root
        // itself.
        binding = FragmentPendingInvitationBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupUI()
        bindData()
    }

    /**
     * Runs on first display too, so the initial load happens here rather than in onViewCreated.
     */
    override fun onResume() {
        super.onResume()
        (activity as NavActivity).showProgress(true)
        userSettingsViewModel?.getAllInvitationFromServer()
    }

    private fun setupUI() {
        setPendingList()
        binding.invitationSwipeRefresh.setOnRefreshListener {
            (activity as NavActivity).showProgress(true)
            userSettingsViewModel?.getAllInvitationFromServer()
            // The swipe spinner is cleared at once; the activity's progress indicator stands for
            // the actual load, whose outcome arrives through the observer in bindData.
            binding.invitationSwipeRefresh.isRefreshing = false
            notifyAdapter()
        }
    }

    private fun setPendingList() {
        // Takes the view model's current pendingInvitation value, or an empty list when either the
        // view model or that value is null.
        val list: List<InvitationData> = userSettingsViewModel?.pendingInvitation?.value ?: arrayListOf()
        pendingInvitationListAdapter = PendingInvitationListAdapter(requireActivity(), list, this)
        binding.pendingInvitationListView.adapter = pendingInvitationListAdapter
        binding.pendingInvitationListView.setOnScrollListener(object : AbsListView.OnScrollListener {
            override fun onScrollStateChanged(view: AbsListView, scrollState: Int) {}
            override fun onScroll(view: AbsListView, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int) {
                // The first child's top is 0 when the list sits at its very top and negative once
                // it is partly scrolled out; an empty list counts as being at the top. For
                // example, first item visible with top at -12 px disables refresh.
                val firstVisibleRow = if (binding.pendingInvitationListView == null || binding.pendingInvitationListView.childCount == 0) 0 else binding.pendingInvitationListView.getChildAt(0).top
                // Pull-to-refresh is only allowed while the list is scrolled to the very top
                binding.invitationSwipeRefresh.isEnabled = firstVisibleItem == 0 && firstVisibleRow >= 0
            }
        })
    }

    /**
     * The dialog title is built from the company of the invitation at the same index in the
     * repository's pendingInvitation list.
     */
    override fun acceptInvitation(position: Int) {
        val dialogTitle = String.format(
            getString(R.string.invitation_dialog_accept_title),userSettingsViewModel?.userRepository?.pendingInvitation?.value?.get(position)?.company
        )
        val dialog = MorpheusAlertDialog(activity, dialogTitle)
        dialog.setFirstButton(R.string.no_label) { di: DialogInterface, _: Int -> di.dismiss() }
        // Only the yes button acts: it shows progress and passes the invitation at this index to
        // the view model, whose result comes back as an invitation state.
        dialog.setSecondButton(R.string.yes_label) { di: DialogInterface, _: Int ->
            di.dismiss()
            (activity as NavActivity).showProgress(true)
            userSettingsViewModel?.userRepository?.pendingInvitation?.value?.get(position)?.let {
                userSettingsViewModel?.acceptInvitation(it)
            }
        }
        dialog.show()
    }

    /**
     * Works like acceptInvitation but sends the chosen invitation to denyInvitation instead.
     */
    override fun denyInvitation(position: Int) {
        val dialogTitle = String.format(
            getString(R.string.invitation_dialog_deny_title),userSettingsViewModel?.userRepository?.pendingInvitation?.value?.get(position)?.company
        )
        val dialog = MorpheusAlertDialog(activity, dialogTitle)
        dialog.setFirstButton(R.string.no_label) { di: DialogInterface, _: Int -> di.dismiss() }
        dialog.setSecondButton(R.string.yes_label) { di: DialogInterface, _: Int ->
            di.dismiss()
            (activity as NavActivity).showProgress(true)
            userSettingsViewModel?.userRepository?.pendingInvitation?.value?.get(position)?.let {
                userSettingsViewModel?.denyInvitation(it)
            }
        }
        dialog.show()
    }

    private fun bindData() {
        // Bound to the view lifecycle, so updates stop once the view is destroyed and resume with
        // a new view.
        userSettingsViewModel?.invitationDataState?.observe(viewLifecycleOwner
        ) { pendingInvitationState ->
            when (pendingInvitationState.invitationState) {
                InvitationState.INVITATION_LOAD_SUCCESS -> {
                    (activity as NavActivity).showProgress(false)
                    // Builds a fresh adapter from the latest pendingInvitation value rather than
                    // updating the old one.
                    setPendingList()
                    pendingInvitationListAdapter!!.notifyDataSetChanged()
                }
                InvitationState.INVITATION_LOAD_FAILED -> {
                    (activity as NavActivity).showProgress(false)
                    (activity as NavActivity).showErrorToast(getString(R.string.settings_invitation_download))
                }
                InvitationState.INVITATION_NO_INTERNET -> {
                    (activity as NavActivity).showProgress(false)
                    (activity as NavActivity).showErrorToast(getString(R.string.no_connection_text))
                }
                // All three action failures show the same message as a failed download.
                InvitationState.INVITATION_DENY_FAILED,
                InvitationState.INVITATION_ACCEPT_FAILED,
                InvitationState.INVITATION_REVOKE_FAILED -> {
                    (activity as NavActivity).showProgress(false)
                    (activity as NavActivity).showErrorToast(getString(R.string.settings_invitation_download))
                }
                InvitationState.INVITATION_UNKNOWN -> { TODO() }
                InvitationState.INVITATION_DO_NOTHING -> { TODO() }
                else -> {}
            }
        }
    }

    /**
     * Does nothing until setPendingList has created the adapter.
     */
    private fun notifyAdapter() {
        if (null != pendingInvitationListAdapter) {
            pendingInvitationListAdapter!!.notifyDataSetChanged()
        }
    }

    /**
     * Must be called before onViewCreated, because setupUI and bindData read the field only then;
     * a later call reaches only onResume, the refresh listener and the dialogs.
     */
    fun setViewModel(mViewModel: UserSettingsViewModel) {
        userSettingsViewModel = mViewModel
    }
}
