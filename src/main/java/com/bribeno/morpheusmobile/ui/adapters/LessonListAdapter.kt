/*
 * Supplies the rows of a lesson list backed directly by lessonData. Each call to getView inflates
 * a fresh row and fills in the title, the preview text and an image loaded by Glide. It then
 * styles the row by the lesson's state, as judged by isLessonAvailable, hasLessonFutureDate and
 * isLessonRead. Locked or future lessons are greyed out, show a coming date and ignore taps; the
 * rest are highlighted and pass taps to the listener's showLesson.
 */
package com.bribeno.morpheusmobile.ui.adapters

import android.app.Activity
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bribeno.morpheusmobile.R
import com.bribeno.morpheusmobile.data.models.lesson.Lesson
import com.bribeno.morpheusmobile.util.TimeUtils
import com.bribeno.morpheusmobile.util.learning.hasLessonFutureDate
import com.bribeno.morpheusmobile.util.learning.isLessonAvailable
import com.bribeno.morpheusmobile.util.learning.isLessonRead

class LessonListAdapter(private val context: Activity, private val lessonData: List<Lesson>,
    private var listener: LessonListListener?
    ) : ArrayAdapter<Lesson> (context, R.layout.item_sub_learning_center_lesson, lessonData) {

    /**
     * getItem, getItemId and getCount index lessonData directly, and item ids are just positions.
     */
    override fun getItem(position: Int): Lesson {
        return lessonData[position]
    }

    override fun getItemId(i: Int): Long {
        return i.toLong()
    }

    override fun getCount(): Int {
        return lessonData.size
    }

    override fun getView(i: Int, convertView: View?, viewGroup: ViewGroup): View {
        val layoutInflater = context.layoutInflater
        // A new row is inflated on every call and convertView is not reused, so no styling from an
        // earlier lesson is left on it.
        val rowView = layoutInflater.inflate(R.layout.item_sub_learning_center_lesson, null, true)
        val lessonTitle = rowView.findViewById(R.id.learning_lesson_title_text_view) as TextView
        val previewText = rowView.findViewById(R.id.learning_sub_lesson_title_text_view) as TextView
        val lessonImage = rowView.findViewById(R.id.lesson_item_image_view) as ImageView
        val lessonStatusMark = rowView.findViewById(R.id.lesson_status_mark_image_view) as ImageView
        val lessonStatusNew = rowView.findViewById(R.id.lesson_status_new_image_view) as ImageView
        val lesson = getItem(i)
        lessonTitle.text = lesson.title
        previewText.text = lesson.previewText

        // The launcher icon is shown while loading, when the load fails and when imageUrl is null.
        Glide.with(context)
            .load(lesson.imageUrl)
            .placeholder(R.drawable.ic_launcher)
            .error(R.drawable.ic_launcher)
            .fallback(R.drawable.ic_launcher)
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
            .into(lessonImage)

        // Greyed state, used when the lesson is not available or its date lies ahead. The title,
        // preview and image are tinted dark grey and taps only log. The preview text set above is
        // replaced by "Coming <date>".
        if (!isLessonAvailable(lesson) || hasLessonFutureDate(lesson)) {
            Log.d(TAG, "1  ${lesson.title}, isLessonAvailable ${isLessonAvailable(lesson)} hasLessonFutureDate ${hasLessonFutureDate(lesson)}")
            lessonTitle.setTextColor(ContextCompat.getColor(context, R.color.dark_grey))
            previewText.setTextColor(ContextCompat.getColor(context, R.color.dark_grey))
            lessonImage.setColorFilter(ContextCompat.getColor(context, R.color.dark_grey))

            rowView.setBackgroundColor(ContextCompat.getColor(context, R.color.learning_header_gray))
            rowView.setOnClickListener{ Log.d(TAG, "Do nothing") }

            previewText.text = "$COMING_TEXT ${TimeUtils.changeDate(lesson.date)}"
        } else if (isLessonAvailable(lesson) || isLessonRead(lesson)) {
            // Reached only when the lesson is available and not future-dated, since the first test
            // failed. The row takes the highlight colours, clears any image tint and opens the
            // lesson through the listener on tap.
            Log.d(TAG, "2  ${lesson.title}, isLessonAvailable ${isLessonAvailable(lesson)} hasLessonFutureDate ${hasLessonFutureDate(lesson)}")
            rowView.setBackgroundColor(ContextCompat.getColor(context, R.color.challenge_selected_tab_layout))
            lessonTitle.setTextColor(ContextCompat.getColor(context, R.color.morpheus_white))
            previewText.setTextColor(ContextCompat.getColor(context, R.color.learning_header_light_gray))
            lessonImage.colorFilter = null

            rowView.setOnClickListener{
                Log.d(TAG, "Open lesson")
                listener?.showLesson(lesson)
            }

            // The new badge needs both isNew and an unread lesson. For example, a new lesson that
            // has already been read shows only the check mark below.
            if (lesson.isNew && !isLessonRead(lesson)) {
                lessonStatusNew.visibility = View.VISIBLE
            } else {
                lessonStatusNew.visibility = View.GONE
            }
        }

        // The read mark is set outside the branches, so it follows isLessonRead alone, whatever
        // styling was applied.
        if (isLessonRead(lesson)) {
            lessonStatusMark.visibility = View.VISIBLE
        } else {
            lessonStatusMark.visibility = View.GONE
        }

        return rowView
    }

    /**
     * Receives taps only from rows in the available state; greyed rows never call it.
     */
    interface LessonListListener {
        fun showLesson(lesson:Lesson)
    }

    companion object {
        private val TAG = LessonListAdapter::class.java.simpleName

        private const val COMING_TEXT = "Coming"
    }
}
