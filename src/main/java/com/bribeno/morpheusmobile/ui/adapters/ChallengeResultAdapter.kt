/*
 * Binds challenge results into RecyclerView rows showing rank, display name, points and challenge
 * day. The row whose pk equals current_user_uuid gets a highlight background and white rank text.
 * Every other row is reset to no background and the rank's original text colors, which each
 * ViewHolder records when it is created.
 */
package com.bribeno.morpheusmobile.ui.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.bribeno.morpheusmobile.R
import com.bribeno.morpheusmobile.data.models.challenge.ChallengeResult

class ChallengeResultAdapter(
    private val challengeResultData: List<ChallengeResult>,
    private val current_user_uuid : String?
) : RecyclerView.Adapter<ChallengeResultAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int
    ): ViewHolder {
        // Inflating with attachToRoot false lets the parent's layout params apply, while leaving
        // it to the RecyclerView to attach the row.
        val v: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_challenge_result, parent, false)

        return ViewHolder(v)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int
    ) {

        val data = challengeResultData[position]

        // Rank, points and challenge day are numeric fields shown through toString with no
        // formatting.
        holder.challengePositionTextView.text = data.rank.toString()
        holder.challengeDisplayNameTextView.text = data.displayName
        holder.challengePointTextView.text = data.points.toString()
        holder.challengeDayTextView.text = data.challengeDay.toString()

        // Highlight the row of the current user
        if(current_user_uuid == data.pk)
        {
            holder.itemView.background = ContextCompat.getDrawable(holder.itemView.context,R.drawable.round_selected_user_view)
            holder.challengePositionTextView.setTextColor(ContextCompat.getColor(holder.itemView.context,R.color.morpheus_white))

        }else{
            // The reset is needed because holders are reused: without it, a row that was
            // highlighted for the current user would keep its background and white text when bound
            // to another user.
            holder.itemView.background = null
            holder.challengePositionTextView.setTextColor(holder.defaultPositionTextColors)

        }
    }
    override fun getItemCount(): Int {
        return challengeResultData.size
    }
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        val challengePositionTextView: TextView = view.findViewById(R.id.challenge_result_item_position)
        /**
         * The rank colors are read once, straight from the inflated layout before any binding, so
         * they hold the layout's own colors that the reset restores.
         */
        val defaultPositionTextColors = challengePositionTextView.textColors
        val challengeDisplayNameTextView: TextView = view.findViewById(R.id.challenge_result_item_display_name)
        val challengePointTextView: TextView = view.findViewById(R.id.challenge_result_item_point)
        val challengeDayTextView: TextView = view.findViewById(R.id.challenge_day_item_point)
    }
}
