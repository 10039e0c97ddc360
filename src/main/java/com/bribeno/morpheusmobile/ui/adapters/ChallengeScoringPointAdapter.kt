/*
 * Fills an expandable list with challenge scoring points: each group is an entry of titleList, and
 * its children are looked up in dataList by that entry. Group rows are recycled through a
 * ViewHolder kept in the view tag, and a click on one is passed to ExpandCollapseCallback, so the
 * host decides whether to expand or collapse. Child rows are inflated on every call, in one of two
 * layouts chosen by whether progress data is present. All images load through setImage, which uses
 * Glide.
 */
package com.bribeno.morpheusmobile.ui.adapters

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
import java.util.HashMap

/**
 * dataList must be keyed by the same group entries that titleList holds, because every child
 * lookup goes through titleList[groupPosition].
 */
class ChallengeScoringPointAdapter(
        private val context: Context,
        private val titleList: List<ChallengePoint>,
        private val dataList: HashMap<ChallengePoint, List<ChallengePoint>>,
        private val callback: ExpandCollapseCallback
) : BaseExpandableListAdapter() {

  /**
   * The adapter never expands or collapses groups itself. It only reports the group position of a
   * clicked row.
   */
  interface ExpandCollapseCallback {
    fun onExpandRequest(groupPosition: Int)
    fun onCollapseRequest(groupPosition: Int)
  }

  override fun getChild(groupPosition: Int, childPosition: Int): Any {
    // The !! throws for a group with no dataList entry. getChildrenCount reports 0 for such a
    // group, so the list has no child positions to ask for.
    return this.dataList[this.titleList[groupPosition]]!![childPosition]
  }

  override fun getChildId(groupPosition: Int, childPosition: Int): Long {
    // Ids are plain positions, which is why hasStableIds returns false.
    return childPosition.toLong()
  }

  override fun getChildView(
          groupPosition: Int,
          childPosition: Int,
          isLastChild: Boolean,
          convertView: View?,
          parent: ViewGroup?
  ): View {
    val childPoint = getChild(groupPosition, childPosition) as ChallengePoint
    val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    // If there are both percent and potential_points within a ChallengePoint, use percentage layout
    // If there isn't either one or both, use item challenge scoring point (simple layout)
    return if (childPoint.percent != null && childPoint.potential_points != null) {
      // The row is inflated without a parent and convertView is ignored, so each call builds a
      // fresh row view.
      var view = layoutInflater.inflate(R.layout.item_challenge_scoring_percent, null, true)
      view.isClickable = false
      view.isFocusable = false

      val descriptionTextView: TextView = view.findViewById(R.id.challenge_scoring_percent_item_description)
      val pointTextView: TextView = view.findViewById(R.id.challenge_scoring_percent_item_points)
      val imageView: ImageView = view.findViewById(R.id.challenge_scoring_percent_item_image)
      val progressBar: ProgressBar = view.findViewById(R.id.challenge_scoring_percent_item_progress_bar)

      descriptionTextView.text = childPoint.description
      setImage(childPoint, imageView)

      // Here percent is a fraction, and 1.0 or more counts as reached: white text, earned points
      // and the point image. For example, percent 0.35 gives grey text, potential_points, the lock
      // icon and progress 35.
      if (childPoint.percent!! >= 1.0f) {
        descriptionTextView.setTextColor(
                ContextCompat.getColor(
                        context, R.color.morpheus_white
                )
        )
        pointTextView.setTextColor(
                ContextCompat.getColor(
                        context, R.color.morpheus_white
                )
        )
        pointTextView.text = "${childPoint.points}"
        setImage(childPoint, imageView)
      } else {
        descriptionTextView.setTextColor(
                ContextCompat.getColor(
                        context, R.color.dark_grey
                )
        )
        pointTextView.setTextColor(
                ContextCompat.getColor(
                        context, R.color.dark_grey
                )
        )
        pointTextView.text = "${childPoint.potential_points}"
        // This cancels the Glide load started above, so it cannot finish later and replace the
        // lock icon.
        Glide.with(context).clear(imageView)
        imageView.setImageResource(R.drawable.ic_lock)
      }
      // The fraction is scaled to a whole percent and truncated, so 0.999 gives 99, not 100.
      progressBar.progress = (childPoint.percent!! * 100).toInt()
      view

    } else {
      var view = layoutInflater.inflate(R.layout.item_challenge_scoring_point, null, true)
      view.isClickable = false
      view.isFocusable = false

      val descriptionTextView: TextView = view.findViewById(R.id.challenge_scoring_point_item_description)
      val pointTextView: TextView = view.findViewById(R.id.challenge_scoring_point_item_points)
      val imageView: ImageView = view.findViewById(R.id.challenge_scoring_point_item_image)

      descriptionTextView.setTextColor(
              ContextCompat.getColor(
                      context, R.color.morpheus_white
              )
      )
      pointTextView.setTextColor(
              ContextCompat.getColor(
                      context, R.color.morpheus_white
              )
      )
      // The filter is cleared so the image shows without any colour filter.
      imageView.colorFilter = null

      setImage(childPoint, imageView)
      descriptionTextView.text = childPoint.description
      pointTextView.text = "${childPoint.points}"
      view
    }
  }

  override fun getChildrenCount(groupPosition: Int): Int {
    // An index outside titleList or a missing dataList entry both throw here. Each is reported as
    // 0 children.
    return try {
      val children: List<ChallengePoint> = this.dataList[this.titleList[groupPosition]]!!
      children.size
    } catch (exception: Exception) {
      0
    }
  }

  override fun getGroup(groupPosition: Int): Any {
    return this.titleList[groupPosition]
  }

  override fun getGroupCount(): Int {
    return this.titleList.size
  }

  override fun getGroupId(groupPosition: Int): Long {
    return groupPosition.toLong()
  }

  override fun getGroupView(
          groupPosition: Int,
          isExpanded: Boolean,
          convertView: View?,
          parent: ViewGroup?
  ): View {
    val view: View
    val viewHolder: ViewHolder
    // A recycled row already carries its ViewHolder in the tag, so the view lookups run only on
    // first inflation.
    if (convertView == null) {
      view = LayoutInflater.from(context).inflate(R.layout.item_challenge_scoring_point, parent, false)
      view.isClickable = false
      view.isFocusable = false

      viewHolder = ViewHolder()
      viewHolder.challengeDescriptionTextView = view.findViewById(R.id.challenge_scoring_point_item_description)
      viewHolder.challengePointTextView = view.findViewById(R.id.challenge_scoring_point_item_points)
      viewHolder.challengeImageView = view.findViewById(R.id.challenge_scoring_point_item_image)
      viewHolder.challengeExpandImageView = view.findViewById(R.id.ivExpand)
      view.tag = viewHolder
    } else {
      view = convertView
      viewHolder = convertView.tag as ViewHolder
    }

    val parentChallenge = getGroup(groupPosition) as ChallengePoint
    // A null description throws here. "Percentage" is removed wherever it appears, so "Percentage
    // Steps" shows as " Steps" with the space kept.
    viewHolder.challengeDescriptionTextView.text = parentChallenge.description!!.replace("Percentage", "")
    viewHolder.challengePointTextView.text = "${parentChallenge.points}"

    setImage(parentChallenge, viewHolder.challengeImageView)

    // INVISIBLE keeps the arrow's space, so rows with and without children stay aligned.
    if (getChildrenCount(groupPosition) > 0) {
      viewHolder.challengeExpandImageView.visibility = View.VISIBLE
    } else {
      viewHolder.challengeExpandImageView.visibility = View.INVISIBLE
    }

    if (isExpanded) {
      viewHolder.challengeExpandImageView.setImageResource(R.drawable.ic_collapse)
    } else {
      viewHolder.challengeExpandImageView.setImageResource(R.drawable.ic_expand_more)
    }
    // The listener captures isExpanded and groupPosition from this bind and is set again on every
    // bind. A click therefore asks for the opposite of the state the row was drawn in.
    view.setOnClickListener {
      if (isExpanded) {
        callback.onCollapseRequest(groupPosition)
      } else {
        callback.onExpandRequest(groupPosition)
      }
    }
    return view
  }

  override fun hasStableIds(): Boolean {
    // Ids come from positions, which change if the lists change.
    return false
  }

  override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
    return true
  }

  /**
   * The fields are assigned once when a group row is inflated, then read on every rebind of that
   * row.
   */
  class ViewHolder {
    lateinit var challengeDescriptionTextView: TextView
    lateinit var challengePointTextView: TextView
    lateinit var challengeImageView: ImageView
    lateinit var challengeExpandImageView: ImageView
  }

  /**
   * Glide shows the launcher icon while loading, on failure, and when imageUrl is null. AUTOMATIC
   * lets Glide choose what to keep in its disk cache.
   */
  private fun setImage(challengePoint: ChallengePoint, imageView: ImageView) {
    Glide.with(context)
            .load(challengePoint.imageUrl)
            .placeholder(R.drawable.ic_launcher)
            .error(R.drawable.ic_launcher)
            .fallback(R.drawable.ic_launcher)
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
            .into(imageView)
  }
}
