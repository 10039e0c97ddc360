/*
 * Binds a list of Lesson objects to RecyclerView rows that show a title and preview text. A read
 * lesson, as judged by isLessonRead, loses the unread background and shows a status mark. A lesson
 * that is unavailable or has a future date gets a "Coming" subtitle with its date and a tap that
 * only logs. Any other lesson passes the tapped item to LessonListListener.
 */
package unnamed

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bribeno.morpheusmobile.R
import com.bribeno.morpheusmobile.data.models.lesson.Lesson
import com.bribeno.morpheusmobile.util.TimeUtils
import com.bribeno.morpheusmobile.util.learning.hasLessonFutureDate
import com.bribeno.morpheusmobile.util.learning.isLessonAvailable
import com.bribeno.morpheusmobile.util.learning.isLessonRead

class LessonListAdapter(
    private val lessonData: List<Lesson>,
    private var listener: LessonListListener?
) : RecyclerView.Adapter<LessonListAdapter.ViewHolder>() {

    companion object {
        private const val TAG = "LessonListAdapter"
        private const val COMING_TEXT = "Coming"
    }

    interface LessonListListener {
        fun showLesson(lesson: Lesson)
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        /**
         * Kept so that each bind can reset the row's background and click listener.
         */
        val rootView = view

        val itemTitleText: TextView = view.findViewById(R.id.learning_lesson_title_text_view)

        val itemSubTitleText: TextView = view.findViewById(R.id.learning_sub_lesson_title_text_view)

        val lessonReadStatusIcon: ImageView = view.findViewById(R.id.lesson_status_mark_image_view)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_sub_learning_center_lesson, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = lessonData[position]
        holder.itemTitleText.text = data.title
        holder.itemSubTitleText.text = data.previewText

        // Both branches set the background, so a recycled row never keeps the previous lesson's
        // look.
        if (isLessonRead(data)) {
            holder.rootView.background = null
        } else {
            holder.rootView.background = ContextCompat.getDrawable(holder.rootView.context, R.drawable.unread_lesson_round_layout)
        }

        // This branch wins even for a read lesson and overwrites the preview text set above; for
        // example, an available lesson with a future date still shows "Coming" plus its date.
        if (!isLessonAvailable(data) || hasLessonFutureDate(data)) {
            // Replacing the listener, rather than leaving it, stops a recycled row from still
            // opening the lesson it showed before.
            holder.rootView.setOnClickListener { Log.d(TAG, "Do nothing") }
            holder.itemSubTitleText.text = COMING_TEXT + " " + TimeUtils.changeDate(data.date)
        } else if (isLessonAvailable(data) || isLessonRead(data)) {
            // The listener is nullable; when it is null, a tap only logs.
            holder.rootView.setOnClickListener {
                Log.d(TAG, "Open lesson")
                listener?.showLesson(data)
            }
        }

        if (isLessonRead(data)) {
            holder.lessonReadStatusIcon.visibility = View.VISIBLE
        } else {
            holder.lessonReadStatusIcon.visibility = View.GONE
        }
    }

    override fun getItemCount(): Int = lessonData.size
}
