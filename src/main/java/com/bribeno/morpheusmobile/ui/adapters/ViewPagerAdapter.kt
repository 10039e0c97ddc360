/*
 * Supplies the pages of an onboarding pager, one inflated onboarding_page view per
 * OnboardingTutorial, in list order. onCreateViewHolder inflates and wraps the layout.
 * onBindViewHolder passes the item at a position, with the shared context and onNextClick
 * callback, to ViewHolder.bind. bind fills the title, two formatted text blocks, the image, the
 * call-to-action button and the next indicator, building styled text through createBulletText and
 * createClickableSpan. Holders are reused for other positions, so each view's content or
 * visibility is set on both branches; a skipped assignment would leave the previous page's state
 * showing.
 */
package com.bribeno.morpheusmobile.ui.adapters

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.bribeno.morpheusmobile.R
import com.bribeno.morpheusmobile.data.models.OnboardingTutorial
import com.bribeno.morpheusmobile.ui.common.ScaledDrawable

/**
 * The context inflates the layout, builds spans and starts the link intents. onNextClick is shared
 * by every page and runs after a page's own button action.
 */
class ViewPagerAdapter(
    private val context: Context,
    private val onboardingList: List<OnboardingTutorial>,
    private val onNextClick: () -> Unit,
    ) : RecyclerView.Adapter<ViewPagerAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false because RecyclerView attaches the view itself, while passing the
        // parent lets the XML layout params apply.
        val view = LayoutInflater.from(context).inflate(R.layout.onboarding_page, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val onboardingTutorial = onboardingList[position]
        holder.bind(onboardingTutorial, context, onNextClick)
    }

    override fun getItemCount(): Int = onboardingList.size

    /**
     * Looks up its child views once when created, so each later bind only reassigns their content.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val imageView: ImageView = itemView.findViewById(R.id.imageView)
        private val titleTextView: TextView = itemView.findViewById(R.id.titleTextView)
        private val subtitleTextView: TextView = itemView.findViewById(R.id.subtitleTextView)
        private val secondSubtitleTextView: TextView = itemView.findViewById(R.id.secondSubtitleTextView)
        private val button: Button = itemView.findViewById(R.id.button)
        private val showNext: ImageView = itemView.findViewById(R.id.ivNext)

        fun bind(onboardingTutorial: OnboardingTutorial, context: Context, onNextClick: () -> Unit) {
            if (onboardingTutorial.heading.isNotEmpty()) {
                titleTextView.text = onboardingTutorial.heading
                titleTextView.visibility = View.VISIBLE
            } else {
                titleTextView.visibility = View.GONE
            }

            val formattedText = SpannableStringBuilder()
            // Paragraphs are separated by a blank line. For example, "Intro\n\n• Item" splits into
            // "Intro" and "• Item". The first goes through createClickableSpan; the second loses
            // its "•" and the leading space and gets a bullet, giving "Intro\n\nItem\n\n".
            for (paragraph in onboardingTutorial.text.split("\n\n")) {
                if (paragraph.startsWith("•")) {
                    val bulletSpan = createBulletText(context, paragraph.removePrefix("•").trim())
                    formattedText.append(bulletSpan)
                } else {
                    val textWithClickableSpan = createClickableSpan(context, paragraph)
                    formattedText.append(textWithClickableSpan)
                }
                formattedText.append("\n\n")
            }
            // trim drops the separator appended after the last paragraph. It returns a subsequence
            // of the builder, so the spans keep their positions.
            subtitleTextView.text = formattedText.trim()
            // Without LinkMovementMethod the ClickableSpans would be drawn but would not respond
            // to taps.
            subtitleTextView.movementMethod = LinkMovementMethod.getInstance()

            // An imageId of 0 means no image, and setImageResource(0) clears whatever a recycled
            // holder showed. A null drawable also clears the view.
            if (onboardingTutorial.imageId != 0) {
                val drawable = ContextCompat.getDrawable(context, onboardingTutorial.imageId)
                val scaledDrawable = drawable?.let { ScaledDrawable(it, 0.8f) }
                imageView.setImageDrawable(scaledDrawable)
            } else {
                imageView.setImageResource(0)
            }

            if (onboardingTutorial.cta.isNotEmpty()) {
                button.text = onboardingTutorial.cta
                button.visibility = View.VISIBLE
                // The listener is replaced on each bind, so it always refers to the page currently
                // bound.
                button.setOnClickListener {
                    // A page with button text must carry an onActionClick, or the !! throws on
                    // tap. The page action runs before moving on.
                    onboardingTutorial.onActionClick!!.invoke()
                    onNextClick()
                }
            } else {
                button.visibility = View.GONE
            }

            // Only the page flagged isFirstItem shows the next indicator.
            if (onboardingTutorial.isFirstItem) {
                showNext.visibility = View.VISIBLE
            } else {
                showNext.visibility = View.GONE
            }

            // Uses the same paragraph split as the subtitle, but plain paragraphs are appended
            // without link spans, and this view gets no LinkMovementMethod.
            if (onboardingTutorial.extraText != null) {
                val secondFormattedText = SpannableStringBuilder()
                for (paragraph in onboardingTutorial.extraText!!.split("\n\n")) {
                    if (paragraph.startsWith("•")) {
                        val bulletSpan = createBulletText(context, paragraph.removePrefix("•").trim())
                        secondFormattedText.append(bulletSpan)
                    } else {
                        secondFormattedText.append(paragraph)
                    }
                    secondFormattedText.append("\n\n")
                }
                secondSubtitleTextView.text = secondFormattedText.trim()
                secondSubtitleTextView.visibility = View.VISIBLE
            } else {
                secondSubtitleTextView.visibility = View.GONE
            }

        }
    }
}
