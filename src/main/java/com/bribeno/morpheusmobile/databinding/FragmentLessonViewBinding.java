/*
 * Binds the lesson view layout to two TextViews, a Button and a WebView under a ConstraintLayout
 * root. inflate builds the tree from the layout resource and passes its root to bind. bind looks
 * up the four children in order and calls the private constructor only when all four are found.
 * Otherwise it throws a NullPointerException naming the first missing id. The binding only holds
 * references; it sets no text, listener or page itself.
 */
package com.bribeno.morpheusmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bribeno.morpheusmobile.R;

public final class FragmentLessonViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView lessonDateView;

  /**
   * Only located here. Any click handling is attached by whoever holds the binding.
   */
  @NonNull
  public final Button lessonDoneButton;

  @NonNull
  public final TextView lessonTitleView;

  /**
   * No settings, client or content are applied here, so the WebView is used as the layout declares
   * it until the caller configures it.
   */
  @NonNull
  public final WebView lessonWebView;

  private FragmentLessonViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView lessonDateView, @NonNull Button lessonDoneButton,
      @NonNull TextView lessonTitleView, @NonNull WebView lessonWebView) {
    this.rootView = rootView;
    this.lessonDateView = lessonDateView;
    this.lessonDoneButton = lessonDoneButton;
    this.lessonTitleView = lessonTitleView;
    this.lessonWebView = lessonWebView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLessonViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller must add the returned root to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLessonViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout's own root, which bind needs. The parent
    // only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_lesson_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLessonViewBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view is reported by name.
    int id;
    // A null lookup breaks out with id on that view. For example, if the done button and the web
    // view are both absent, the message names lesson_done_button, because it is checked second and
    // the web view last.
    missingId: {
      id = R.id.lesson_date_view;
      TextView lessonDateView = ViewBindings.findChildViewById(rootView, id);
      if (lessonDateView == null) {
        break missingId;
      }

      id = R.id.lesson_done_button;
      Button lessonDoneButton = ViewBindings.findChildViewById(rootView, id);
      if (lessonDoneButton == null) {
        break missingId;
      }

      id = R.id.lesson_title_view;
      TextView lessonTitleView = ViewBindings.findChildViewById(rootView, id);
      if (lessonTitleView == null) {
        break missingId;
      }

      id = R.id.lesson_web_view;
      WebView lessonWebView = ViewBindings.findChildViewById(rootView, id);
      if (lessonWebView == null) {
        break missingId;
      }

      // Reached only with all four views found. A root that is not a ConstraintLayout fails this
      // cast with ClassCastException.
      return new FragmentLessonViewBinding((ConstraintLayout) rootView, lessonDateView,
          lessonDoneButton, lessonTitleView, lessonWebView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
