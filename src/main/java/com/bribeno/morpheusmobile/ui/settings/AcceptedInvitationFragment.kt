/*
 * Shows the user's accepted invitations in an expandable list and lets the user revoke them or
 * edit their permissions. The host must hand in the shared UserSettingsViewModel through
 * setViewModel before the view is created. If it doesn't, the adapter starts empty and no observer
 * is attached. Each resume shows progress and asks the view model to reload from the server, and
 * the invitationDataState observer hides progress again. On success the observer rebuilds the
 * list, and on failure it shows a toast. Adapter callbacks come back here: revoke and save ask for
 * confirmation before calling the view model, while permissionChange edits the permission statuses
 * in place and keeps the "all" entry consistent.
 */
package com.bribeno.morpheusmobile.ui.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bribeno.morpheusmobile.R
import com.bribeno.morpheusmobile.data.models.invitation.InvitationAcceptedData
import com.bribeno.morpheusmobile.data.models.invitation.InvitationState
import com.bribeno.morpheusmobile.data.models.user.UserData
import com.bribeno.morpheusmobile.databinding.FragmentAcceptedInvitationBinding
import com.bribeno.morpheusmobile.ui.adapters.AcceptedInvitationListAdapter
import com.bribeno.morpheusmobile.ui.common.BaseFragment
import com.bribeno.morpheusmobile.ui.common.MorpheusAlertDialog
import com.bribeno.morpheusmobile.ui.navigation.NavActivity
import com.bribeno.morpheusmobile.ui.viewmodels.settings.UserSettingsViewModel
import javax.inject.Inject

class AcceptedInvitationFragment : BaseFragment(), AcceptedInvitationListAdapter.AcceptedInvitationListener {

    @Inject
    lateinit var userData: UserData
    private lateinit var binding: FragmentAcceptedInvitationBinding
    /**
     * Stays null until setAcceptedExpandableList runs, and is replaced by a new instance after
     * every successful load.
     */
    var acceptedInvitationListAdapter: AcceptedInvitationListAdapter? = null

    /**
     * Every use goes through a safe call, so without setViewModel the loading, observing and the
     * confirmed actions do nothing.
     */
    private var userSettingsViewModel: UserSettingsViewModel? = null

    companion object {
        private const val TAG = "SettingsInvitationFragment"

        /**
         * Index of the "all" entry in the permission list, and also the permissionId the adapter
         * sends for the "all" toggle.
         */
        private const val ALL_POSITION = 1

        /**
         * First index of the individual permissions checked when deriving the "all" entry.
         */
        private const val NEXT_POSITION = 2
    }


    fun setViewModel(mViewModel: UserSettingsViewModel) {
        userSettingsViewModel = mViewModel
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentAcceptedInvitationBinding.inflate(inflater)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupUI()
        bindData()
    }

    override fun onResume() {
        super.onResume()
        (activity as NavActivity).showProgress(true)
        userSettingsViewModel?.getAllInvitationFromServer()
    }

    private fun setupUI() {
        setAcceptedExpandableList()
    }

    private fun setAcceptedExpandableList() {
        binding.acceptedInvitationListView.setVerticalScrollbarPosition(2)

        acceptedInvitationListAdapter = AcceptedInvitationListAdapter(
            context = requireActivity(),
            invitationAcceptedData = userSettingsViewModel?.acceptedInvitation?.value ?: mutableListOf(),
            listener = this
        )
        binding.acceptedInvitationListView.setAdapter(acceptedInvitationListAdapter)
    }

    private fun bindData() {
        // Bound to viewLifecycleOwner, so the observer is dropped with the view and attached again
        // on a new view.
        userSettingsViewModel?.invitationDataState?.observe(viewLifecycleOwner) {
            when (it.invitationState) {

                InvitationState.INVITATION_LOAD_SUCCESS -> {
                    (activity as NavActivity).showProgress(false)
                    // The repository posts a new list on each load, so the adapter is built again
                    // over it.
                    setAcceptedExpandableList()
                    // The non-null assertion relies on the call just above having assigned the
                    // adapter.
                    acceptedInvitationListAdapter!!.notifyDataSetChanged()
                }

                // All four failure states show the same string, while no internet shows the
                // connection text instead.
                InvitationState.INVITATION_ACCEPT_FAILED -> {
                    (activity as NavActivity).showProgress(false)
                    (activity as NavActivity).showErrorToast(getString(R.string.settings_invitation_download))
                }

                InvitationState.INVITATION_LOAD_FAILED -> {
                    (activity as NavActivity).showProgress(false)
                    (activity as NavActivity).showErrorToast(getString(R.string.settings_invitation_download))
                }

                InvitationState.INVITATION_DENY_FAILED -> {
                    (activity as NavActivity).showProgress(false)
                    (activity as NavActivity).showErrorToast(getString(R.string.settings_invitation_download))
                }

                InvitationState.INVITATION_REVOKE_FAILED -> {
                    (activity as NavActivity).showProgress(false)
                    (activity as NavActivity).showErrorToast(getString(R.string.settings_invitation_download))
                }

                InvitationState.INVITATION_NO_INTERNET -> {
                    (activity as NavActivity).showProgress(false)
                    (activity as NavActivity).showErrorToast(getString(R.string.no_connection_text))
                }

                InvitationState.INVITATION_UNKNOWN -> TODO()

                InvitationState.INVITATION_DO_NOTHING -> TODO()


                else -> {

                }
            }
        }
    }


    private fun notifyAdapter() {
        acceptedInvitationListAdapter?.notifyDataSetChanged()
    }


    /**
     * The position is looked up in the repository's invitationAccepted list. It must be a valid
     * index there, because List.get throws for an index out of range.
     */
    override fun revokeInvitation(position: Int) {
        val message = String.format(
            getString(R.string.invitation_dialog_revoke_title),
            userSettingsViewModel?.userRepository?.invitationAccepted?.value?.get(position)?.company
        )

        MorpheusAlertDialog(activity, message).apply {
            setFirstButton(R.string.no_label) { dialog, _ ->
                dialog.dismiss()
            }
            setSecondButton(R.string.yes_label) { dialog, _ ->
                dialog.dismiss()
                (activity as NavActivity).showProgress(true)

                // The item is read again when the user confirms, so the position is resolved
                // against whatever list the repository holds at that moment.
                userSettingsViewModel?.userRepository?.invitationAccepted?.value?.get(position)?.let { invitationData ->
                    userSettingsViewModel?.revokeInvitation(invitationData)
                }
            }
            show()
        }
    }

    /**
     * The permissionId is used directly as an index into the permission list, and the object is
     * changed in place before the adapter redraws. For example, permissionId 4 with status false
     * sets permission[4] to false, and the check below then clears the entry at index 1.
     */
    override fun permissionChange(
        invitationAcceptedData: InvitationAcceptedData,
        permissionId: Int,
        status: Boolean
    ) {

        when (permissionId) {
            ALL_POSITION -> {
                // ALL permission
                invitationAcceptedData.permission.forEach {
                    it.status = status
                }
            }

            // Ids 2 to 7 each write their own index. Any other id changes nothing, but the adapter
            // is still notified.
            2 -> {
                invitationAcceptedData.permission[permissionId].status = status
                checkAllPermissionInvitation(invitationAcceptedData, status)
            }

            3 -> {
                invitationAcceptedData.permission[permissionId].status = status
                checkAllPermissionInvitation(invitationAcceptedData, status)
            }

            4 -> {
                invitationAcceptedData.permission[permissionId].status = status
                checkAllPermissionInvitation(invitationAcceptedData, status)
            }

            5 -> {
                invitationAcceptedData.permission[permissionId].status = status
                checkAllPermissionInvitation(invitationAcceptedData, status)
            }

            6 -> {
                invitationAcceptedData.permission[permissionId].status = status
                checkAllPermissionInvitation(invitationAcceptedData, status)
            }

            7 -> {
                invitationAcceptedData.permission[permissionId].status = status
                checkAllPermissionInvitation(invitationAcceptedData, status)
            }
        }

        acceptedInvitationListAdapter?.notifyDataSetChanged()
    }

    override fun savePermission(invitationAcceptedData: InvitationAcceptedData) {
        val message = String.format(
            getString(R.string.invitation_permission_change_dialog),
            invitationAcceptedData.company
        )

        MorpheusAlertDialog(activity, message).apply {
            setFirstButton(R.string.no_label) { dialog, _ ->
                dialog.dismiss()
            }
            // Sends the statuses as they now stand on the object. Choosing no only closes the
            // dialog and leaves any changes made through permissionChange in place.
            setSecondButton(R.string.yes_label) { dialog, _ ->
                dialog.dismiss()
                (activity as NavActivity).showProgress(true)
                userSettingsViewModel?.changeInvitationPermission(invitationAcceptedData)
            }
            show()
        }

    }


    /**
     * Keeps the "all" entry in step with the individual ones. Unchecking any of them clears it,
     * and it is set again only when indices 2 to 7 are all true. For example, with 2, 3, 5, 6 and
     * 7 already on, turning on 4 sets index 1 to true.
     */
    private fun checkAllPermissionInvitation(invitationAcceptedData: InvitationAcceptedData, status: Boolean) {
        // This explicit clear is needed because the loop below can only ever set the "all" entry
        // to true.
        if (!status) {
            invitationAcceptedData.permission[ALL_POSITION].status = false
        }

        var allStatus = true
        // The list has 9 entries (markers at 0 and 8), so subList(2, 8) checks indices 2 to 7.
        invitationAcceptedData.permission.subList(NEXT_POSITION, invitationAcceptedData.permission.size - 1)
            .forEach { permission ->
                if (!permission.status) {
                    allStatus = false
                    // Only ends this lambda call and the iteration carries on, which leaves
                    // allStatus unchanged once it is false.
                    return@forEach
                }
            }

        if (allStatus) {
            invitationAcceptedData.permission[ALL_POSITION].status = true
        }
    }

}
