/*
 * Shows a fixed list of lessons as rows, each with a title, preview text and an image loaded
 * through Glide. Lessons that are not available or carry a future date are greyed out, labelled
 * with their coming date and given a tap action that only logs. Other lessons open through
 * LearningListListener.showLesson on tap. A read mark appears on every read lesson, whatever its
 * state.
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

class LearningListAdapter(
    private val context: Activity,
    private val lessonData: List<Lesson>,
    private var listener: LearningListListener?
) : ArrayAdapter<Lesson>(context, R.layout.item_sub_learning_center_lesson, lessonData) {

  override fun getCount(): Int {
    return lessonData.size
  }

  override fun getItem(position: Int): Lesson {
    return lessonData[position]
  }

  /**
   * convertView is ignored, and the row is inflated with no parent, so the attach flag has no
   * effect and each call returns a new view.
   */
  override fun getView(position: Int, convertView: View?, viewGroup: ViewGroup): View {
    val inflater = context.layoutInflater
    val itemView = inflater.inflate(R.layout.item_sub_learning_center_lesson, null, true)

    val title = itemView.findViewById<TextView>(R.id.learning_lesson_title_text_view)
    val subTitle = itemView.findViewById<TextView>(R.id.learning_sub_lesson_title_text_view)
    val imageView = itemView.findViewById<ImageView>(R.id.lesson_item_image_view)
    val isReadImageView = itemView.findViewById<ImageView>(R.id.lesson_status_mark_image_view)
    val isNewImageView = itemView.findViewById<ImageView>(R.id.lesson_status_new_image_view)
    val lesson = getItem(position)
    title.text = lesson.title
    subTitle.text = lesson.previewText

    // The launcher icon is shown while the image loads, when loading fails and when imageUrl is
    // null.
    Glide.with(context)
        .load(lesson.imageUrl)
        .placeholder(R.drawable.ic_launcher)
        .error(R.drawable.ic_launcher)
        .fallback(R.drawable.ic_launcher)
        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
        .into(imageView)

    // This check runs first, so a read lesson with a future date still shows as locked.
    if (!isLessonAvailable(lesson) || hasLessonFutureDate(lesson)) {
      Log.d(TAG, "1  ${lesson.title}, isLessonAvailable ${isLessonAvailable(lesson)} hasLessonFutureDate ${hasLessonFutureDate(lesson)}")
      title.setTextColor(ContextCompat.getColor(context, R.color.dark_grey))
      subTitle.setTextColor(ContextCompat.getColor(context, R.color.dark_grey))
      imageView.setColorFilter(
          ContextCompat.getColor(context, R.color.dark_grey),
      )
      itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.learning_header_gray))
      // Tapping a locked row only logs and never reaches the listener.
      itemView.setOnClickListener { Log.d(TAG, "Do nothing") }
      subTitle.text = "Coming ${TimeUtils.changeDate(lesson.date)}"
    } else if (isLessonAvailable(lesson) || isLessonRead(lesson)){

      Log.d(TAG, "2  ${lesson.title}, isLessonAvailable ${isLessonAvailable(lesson)} hasLessonFutureDate ${hasLessonFutureDate(lesson)}")
      itemView.setBackgroundColor(
          ContextCompat.getColor(context, R.color.challenge_selected_tab_layout)
      )
      title.setTextColor(ContextCompat.getColor(context, R.color.morpheus_white))
      subTitle.setTextColor(ContextCompat.getColor(context, R.color.learning_header_light_gray))
      imageView.colorFilter = null
      itemView.setOnClickListener {
        Log.d(TAG, "Open lesson")
        listener?.showLesson(lesson)
      }

      // The new badge is set only in this branch, so locked rows keep the layout's default
      // visibility for it.
      if (lesson.isNew && !isLessonRead(lesson)) {
        isNewImageView.visibility = View.VISIBLE
      } else {
        isNewImageView.visibility = View.GONE
      }
    }

    // This applies to every row, locked or not.
    if (isLessonRead(lesson)) {
      isReadImageView.visibility = View.VISIBLE
    } else {
      isReadImageView.visibility = View.GONE
    }

    return itemView
  }

  /**
   * Row ids are plain positions, so they are stable only while lessonData keeps its order.
   */
  override fun getItemId(position: Int): Long {
    return position.toLong()
  }

  interface LearningListListener {
    fun showLesson(lesson: Lesson)
  }

  companion object {
    private val TAG = "LessonListAdapter"
    private const val COMING_TEXT = "Coming"
  }
}
