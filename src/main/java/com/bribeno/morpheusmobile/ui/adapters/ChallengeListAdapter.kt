/*
 * Feeds an ExpandableListView with challenges grouped under section titles. challengeTitle sets
 * the order of the groups, and each title is the key into challengeList for that group's
 * challenges. The view methods look rows up through getGroup and getChild and fill them with
 * dates, an image loaded by Glide and status badges. Taps go to the listener, which opens or joins
 * a challenge depending on whether it is already joined. Every group is expanded as soon as its
 * header is drawn, so the list always shows with all sections open.
 */
package com.bribeno.morpheusmobile.ui.adapters

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.ExpandableListView
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bribeno.morpheusmobile.R
import com.bribeno.morpheusmobile.data.models.challenge.Challenge
import com.bribeno.morpheusmobile.util.TimeUtils
import com.bribeno.morpheusmobile.util.learning.isUpcomingChallenge

class ChallengeListAdapter(
    private val context: Context,
    private val challengeTitle: List<String>,
    private val challengeList: HashMap<String, List<Challenge>>,
    private var listener: ChallengeListAdapterListener?
    ) : BaseExpandableListAdapter() {

    /**
     * Resolves the group's title first, then indexes that group's list. A title missing from the
     * map throws at the !!, and an index past the group's size throws from the list.
     */
    override fun getChild(listPosition: Int, expandedListPosition: Int): Any {
        return challengeList[challengeTitle[listPosition]]!![expandedListPosition]
    }

    /**
     * The id is only the position within the group, so children in different groups share ids;
     * hasStableIds returns false.
     */
    override fun getChildId(listPosition: Int, expandedListPosition: Int): Long {
        return expandedListPosition.toLong()
    }

    override fun getChildView(
        listPosition: Int,
        expandedListPosition: Int,
        isLastChild: Boolean,
        convertView: View?,
        parent: ViewGroup
    ): View? {
        var convertView = convertView
        val challenge = getChild(listPosition, expandedListPosition) as Challenge
        // Inflates item_challenge only when the list hands over no recycled row; otherwise the old
        // row is refilled below.
        if (convertView == null) {
            val layoutInflater =
                this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            convertView = layoutInflater.inflate(R.layout.item_challenge, null)
        }

        val itemTitleTextView = convertView!!.findViewById(R.id.challenge_title_text_view) as TextView
        val itemSubtitleTextView =
            convertView.findViewById(R.id.challenge_subtitle_text_view) as TextView
        val itemImageView = convertView.findViewById(R.id.challenge_item_image_view) as ImageView
        val statusMarkImageView = convertView.findViewById(R.id.challenge_status_mark_image_view) as ImageView
        val statusNewImageView = convertView.findViewById(R.id.challenge_status_new_image_view) as ImageView

        itemTitleTextView.text = challenge.title

        val startingDateString = TimeUtils.changeDate(challenge.startDate)
        // Upcoming challenges show only their start, as "Starting <start>"; others show the range
        // "<start> to <end>". Both dates are formatted by TimeUtils.changeDate.
        if (isUpcomingChallenge(challenge)) {
            itemSubtitleTextView.text = "$STARTING_TEXT $startingDateString"

        } else {
            itemSubtitleTextView.text = "$startingDateString $TO_TEXT ${TimeUtils.changeDate(challenge.endDate)}"
        }

        // The launcher icon is shown while loading, when the load fails and when imageUrl is null.
        Glide.with(context)
            .load(challenge.imageUrl)
            .placeholder(R.drawable.ic_launcher)
            .error(R.drawable.ic_launcher)
            .fallback(R.drawable.ic_launcher)
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
            .into(itemImageView)

        // Both badges and the click listener are set on every path, because a recycled row still
        // carries the state of the challenge it showed before. Joined challenges get the check
        // mark and open on tap. Others join on tap and show the new badge only when isNew is set.
        if (challenge.joined) {
            statusMarkImageView.visibility = View.VISIBLE
            statusNewImageView.visibility = View.GONE
            convertView.setOnClickListener { listener?.showChallenge(challenge) }
        } else {
            statusMarkImageView.visibility = View.GONE
            convertView.setOnClickListener { listener?.joinChallenge(challenge) }

            if (challenge.isNew) {
                statusNewImageView.visibility = View.VISIBLE
            } else {
                statusNewImageView.visibility = View.GONE
            }
        }

        return convertView
    }

    /**
     * Uses the same title lookup as getChild, so it throws if a title has no entry in the map.
     */
    override fun getChildrenCount(listPosition: Int): Int {
        return this.challengeList[this.challengeTitle[listPosition]]!!.size
    }

    override fun getGroup(listPosition: Int): Any {
        return this.challengeTitle[listPosition]
    }

    /**
     * Counts map entries, not titles, so challengeTitle must hold at least this many titles, each
     * of them a key of challengeList.
     */
    override fun getGroupCount(): Int {
        return this.challengeList.size
    }

    override fun getGroupId(listPosition: Int): Long {
        return listPosition.toLong()
    }

    override fun getGroupView(
        listPosition: Int,
        isExpanded: Boolean,
        convertView: View?,
        parent: ViewGroup
    ): View? {
        var convertView = convertView
        val listTitle = getGroup(listPosition) as String
        if (convertView == null) {
            val layoutInflater =
                this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            convertView = layoutInflater.inflate(R.layout.item_challenge_title, null)
        }
        val listTitleTextView = convertView!!
            .findViewById(R.id.challenge_item_title) as TextView
        listTitleTextView.setTypeface(null, Typeface.BOLD)
        listTitleTextView.text = listTitle
        (parent as ExpandableListView).expandGroup(listPosition)
        // The line above expands each group as its header is drawn, so every section stays open;
        // it assumes parent is an ExpandableListView. Clearing the group indicator removes the
        // expand arrow.
        parent.setGroupIndicator(null)

        return convertView
    }

    override fun hasStableIds(): Boolean {
        return false
    }

    override fun isChildSelectable(listPosition: Int, expandedListPosition: Int): Boolean {
        return true
    }

    /**
     * Callbacks for row taps: showChallenge for a joined challenge, joinChallenge for one not yet
     * joined.
     */
    interface ChallengeListAdapterListener {
        fun showChallenge(challenge: Challenge)
        fun joinChallenge(challenge: Challenge);
    }

    companion object {
        private val TAG = ChallengeListAdapter::class.java.simpleName

        private const val STARTING_TEXT = "Starting"
        private const val TO_TEXT = "to"
    }
}
