/*
 * Builds one row per pending invitation, showing the company name with accept and deny buttons
 * that report the row position to PendingInvitationListener. Each call inflates a fresh row
 * instead of reusing convertView. The row background is chosen to shape the list's outer edges: a
 * single-row drawable when there is one invitation, otherwise first, last or middle drawables.
 */
package com.bribeno.morpheusmobile.ui.adapters

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.bribeno.morpheusmobile.R
import com.bribeno.morpheusmobile.data.models.invitation.InvitationData

/**
 * The list and layout are also passed to ArrayAdapter, but count and items are overridden to read
 * invitationData directly.
 */
class PendingInvitationListAdapter(private val context: Activity, private val invitationData: List<InvitationData>, private var listener: PendingInvitationListener) : ArrayAdapter<InvitationData>(context, R.layout.item_invitation_pending, invitationData) {

    interface PendingInvitationListener {
        fun acceptInvitation(position: Int)
        fun denyInvitation(position: Int)
    }

    override fun getCount(): Int {
        return invitationData.size
    }

    override fun getItem(position: Int): InvitationData? {
        return invitationData[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, viewGroup: ViewGroup): View {
        val inflater: LayoutInflater = context.layoutInflater
        // A new row is inflated on every call, so listeners and background are always freshly set.
        val rowView: View = inflater.inflate(R.layout.item_invitation_pending, null, true)

        val deviceName = rowView.findViewById<TextView>(R.id.pending_invitation_item_text)

        // With exactly one invitation, the single-row background is used regardless of any
        // position field.
        if(invitationData.size == 1) {
            rowView.findViewById<View>(R.id.mConstraintMain).background = ContextCompat.getDrawable(context, R.drawable.drawable_invitation_single_row_bg)
        } else {
            // First and last are judged by the item's own position field, not the adapter
            // position, so the shapes line up only when that field equals the row's index.
            if(getItem(position)?.position == 0) { // first item
                rowView.findViewById<View>(R.id.mConstraintMain).background = ContextCompat.getDrawable(context, R.drawable.drawable_invitation_first_row_bg)
            } else if (getItem(position)?.position == invitationData.size-1) { // last item
                rowView.findViewById<View>(R.id.mConstraintMain).background = ContextCompat.getDrawable(context, R.drawable.drawable_invitation_last_row_bg)
            } else { // other items
                rowView.findViewById<View>(R.id.mConstraintMain).background = ContextCompat.getDrawable(context, R.drawable.drawable_invitation_other_row_bg)
            }
        }

        val name = getItem(position)?.company
        // Names longer than 15 characters are cut: a 20-character name shows its first 15
        // characters plus "...". A null item or company throws at the assertion.
        deviceName!!.text =  if (name!!.length > 15) name!!.substring(0, 15) + "..." else name!!

        val acceptBtn = rowView.findViewById<TextView>(R.id.invitation_accept_btn)
        val denyBtn = rowView.findViewById<TextView>(R.id.invitation_deny_btn)

        // Both buttons pass the adapter position of this row, not an invitation id, so the
        // listener must index the same list.
        acceptBtn.setOnClickListener {
            listener.acceptInvitation(position)
        }

        denyBtn.setOnClickListener {
            listener.denyInvitation(position)
        }

        return rowView
    }

    private class ViewHolder {
        var position: Int = 0
        var deviceName: TextView? = null
    }
}
