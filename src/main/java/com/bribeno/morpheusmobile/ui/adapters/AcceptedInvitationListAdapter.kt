/*
 * Shows accepted invitations as an expandable list in which each group row is one invitation
 * showing its company name, and its children are rows built from that invitation's permission
 * list. Group rows choose a background from their place in the list, and swap the arrow icon and
 * the configure label when expanded. Child rows are inflated fresh on every call: the last is a
 * save/revoke button row, the first is a subtitle, and the rest show a permission description with
 * a switch. Saves, revokes and user switch changes go out through the listener passed to the
 * constructor, and the shared isTouched flag links each switch's touch listener to its
 * checked-change listener.
 */
package com.bribeno.morpheusmobile.ui.adapters

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.Button
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat

import com.bribeno.morpheusmobile.R
import com.bribeno.morpheusmobile.data.models.invitation.InvitationAcceptedData
import com.bribeno.morpheusmobile.data.models.invitation.InvitationPermission

/**
 * The adapter keeps the given list reference, so group and child counts and the rendered rows
 * reflect that list at the moment the list view asks for them.
 */
class AcceptedInvitationListAdapter(private val context: Activity, private val invitationAcceptedData: List<InvitationAcceptedData>, private var listener: AcceptedInvitationListener) : BaseExpandableListAdapter() {

    companion object {
        private val TAG = "AcceptedInvitationListAdapter"
    }

    // Set when the user touches a switch, so only user-made changes are reported
    var isTouched = false

    override fun getGroup(groupPosition: Int): InvitationAcceptedData {
        return invitationAcceptedData[groupPosition];
    }

    override fun getGroupView(groupPosition: Int, isExpanded: Boolean, convertView: View?, parent: ViewGroup?): View? {

        var convertView = convertView
        if(convertView == null)
        {
            // Inflation happens only when no recycled view is passed in, and it uses a null
            // parent, so the root layout's own layout params are not applied.
            convertView = (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(R.layout.item_invitation_accepted, null)
        }

        // The single-row check comes first, because otherwise a lone item would match the
        // first-row case; with three items, positions 0, 1 and 2 get the first, other and last
        // drawables.
        if(invitationAcceptedData.size == 1)
        {
            setUpBackground(convertView, isExpanded, ContextCompat.getDrawable(context,R.drawable.drawable_invitation_single_row_bg))
        }else if(groupPosition == 0)
        {
            setUpBackground(convertView, isExpanded, ContextCompat.getDrawable(context,R.drawable.drawable_invitation_first_row_bg))
        }else if(groupPosition == invitationAcceptedData.size - 1)
        {
            setUpBackground(convertView, isExpanded, ContextCompat.getDrawable(context,R.drawable.drawable_invitation_last_row_bg))
        }else
        {
            setUpBackground(convertView, isExpanded, ContextCompat.getDrawable(context,R.drawable.drawable_invitation_other_row_bg))
        }



        val mTextViewInvitation = convertView?.findViewById<AppCompatTextView>(R.id.accepted_invitation_item_text)

        var displayText = getGroup(groupPosition).company
        // A 25-character company name becomes its first 20 characters plus "..." (23 characters),
        // while a name of exactly 20 characters is left unchanged.
        if(displayText.length > 20)
        {
            displayText = displayText.take(20) + "..."
        }
        mTextViewInvitation?.text = displayText

        // Both branches set the icon and the label visibility, because a recycled group view still
        // holds whatever state it had for its previous group.
        if(isExpanded)
        {

            convertView?.findViewById<AppCompatImageView>(R.id.mImageViewIndicator)
                ?.setImageResource(R.drawable.ic_arrow_top)
            convertView?.findViewById<AppCompatTextView>(R.id.mTextViewConfigure)
                ?.visibility = View.GONE

        }else
        {
            convertView?.findViewById<AppCompatImageView>(R.id.mImageViewIndicator)
                ?.setImageResource(R.drawable.ic_arrow_down_grey)
            convertView?.findViewById<AppCompatTextView>(R.id.mTextViewConfigure)
                ?.visibility = View.VISIBLE


        }
        return convertView
    }

    /**
     * When the group is expanded, the passed drawable is ignored and the first-row drawable is
     * always used.
     */
    private fun setUpBackground(convertView: View?, isExpanded: Boolean, drawable: Drawable?)
    {
        if(!isExpanded)
        {
            convertView?.findViewById<View>(R.id.mConstraintMain)
                ?.background = drawable
        }else
        {
            convertView?.findViewById<View>(R.id.mConstraintMain)
                ?.background = ContextCompat.getDrawable(context,R.drawable.drawable_invitation_first_row_bg)
        }
    }

    override fun getChildrenCount(groupPosition: Int): Int {
        // A permission list of size n yields n children; an empty list means the group expands to
        // nothing.
        return invitationAcceptedData[groupPosition].permission.size
    }

    override fun getChild(groupPosition: Int, childPosition: Int): InvitationPermission? {
        return invitationAcceptedData[groupPosition].permission[childPosition]
    }



    override fun getChildView(
        groupPosition: Int,
        childPosition: Int,
        isLastChild: Boolean,
        convertView: View?,
        parent: ViewGroup?
    ): View? {

        // The convertView argument is never reused here, so each child row is a newly inflated
        // view.
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        val view: View


        // isLastChild is tested before position 0, so a group with exactly one permission shows
        // only the button row; in every case, the permission entries at the first and last
        // positions never get a switch row.
        if(isLastChild)
        {
            view =  inflater.inflate(R.layout.expandable_item_invitation_accepted_button, null)
        }else if(childPosition == 0)
        {
            view =  inflater.inflate(R.layout.expandable_item_invitation_accepted_subtitle, null)
        }else{
            view =  inflater.inflate(R.layout.expandable_item_invitation_accepted_permission, null)
        }



        if(isLastChild)
        {
            val btn = view.findViewById<Button>(R.id.save_permission_invitation_button)
            btn!!.setOnClickListener {

                // The whole invitation item for this group is passed to the listener, not its
                // position.
                listener.savePermission(getGroup(groupPosition))
            }

            val revoke_btn = view.findViewById<AppCompatTextView>(R.id.invitation_revoke_btn)

            revoke_btn?.setOnClickListener{

                // Revoke reports only the group position, so the receiver has to look up the
                // invitation itself.
                listener.revokeInvitation(groupPosition)
            }
        }else if(childPosition != 0)
        {
            val txtListChild = view.findViewById(R.id.expandable_item_title_text) as TextView?
            txtListChild!!.text = getChild(groupPosition,childPosition)?.description

            val fib_m_switch = view.findViewById<SwitchCompat>(R.id.expandable_item_switch)
            // This throws if the child or its status is null; it also runs before any listener is
            // attached, so setting the initial state reports nothing.
            fib_m_switch.isChecked = getChild(groupPosition,childPosition)?.status!!

            // Returning false lets the touch continue to the switch, so it still toggles and fires
            // the checked-change listener below.
            fib_m_switch.setOnTouchListener { v, motionEvent ->

                isTouched = true

                false

            }

            // Only changes that follow a touch are reported, and the flag is cleared after each
            // report; the child index within the permission list is sent as permissionId.
            fib_m_switch.setOnCheckedChangeListener { compoundButton, b ->

                if(isTouched)
                {
                    listener.permissionChange(getGroup(groupPosition),childPosition,b)
                    isTouched = false
                }

            }
        }

        if(isLastChild)
        {
            // The last child gets the last-row drawable to close off the group's block, and all
            // other children get the other-row drawable.
            view.background = (ContextCompat.getDrawable(context,R.drawable.drawable_invitation_last_row_bg))
        }else{
            view.background = ContextCompat.getDrawable(context,R.drawable.drawable_invitation_other_row_bg)
        }

        return view
    }

    override fun getGroupCount(): Int {
        return invitationAcceptedData.size
    }

    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        // Ids are just positions, which matches hasStableIds returning false.
        return childPosition.toLong()
    }

    override fun getGroupId(groupPosition: Int): Long {
        return groupPosition.toLong()
    }

    override fun hasStableIds(): Boolean {
        return false
    }

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        return true
    }

    interface AcceptedInvitationListener{

        fun savePermission(invitationAcceptedData: InvitationAcceptedData)
        fun permissionChange(invitationAcceptedData: InvitationAcceptedData, permissionId : Int, status : Boolean)
        fun revokeInvitation(position: Int)
    }
}
