/*
 * Gives typed access to the onboarding tutorial screen: a ViewPager2, a CircleIndicator3 dot
 * indicator and the RelativeLayout root. inflate creates the screen and hands its root to bind.
 * bind looks up the indicator and the pager by id, and throws on the first one that is missing.
 * rlTutorial is taken from the root itself rather than by lookup.
 */
package com.bribeno.morpheusmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.bribeno.morpheusmobile.R;
import com.bribeno.morpheusmobile.ui.train.customview.CircleIndicator3;

public final class OnboardingTutorialBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleIndicator3 dotsIndicator;

  /**
   * The same object that getRoot returns, exposed under a second name.
   */
  @NonNull
  public final RelativeLayout rlTutorial;

  @NonNull
  public final ViewPager2 viewPager;

  private OnboardingTutorialBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleIndicator3 dotsIndicator, @NonNull RelativeLayout rlTutorial,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.dotsIndicator = dotsIndicator;
    this.rlTutorial = rlTutorial;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnboardingTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the tutorial root directly, since attaching happens only in the step below.
    View root = inflater.inflate(R.layout.onboarding_tutorial, parent, false);
    // Needs a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingTutorialBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    // If the indicator is missing, the pager is never looked up and the error names
    // dots_indicator.
    missingId: {
      id = R.id.dots_indicator;
      CircleIndicator3 dotsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (dotsIndicator == null) {
        break missingId;
      }

      // The root is used directly here, with no id lookup and no null check; a root that is not a
      // RelativeLayout throws ClassCastException.
      RelativeLayout rlTutorial = (RelativeLayout) rootView;

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new OnboardingTutorialBinding((RelativeLayout) rootView, dotsIndicator, rlTutorial,
          viewPager);
    }
    // Only dots_indicator or viewPager can reach here, because rlTutorial involves no lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
