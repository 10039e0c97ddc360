/*
 * Inflates layout_interrval_detail and binds twelve child views below a CoordinatorLayout root.
 * These are four image views, six text views, a ConstraintLayout container and a plain View. Every
 * inflate path ends in bind. bind looks up the twelve ids in a fixed order and constructs the
 * binding only when all are present. The first id that cannot be found is reported by name in a
 * NullPointerException, so callers never receive a partly filled binding.
 */
package com.bribeno.morpheusmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bribeno.morpheusmobile.R;

public final class LayoutInterrvalDetailBinding implements ViewBinding {
  /**
   * Returned by getRoot. The layout's top element must be a CoordinatorLayout, because bind casts
   * the root to that type.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppCompatImageView mImageViewExc;

  @NonNull
  public final AppCompatImageView mImageViewObjective;

  @NonNull
  public final AppCompatImageView mImageViewQuestion;

  /**
   * Bound as a ConstraintLayout. The layout element with this id must be that class or a subclass,
   * whatever the field's name suggests.
   */
  @NonNull
  public final ConstraintLayout mLinearContainer;

  /**
   * Typed AppCompatImageView, so the element carrying this id must be an AppCompatImageView or a
   * subclass of it.
   */
  @NonNull
  public final AppCompatImageView mLiveChartView;

  @NonNull
  public final AppCompatTextView mTextViewExc;

  @NonNull
  public final AppCompatTextView mTextViewExcDetail;

  @NonNull
  public final AppCompatTextView mTextViewObjective;

  @NonNull
  public final AppCompatTextView mTextViewObjectiveDetail;

  @NonNull
  public final AppCompatTextView mTextViewQuestion;

  @NonNull
  public final AppCompatTextView mTextViewQuestionDetail;

  /**
   * Bound as a plain View, so any view class with this id satisfies the lookup.
   */
  @NonNull
  public final View mViewDivider;

  /**
   * Private. It runs only after bind has resolved all twelve views, so no argument is ever null.
   */
  private LayoutInterrvalDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppCompatImageView mImageViewExc, @NonNull AppCompatImageView mImageViewObjective,
      @NonNull AppCompatImageView mImageViewQuestion,
      @NonNull ConstraintLayout mLinearContainer,
      @NonNull AppCompatImageView mLiveChartView, @NonNull AppCompatTextView mTextViewExc,
      @NonNull AppCompatTextView mTextViewExcDetail,
      @NonNull AppCompatTextView mTextViewObjective,
      @NonNull AppCompatTextView mTextViewObjectiveDetail,
      @NonNull AppCompatTextView mTextViewQuestion,
      @NonNull AppCompatTextView mTextViewQuestionDetail, @NonNull View mViewDivider) {
    this.rootView = rootView;
    this.mImageViewExc = mImageViewExc;
    this.mImageViewObjective = mImageViewObjective;
    this.mImageViewQuestion = mImageViewQuestion;
    this.mLinearContainer = mLinearContainer;
    this.mLiveChartView = mLiveChartView;
    this.mTextViewExc = mTextViewExc;
    this.mTextViewExcDetail = mTextViewExcDetail;
    this.mTextViewObjective = mTextViewObjective;
    this.mTextViewObjectiveDetail = mTextViewObjectiveDetail;
    this.mTextViewQuestion = mTextViewQuestion;
    this.mTextViewQuestionDetail = mTextViewQuestionDetail;
    this.mViewDivider = mViewDivider;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutInterrvalDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and is left unattached
    // for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutInterrvalDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes only the root's layout params. Attachment is never done by the inflater,
    // and happens explicitly below.
    View root = inflater.inflate(R.layout.layout_interrval_detail, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent makes this call throw NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutInterrvalDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // findChildViewById searches below rootView and not rootView itself. Because id is updated
    // before each search, the break reports the earliest missing view in field order. If
    // mTextViewExc and mViewDivider are both missing, the message names mTextViewExc. A present
    // view of an unexpected class throws ClassCastException at its typed assignment rather than
    // reaching this block's exit.
    missingId: {
      id = R.id.mImageViewExc;
      AppCompatImageView mImageViewExc = ViewBindings.findChildViewById(rootView, id);
      if (mImageViewExc == null) {
        break missingId;
      }

      id = R.id.mImageViewObjective;
      AppCompatImageView mImageViewObjective = ViewBindings.findChildViewById(rootView, id);
      if (mImageViewObjective == null) {
        break missingId;
      }

      id = R.id.mImageViewQuestion;
      AppCompatImageView mImageViewQuestion = ViewBindings.findChildViewById(rootView, id);
      if (mImageViewQuestion == null) {
        break missingId;
      }

      id = R.id.mLinearContainer;
      ConstraintLayout mLinearContainer = ViewBindings.findChildViewById(rootView, id);
      if (mLinearContainer == null) {
        break missingId;
      }

      id = R.id.mLiveChartView;
      AppCompatImageView mLiveChartView = ViewBindings.findChildViewById(rootView, id);
      if (mLiveChartView == null) {
        break missingId;
      }

      id = R.id.mTextViewExc;
      AppCompatTextView mTextViewExc = ViewBindings.findChildViewById(rootView, id);
      if (mTextViewExc == null) {
        break missingId;
      }

      id = R.id.mTextViewExcDetail;
      AppCompatTextView mTextViewExcDetail = ViewBindings.findChildViewById(rootView, id);
      if (mTextViewExcDetail == null) {
        break missingId;
      }

      id = R.id.mTextViewObjective;
      AppCompatTextView mTextViewObjective = ViewBindings.findChildViewById(rootView, id);
      if (mTextViewObjective == null) {
        break missingId;
      }

      id = R.id.mTextViewObjectiveDetail;
      AppCompatTextView mTextViewObjectiveDetail = ViewBindings.findChildViewById(rootView, id);
      if (mTextViewObjectiveDetail == null) {
        break missingId;
      }

      id = R.id.mTextViewQuestion;
      AppCompatTextView mTextViewQuestion = ViewBindings.findChildViewById(rootView, id);
      if (mTextViewQuestion == null) {
        break missingId;
      }

      id = R.id.mTextViewQuestionDetail;
      AppCompatTextView mTextViewQuestionDetail = ViewBindings.findChildViewById(rootView, id);
      if (mTextViewQuestionDetail == null) {
        break missingId;
      }

      id = R.id.mViewDivider;
      View mViewDivider = ViewBindings.findChildViewById(rootView, id);
      if (mViewDivider == null) {
        break missingId;
      }

      // Throws ClassCastException unless rootView is a CoordinatorLayout, even after all twelve
      // children were found.
      return new LayoutInterrvalDetailBinding((CoordinatorLayout) rootView, mImageViewExc,
          mImageViewObjective, mImageViewQuestion, mLinearContainer, mLiveChartView, mTextViewExc,
          mTextViewExcDetail, mTextViewObjective, mTextViewObjectiveDetail, mTextViewQuestion,
          mTextViewQuestionDetail, mViewDivider);
    }
    // Resolves the id of the first missing view to its full resource name, so the message names
    // the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
