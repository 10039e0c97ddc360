package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bribeno.morpheusmobile.R
import com.bribeno.morpheusmobile.data.models.challenge.Challenge
import com.bribeno.morpheusmobile.util.TimeUtils
import com.bribeno.morpheusmobile.util.learning.isUpcomingChallenge

import java.util.HashMap

/**
 * Adapter for the Challenge list compatible with sectioned displays with headers
 */

class ChallengeListAdapter(
    private val challengeTitle: List<String>,
    private val challengeList: HashMap<String, List<Challenge>>,
    private var listener: ChallengeListAdapterListener?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        private const val TYPE_HEADER = 0
        private const val TYPE_ITEM = 1
    }

    // Determines whether the section will be of type header or item
    override fun getItemViewType(position: Int): Int {
        // Each section takes its challenge count plus one positions, header first; sections of 2
        // and 3 put headers at 0 and 3.
        var totalItems = 0
        challengeTitle.forEach {
            // If the items position matches, it will return the header type
            if(position == totalItems) {
                return TYPE_HEADER
            }
            val challenges = challengeList[it]
            // Every title must have a list in challengeList, or this throws.
            totalItems += challenges!!.size + 1
        }
        return TYPE_ITEM
    }

    // Creates the view holders based of the view type - returns an item view holder or header view holder
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == TYPE_HEADER) {
            val view = inflater.inflate(R.layout.item_challenge_title, parent, false)
            HeaderViewHolder(view)
        } else {
            val view = inflater.inflate(R.layout.item_challenge, parent, false)
            ItemViewHolder(view)
        }
    }

    // Binds the view holders with the corresponding view
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The casts below rely on getItemViewType giving the same header positions.
        var previousSectionItemCount = 0
        challengeTitle.forEach {
            val challenges = challengeList[it]
            // The position is the header of this section
            if (position == previousSectionItemCount) {
                // Sets the section title on the header view
                (holder as HeaderViewHolder).titleTextView.text = it
            } else if ((position > previousSectionItemCount) && (position <= (challenges!!.size + previousSectionItemCount))) {
                // Subtract the offset and the header; position 5 with offset 3 gives index 1.
                val challenge = challenges[position - previousSectionItemCount - 1]
                (holder as ItemViewHolder).itemTitleText.text = challenge.title!!.replace(" Recovery", "")
                holder.itemSubTitleText.text =
                    if (isUpcomingChallenge(challenge)) "Starting ${TimeUtils.changeDate(challenge.startDate)}" else "${
                        TimeUtils.changeDate(
                            challenge.startDate
                        )
                    } " +
                            "to ${TimeUtils.changeDate(challenge.endDate)}"
                // The last item of a section gets the rounded background and no divider. The else
                // branch resets both because holders are reused.
                if (position == (challenges.size + previousSectionItemCount)) {
                    holder.itemView.setBackgroundResource(R.drawable.round_challenge_item_view)
                    holder.itemDivider.visibility = View.GONE
                } else {
                    holder.itemView.setBackgroundResource(R.drawable.challenge_item_view)
                    holder.itemDivider.visibility = View.VISIBLE
                }
                // Joined challenges are shown; others go to the listener to join.
                holder.itemView.setOnClickListener {
                    if (challenge.joined) listener?.showChallenge(challenge)
                    else listener?.joinChallenge(challenge)
                }

            }
            // Move the offset past this section's header and items.
            previousSectionItemCount += challenges!!.size + 1
        }
    }

    // Returns the size of the recycler view
    override fun getItemCount(): Int {
        // Must match the layout in getItemViewType; sections of 2 and 3 give 7.
        var totalItems = 0
        challengeTitle.forEach {
            val challenges = challengeList[it]
            totalItems += challenges!!.size + 1
        }
        return totalItems
    }

    // Handles the view holders for the items and headers
    class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleTextView: TextView = itemView.findViewById(R.id.challenge_item_title)
    }

    class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val itemTitleText: TextView = itemView.findViewById(R.id.challenge_title_text_view)
        val itemSubTitleText: TextView = itemView.findViewById(R.id.challenge_subtitle_text_view)
        val itemDivider: View = itemView.findViewById(R.id.vwDivider)
    }

    interface ChallengeListAdapterListener {
        fun showChallenge(challenge: Challenge)
        fun joinChallenge(challenge: Challenge)
    }
}
