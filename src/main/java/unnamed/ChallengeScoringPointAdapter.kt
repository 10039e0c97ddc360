/*
 * Turns a list of ChallengePoint groups, plus a map from each group to its child points, into rows
 * for an expandable list. Group rows are reused through a ViewHolder stored in the view's tag.
 * Child rows are inflated fresh on every call and use one of two layouts, picked by whether the
 * child has both a percent and potential points. Every image goes through setImage, which loads
 * the point's imageUrl with Glide. Tapping a group row does not expand it directly: it asks the
 * ExpandCollapseCallback to expand or collapse that position, so the host must toggle the list and
 * rebind the row.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bribeno.morpheusmobile.R
import com.bribeno.morpheusmobile.data.models.challenge.ChallengePoint

/**
 *  Expandable ListView Adapter to display challenge point details with expandable and collapsable functionality.
 */

class ChallengeScoringPointAdapter(private val context: Context,
                                   private val titleList: List<ChallengePoint>,
                                   private val dataList: HashMap<ChallengePoint, List<ChallengePoint>>,
                                   private val callback: ExpandCollapseCallback) : BaseExpandableListAdapter() {

    override fun getChild(listPosition: Int, expandedListPosition: Int): Any? {
        // The !! throws if the map has no entry for this group. Unlike getChildrenCount, nothing
        // catches it here, so this relies on the list only asking for children that
        // getChildrenCount reported.
        return this.dataList[this.titleList[listPosition]]!![expandedListPosition]
    }

    override fun getChildId(listPosition: Int, expandedListPosition: Int): Long {
        // Child ids are only the position inside the group, so children of different groups share
        // ids; hasStableIds returns false to match.
        return expandedListPosition.toLong()
    }

    override fun getChildView(listPosition: Int, expandedListPosition: Int,
                              isLastChild: Boolean, convertView: View?, parent: ViewGroup?): View {

        val view: View?

        val expandedListChild = getChild(listPosition, expandedListPosition) as ChallengePoint

        // convertView is ignored, so every child row is a new inflation with no holder attached.
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        // Both fields must be non-null to get the progress layout; a child with a percent but no
        // potential_points falls through to the plain points layout.
        if (expandedListChild.percent != null && expandedListChild.potential_points != null)  {

            view = inflater.inflate(R.layout.item_challenge_scoring_percent, null, true)
            view.isClickable = false
            view.isFocusable = false

            val challengeSubDescriptionTextView = view.findViewById<TextView>(R.id.challenge_scoring_percent_item_description)
            val challengeSubPointTextView = view.findViewById<TextView>(R.id.challenge_scoring_percent_item_points)
            val challengeSubImageView = view.findViewById<ImageView>(R.id.challenge_scoring_percent_item_image)
            val challengeProgressBar = view.findViewById<ProgressBar>(R.id.challenge_scoring_percent_item_progress_bar)

            challengeSubDescriptionTextView.text = expandedListChild.description

            // Starts the Glide load for every progress row; the locked branch below cancels it and
            // shows the lock icon instead.
            setImage(expandedListChild, challengeSubImageView)

            val percentage: Float = expandedListChild.percent!!

            when {

                // percent is treated as a fraction where 1.0 or more means complete: at 1.0 the
                // earned points show in white, while at 0.4 the potential points show in grey
                // behind a lock.
                percentage >= 1.0f -> {
                    challengeSubDescriptionTextView.setTextColor(ContextCompat.getColor(context, com.bribeno.morpheussdk.R.color.morpheus_white))
                    challengeSubPointTextView.setTextColor(ContextCompat.getColor(context, com.bribeno.morpheussdk.R.color.morpheus_white))
                    challengeSubPointTextView.text = ("" + expandedListChild.points)
                    setImage(expandedListChild, challengeSubImageView)
                }

                else -> {
                    challengeSubDescriptionTextView.setTextColor(ContextCompat.getColor(context, com.bribeno.morpheussdk.R.color.dark_grey))
                    challengeSubPointTextView.setTextColor(ContextCompat.getColor(context, com.bribeno.morpheussdk.R.color.dark_grey))
                    challengeSubPointTextView.text = ("" +  expandedListChild.potential_points)
                    // Clearing the request first stops the load started by setImage from finishing
                    // later and overwriting the lock drawable.
                    Glide.with(context).clear(challengeSubImageView)
                    challengeSubImageView.setImageResource(R.drawable.ic_lock)
                }
            }

            // Scales the fraction to whole progress units, for example 0.455 × 100 = 45.5, which
            // toInt truncates to 45.
            challengeProgressBar.progress = (percentage * 100).toInt()

        } else {

            view = inflater.inflate(R.layout.item_challenge_scoring_point, null, true)
            view.isClickable = false
            view.isFocusable = false

            val challengeSubDescriptionTextView = view.findViewById<TextView>(R.id.challenge_scoring_point_item_description)
            val challengeSubPointTextView = view.findViewById<TextView>(R.id.challenge_scoring_point_item_points)
            val challengeSubImageView = view.findViewById<ImageView>(R.id.challenge_scoring_point_item_image)

            challengeSubDescriptionTextView.setTextColor(ContextCompat.getColor(context, com.bribeno.morpheussdk.R.color.morpheus_white))
            challengeSubPointTextView.setTextColor(ContextCompat.getColor(context, com.bribeno.morpheussdk.R.color.morpheus_white))
            challengeSubImageView.colorFilter = null
            setImage(expandedListChild, challengeSubImageView)

            challengeSubDescriptionTextView.text = expandedListChild.description
            challengeSubPointTextView.text = ("" + expandedListChild.points)

        }

        return view

    }

    override fun getChildrenCount(listPosition: Int): Int {
        try {
            // A missing map entry (!! throws) or an out-of-range position is caught and reported
            // as zero children, which also hides the expand arrow in getGroupView.
            return this.dataList[this.titleList[listPosition]]!!.size
        } catch (e: Exception) {
            return 0
        }
    }

    override fun getGroup(listPosition: Int): Any? {
        return this.titleList[listPosition]
    }

    override fun getGroupCount(): Int {
        return this.titleList.size
    }

    override fun getGroupId(listPosition: Int): Long {
        return listPosition.toLong()
    }

    override fun getGroupView(listPosition: Int, isExpanded: Boolean,
                              convertView: View?, parent: ViewGroup?): View {
        val view: View?
        val holder: ViewHolder

        // Only a new view is inflated and given a holder; a recycled view reads its holder back
        // from the tag, so the tag must be set before a new view is returned.
        if (convertView == null) {
            val inflater = LayoutInflater.from(context)
            view = inflater.inflate(R.layout.item_challenge_scoring_point, parent, false)
            view.isClickable = false
            view.isFocusable = false

            holder = ViewHolder()
            holder.challengeDescriptionTextView = view.findViewById(R.id.challenge_scoring_point_item_description)
            holder.challengePointTextView = view.findViewById(R.id.challenge_scoring_point_item_points)
            holder.challengeImageView = view.findViewById(R.id.challenge_scoring_point_item_image)
            holder.challengeExpandImageView = view.findViewById(R.id.ivExpand)

            view.tag = holder

        } else {
            view = convertView
            holder = view.tag as ViewHolder
        }

        val group = getGroup(listPosition) as ChallengePoint

        // The !! throws for a group with no description; the word "Percentage" is removed from the
        // displayed title.
        holder.challengeDescriptionTextView.text = group.description!!.replace("Percentage", "")
        holder.challengePointTextView.text = ("" + group.points)

        setImage(group, holder.challengeImageView)

        //show the arrow only if the group has children
        if (getChildrenCount(listPosition) > 0) {
            holder.challengeExpandImageView.visibility = View.VISIBLE
        } else {
            // INVISIBLE keeps the arrow's space, so rows with and without children keep the same
            // layout.
            holder.challengeExpandImageView.visibility = View.INVISIBLE
        }

        //set appropiate image for expand and collapse
        when (isExpanded) {
            true -> holder.challengeExpandImageView.setImageResource(R.drawable.ic_collapse)
            false -> holder.challengeExpandImageView.setImageResource(R.drawable.ic_expand_more)
        }

        // The listener captures isExpanded as it was at bind time, so the host must rebind the
        // group after toggling, or the next tap sends the wrong request.
        view.setOnClickListener {
            if (isExpanded) {
                callback.onCollapseRequest(listPosition)
            }
            else {
                callback.onExpandRequest(listPosition)
            }
        }

        return view
    }

    /**
     * Ids come from positions, which change when the data changes, so they are not stable.
     */
    override fun hasStableIds(): Boolean {
        return false
    }

    override fun isChildSelectable(listPosition: Int, expandedListPosition: Int): Boolean {
        return true
    }


    /**
     * Caches the four views of a group row so recycled rows skip findViewById; the lateinit fields
     * are filled right after inflation, before any read.
     */
    class ViewHolder {

        lateinit var challengeDescriptionTextView: TextView
        lateinit var challengePointTextView: TextView
        lateinit var challengeImageView : ImageView
        lateinit var challengeExpandImageView : ImageView
    }

    /**
     * Receives group positions from taps on group rows; the adapter itself never changes the
     * expanded state.
     */
    interface ExpandCollapseCallback {
        fun onExpandRequest(listPosition: Int)
        fun onCollapseRequest(listPosition: Int)
    }

    /**
     * Glide shows the launcher icon while loading, when loading fails, and when imageUrl is null
     * (fallback); AUTOMATIC lets Glide choose what to cache on disk.
     */
    private fun setImage(challengePoint: ChallengePoint, imageView: ImageView) {
        Glide.with(context).load(challengePoint.imageUrl)
            .placeholder(R.drawable.ic_launcher)
            .error(R.drawable.ic_launcher)
            .fallback(R.drawable.ic_launcher)
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
            .into(imageView)
    }


}
