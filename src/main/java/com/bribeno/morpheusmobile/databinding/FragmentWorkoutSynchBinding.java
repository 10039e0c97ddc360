/*
 * Gives a fragment typed, non-null handles on the views of the fragment_workout_synch layout. Both
 * inflate overloads end in bind. bind resolves each required child by id and either returns a
 * fully filled instance or throws, naming the first id it could not find. Every field is final and
 * set once in the private constructor, so an instance never changes after bind returns.
 */
package com.bribeno.morpheusmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.bribeno.morpheusmobile.R;

public final class FragmentWorkoutSynchBinding implements ViewBinding {
  /**
   * The inflated root; bind stores this same object in workoutSynchMainLayout, so both fields
   * point at one view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout mFrameConnectLayout;

  @NonNull
  public final AppCompatImageView mImageViewBack;

  @NonNull
  public final AppCompatButton mReconnectBtn;

  @NonNull
  public final ViewPager2 mViewPagerHistory;

  /**
   * Not filled by a child lookup: bind casts the root itself to fill this field.
   */
  @NonNull
  public final ConstraintLayout workoutSynchMainLayout;

  @NonNull
  public final AppCompatButton workoutSynchSubmitBtn;

  @NonNull
  public final AppCompatTextView workoutSynchTitleText;

  /**
   * Private, so instances come only from bind, after every view has been checked non-null.
   */
  private FragmentWorkoutSynchBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout mFrameConnectLayout, @NonNull AppCompatImageView mImageViewBack,
      @NonNull AppCompatButton mReconnectBtn, @NonNull ViewPager2 mViewPagerHistory,
      @NonNull ConstraintLayout workoutSynchMainLayout,
      @NonNull AppCompatButton workoutSynchSubmitBtn,
      @NonNull AppCompatTextView workoutSynchTitleText) {
    this.rootView = rootView;
    this.mFrameConnectLayout = mFrameConnectLayout;
    this.mImageViewBack = mImageViewBack;
    this.mReconnectBtn = mReconnectBtn;
    this.mViewPagerHistory = mViewPagerHistory;
    this.workoutSynchMainLayout = workoutSynchMainLayout;
    this.workoutSynchSubmitBtn = workoutSynchSubmitBtn;
    this.workoutSynchTitleText = workoutSynchTitleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWorkoutSynchBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the layout attributes on the root are not turned into LayoutParams,
    // and the view comes back detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWorkoutSynchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when asked to attach, so the parent only supplies
    // LayoutParams. This keeps root as the inflated layout rather than the parent, which is what
    // bind must receive.
    View root = inflater.inflate(R.layout.fragment_workout_synch, parent, false);
    // A true flag requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWorkoutSynchBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this block to the throw below, with id still holding the
    // failing resource; reaching the return means every lookup succeeded. For example, if
    // mReconnectBtn is absent, the first two lookups pass, id becomes R.id.mReconnectBtn, and the
    // break skips the rest, so the message names that id.
    missingId: {
      id = R.id.mFrameConnectLayout;
      FrameLayout mFrameConnectLayout = ViewBindings.findChildViewById(rootView, id);
      if (mFrameConnectLayout == null) {
        break missingId;
      }

      id = R.id.mImageViewBack;
      AppCompatImageView mImageViewBack = ViewBindings.findChildViewById(rootView, id);
      if (mImageViewBack == null) {
        break missingId;
      }

      id = R.id.mReconnectBtn;
      AppCompatButton mReconnectBtn = ViewBindings.findChildViewById(rootView, id);
      if (mReconnectBtn == null) {
        break missingId;
      }

      id = R.id.mViewPagerHistory;
      ViewPager2 mViewPagerHistory = ViewBindings.findChildViewById(rootView, id);
      if (mViewPagerHistory == null) {
        break missingId;
      }

      // Cast before the last two lookups, so a root that is not a ConstraintLayout raises
      // ClassCastException even if a later id is also missing.
      ConstraintLayout workoutSynchMainLayout = (ConstraintLayout) rootView;

      id = R.id.workout_synch_submit_btn;
      AppCompatButton workoutSynchSubmitBtn = ViewBindings.findChildViewById(rootView, id);
      if (workoutSynchSubmitBtn == null) {
        break missingId;
      }

      id = R.id.workout_synch_title_text;
      AppCompatTextView workoutSynchTitleText = ViewBindings.findChildViewById(rootView, id);
      if (workoutSynchTitleText == null) {
        break missingId;
      }

      return new FragmentWorkoutSynchBinding((ConstraintLayout) rootView, mFrameConnectLayout,
          mImageViewBack, mReconnectBtn, mViewPagerHistory, workoutSynchMainLayout,
          workoutSynchSubmitBtn, workoutSynchTitleText);
    }
    // Turns the numeric id left at the break into its full resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
