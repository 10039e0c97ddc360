/*
 * Shows challenges as group headers with their lessons as child rows in an ExpandableListView.
 * Each lesson row is styled by whether the user joined the challenge and whether the lesson is
 * available, upcoming or read. Groups follow challengeList in order, and each group's children are
 * looked up in lessonList keyed by that Challenge, so every listed challenge needs a map entry.
 * Row taps and the header join button report through the nullable listener; when it is null, taps
 * do nothing. Recycled rows keep earlier styling, so each branch in getChildView resets the colors
 * and click handler it uses.
 */
package com.bribeno.morpheusmobile.ui.adapters

import android.app.Activity
import android.content.Context
import android.graphics.Typeface
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.Button
import android.widget.ExpandableListView
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bribeno.morpheusmobile.R
import com.bribeno.morpheusmobile.data.models.challenge.Challenge
import com.bribeno.morpheusmobile.data.models.lesson.Lesson
import com.bribeno.morpheusmobile.util.TimeUtils
import com.bribeno.morpheusmobile.util.learning.hasLessonFutureDate
import com.bribeno.morpheusmobile.util.learning.isLessonAvailable
import com.bribeno.morpheusmobile.util.learning.isLessonRead

/**
 * lessonList is indexed with the Challenge objects taken from challengeList, so lookups depend on
 * those objects matching the map keys under equals and hashCode.
 */
class LearningListAdapterOld(private val context: Context, private val challengeList: List<Challenge>,
                             private val lessonList: HashMap<Challenge, List<Lesson>>, private var listener: LearningListListener?) : BaseExpandableListAdapter() {

    /**
     * Callbacks for the hosting screen: joinButtonClicked receives a challenge uuid from both the
     * header button and rows of unjoined challenges, and showLesson receives a tapped open lesson.
     */
    interface LearningListListener {
        fun unavailableLessonClicked(challengeUuid: String)
        fun joinButtonClicked(challengeUuid: String)
        fun showLesson(lesson: Lesson)
    }

    companion object {
        private val TAG = "LearningListAdapterOld"
        private const val COMING_TEXT = "Coming"
    }

    override fun getChild(listPosition: Int, expandedListPosition: Int): Any {
        // The non-null assertion throws if the challenge at this group position has no entry in
        // lessonList.
        return lessonList[challengeList[listPosition]]!![expandedListPosition]
    }

    /**
     * Child ids are only the index inside the group, so they repeat across groups, which matches
     * hasStableIds returning false.
     */
    override fun getChildId(listPosition: Int, expandedListPosition: Int): Long {
        return expandedListPosition.toLong()
    }

    override fun getChildView(listPosition: Int, expandedListPosition: Int,
                              isLastChild: Boolean, convertView: View?, parent: ViewGroup): View {
        var convertView: View? = convertView
        val lesson = getChild(listPosition, expandedListPosition) as Lesson
        // A new row is inflated only when the list offers no recycled view; a recycled row still
        // carries the colors, tint, listener and badges of the lesson it showed before.
        if (convertView == null) {
            val layoutInflater = context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            convertView = layoutInflater.inflate(R.layout.item_sub_learning_center_lesson, null)
        }
        val lessonTitle = convertView!!.findViewById<TextView>(R.id.learning_lesson_title_text_view)
        val lessonText = convertView.findViewById<TextView>(R.id.learning_sub_lesson_title_text_view)
        val lessonImageView = convertView.findViewById<ImageView>(R.id.lesson_item_image_view)
        val markImage = convertView.findViewById<ImageView>(R.id.lesson_status_mark_image_view)
        val newImage = convertView.findViewById<ImageView>(R.id.lesson_status_new_image_view)
        val challenge = getGroup(listPosition) as Challenge
        lessonTitle.text = lesson.title
        lessonText.text = lesson.previewText

        // Glide loads the image asynchronously and shows the launcher icon while loading, on error
        // and when imageUrl is null.
        Glide.with(context)
                .load(lesson.imageUrl)
                .placeholder(R.drawable.ic_launcher)
                .error(R.drawable.ic_launcher)
                .fallback(R.drawable.ic_launcher)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .into(lessonImageView)

        // Hidden first so a recycled row never keeps the badge; only the open-lesson branch can
        // show it again.
        newImage.visibility = View.GONE
        //if user doesn't join to challenge
        if (!challenge.joined) {
            // Unjoined challenge: every lesson is greyed out, and tapping the row asks the
            // listener to join, asserting the challenge uuid is non-null.
            Log.d(TAG, "1 User not join to challenge: ${challenge.title} ${lesson.title}, status ${challenge.joined}")
            lessonTitle.setTextColor(ContextCompat.getColor(context, R.color.dark_grey))
            lessonText.setTextColor(ContextCompat.getColor(context, R.color.dark_grey))
            lessonImageView.setColorFilter(ContextCompat.getColor(context, R.color.dark_grey))
            convertView.setBackgroundColor(ContextCompat.getColor(context, R.color.learning_header_gray))
            convertView.setOnClickListener { listener?.joinButtonClicked(challenge.uuid!!) }
        } else if (challenge.joined && (!isLessonAvailable(lesson) || hasLessonFutureDate(lesson))) {
            // Joined but not open: a lesson that is unavailable or dated in the future is greyed,
            // a tap only logs, and the preview text becomes "Coming" followed by the formatted
            // lesson date.
            Log.d(TAG, "2 User join to challenge: ${challenge.title} ${lesson.title}, status ${challenge.joined}," +
                    " isLessonAvailable ${isLessonAvailable(lesson)} hasLessonFutureDate ${hasLessonFutureDate(lesson)}")
            lessonTitle.setTextColor(ContextCompat.getColor(context, R.color.dark_grey))
            lessonText.setTextColor(ContextCompat.getColor(context, R.color.dark_grey))
            lessonImageView.setColorFilter(ContextCompat.getColor(context, R.color.dark_grey))
            convertView.setBackgroundColor(ContextCompat.getColor(context, R.color.learning_header_gray))
            convertView.setOnClickListener { Log.d(TAG, "Do nothing") }
            lessonText.text = "$COMING_TEXT ${TimeUtils.changeDate(lesson.date)}" //show the date of lesson availability

        } else if (challenge.joined && (isLessonAvailable(lesson) || isLessonRead(lesson))) {
            // For a joined challenge this branch runs whenever the previous one does not, since
            // failing it means isLessonAvailable returned true. It restores normal text colors and
            // clears the grey image tint a recycled row may carry.
            Log.d(TAG, "3 User join to challenge: ${challenge.title} ${lesson.title}, status ${challenge.joined}," +
                    " isLessonAvailable ${isLessonAvailable(lesson)} hasLessonFutureDate ${hasLessonFutureDate(lesson)}")
            convertView.setBackgroundColor(ContextCompat.getColor(context, R.color.learning_header_gray))
            lessonTitle.setTextColor(ContextCompat.getColor(context, R.color.morpheus_white))
            lessonText.setTextColor(ContextCompat.getColor(context, R.color.learning_header_light_gray))
            lessonImageView.colorFilter = null

            convertView.setOnClickListener {
                Log.d(TAG, "Open lesson")
                listener?.showLesson(lesson)
            }

            // The new badge shows only for lessons flagged new that are not yet read.
            if (lesson.isNew && !isLessonRead(lesson)) {
                newImage.visibility = View.VISIBLE
            } else {
                newImage.visibility = View.GONE
            }
        }

        // Set outside the branches, so the read mark also appears on read lessons of an unjoined
        // challenge.
        if (isLessonRead(lesson)) {
            markImage.visibility = View.VISIBLE
        } else {
            markImage.visibility = View.GONE
        }
        return convertView
    }

    override fun getChildrenCount(listPosition: Int): Int {
        // Throws, like getChild, when the challenge has no entry in lessonList.
        return lessonList[challengeList[listPosition]]!!.size
    }

    override fun getGroup(listPosition: Int): Any {
        return challengeList[listPosition]
    }

    override fun getGroupCount(): Int {
        return challengeList.size
    }

    override fun getGroupId(listPosition: Int): Long {
        return listPosition.toLong()
    }

    override fun getGroupView(listPosition: Int, isExpanded: Boolean,
                              convertView: View?, parent: ViewGroup): View {
        val challenge = getGroup(listPosition) as Challenge
        var convert = convertView
        if (convertView == null) {
            val layoutInflater = context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            convert = layoutInflater.inflate(R.layout.item_learning_center_title, null)
        }
        val textView = convert!!.findViewById<TextView>(R.id.textView6)
        val joinBtn = convert.findViewById<Button>(R.id.learning_center_join_button)

        textView.setTypeface(null, Typeface.BOLD)
        textView.text = challenge.title

        // The click looks up the challenge in challengeList at tap time, using the position
        // captured when the header was bound.
        joinBtn?.setOnClickListener { listener?.joinButtonClicked(challengeList[listPosition].uuid!!) }
        // INVISIBLE hides the button for joined challenges but keeps its space in the header
        // layout.
        if (challengeList[listPosition].joined) {
            joinBtn.visibility = View.INVISIBLE
        } else {
            joinBtn.visibility = View.VISIBLE
        }

        // Casts the parent to ExpandableListView; each header draw expands its own group and
        // removes the default indicator, so groups appear expanded whenever they are drawn.
        val mExpandableListView = parent as ExpandableListView
        mExpandableListView.expandGroup(listPosition)
        mExpandableListView.setGroupIndicator(null)
        return convert
    }

    override fun hasStableIds(): Boolean {
        return false
    }

    override fun isChildSelectable(listPosition: Int, expandedListPosition: Int): Boolean {
        return true
    }
}
