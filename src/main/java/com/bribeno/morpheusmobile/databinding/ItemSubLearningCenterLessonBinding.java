/*
 * Binds the item_sub_learning_center_lesson layout to typed fields, with a ConstraintLayout as its
 * root. inflate builds the view tree and passes it to bind, and callers can also call bind
 * directly on an existing view. bind finds seven descendants by ID, one after another, and builds
 * the binding only if all are present. Otherwise it throws NullPointerException naming the first
 * ID in that order that is missing, and later IDs are never checked.
 */
package com.bribeno.morpheusmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bribeno.morpheusmobile.R;

public final class ItemSubLearningCenterLessonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView learningLessonTitleTextView;

  @NonNull
  public final TextView learningSubLessonTitleTextView;

  @NonNull
  public final ImageView lessonItemImageView;

  @NonNull
  public final ConstraintLayout lessonStatusLayout;

  @NonNull
  public final ImageView lessonStatusMarkImageView;

  @NonNull
  public final ImageView lessonStatusNewImageView;

  @NonNull
  public final LinearLayout linearLayout2;

  /**
   * Private; bind is the only caller, and it passes only views it has found.
   */
  private ItemSubLearningCenterLessonBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView learningLessonTitleTextView,
      @NonNull TextView learningSubLessonTitleTextView, @NonNull ImageView lessonItemImageView,
      @NonNull ConstraintLayout lessonStatusLayout, @NonNull ImageView lessonStatusMarkImageView,
      @NonNull ImageView lessonStatusNewImageView, @NonNull LinearLayout linearLayout2) {
    this.rootView = rootView;
    this.learningLessonTitleTextView = learningLessonTitleTextView;
    this.learningSubLessonTitleTextView = learningSubLessonTitleTextView;
    this.lessonItemImageView = lessonItemImageView;
    this.lessonStatusLayout = lessonStatusLayout;
    this.lessonStatusMarkImageView = lessonStatusMarkImageView;
    this.lessonStatusNewImageView = lessonStatusNewImageView;
    this.linearLayout2 = linearLayout2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSubLearningCenterLessonBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root without layout parameters from a container, since no parent is given.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSubLearningCenterLessonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false, so attaching happens only through addView below when
    // attachToParent is true; that path requires a non-null parent.
    View root = inflater.inflate(R.layout.item_sub_learning_center_lesson, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSubLearningCenterLessonBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // The labelled block gives one exit for every failed lookup: a break skips the return and
    // falls through to the throw, with id set to the ID just searched for.
    missingId: {
      id = R.id.learning_lesson_title_text_view;
      TextView learningLessonTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (learningLessonTitleTextView == null) {
        break missingId;
      }

      id = R.id.learning_sub_lesson_title_text_view;
      TextView learningSubLessonTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (learningSubLessonTitleTextView == null) {
        break missingId;
      }

      id = R.id.lesson_item_image_view;
      ImageView lessonItemImageView = ViewBindings.findChildViewById(rootView, id);
      if (lessonItemImageView == null) {
        break missingId;
      }

      id = R.id.lesson_status_layout;
      ConstraintLayout lessonStatusLayout = ViewBindings.findChildViewById(rootView, id);
      if (lessonStatusLayout == null) {
        break missingId;
      }

      id = R.id.lesson_status_mark_image_view;
      ImageView lessonStatusMarkImageView = ViewBindings.findChildViewById(rootView, id);
      if (lessonStatusMarkImageView == null) {
        break missingId;
      }

      id = R.id.lesson_status_new_image_view;
      ImageView lessonStatusNewImageView = ViewBindings.findChildViewById(rootView, id);
      if (lessonStatusNewImageView == null) {
        break missingId;
      }

      // This ID uses camelCase, unlike the snake_case IDs above, and the field name matches it.
      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      // Runs only when none of the seven lookups broke out of the block.
      return new ItemSubLearningCenterLessonBinding((ConstraintLayout) rootView,
          learningLessonTitleTextView, learningSubLessonTitleTextView, lessonItemImageView,
          lessonStatusLayout, lessonStatusMarkImageView, lessonStatusNewImageView, linearLayout2);
    }
    // Turns the numeric ID into its resource name so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
