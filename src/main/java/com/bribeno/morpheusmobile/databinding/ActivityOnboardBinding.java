/*
 * Binds the onboarding layout to typed fields: a back image, the root ConstraintLayout exposed
 * again as mainView, and a ViewPagerNoSwipe. inflate creates the tree from the layout resource,
 * and bind looks up the two children by id. bind produces the binding only when both exist and
 * otherwise throws a NullPointerException that names the first missing id.
 */
package com.bribeno.morpheusmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bribeno.morpheusmobile.R;
import com.bribeno.morpheusmobile.ui.common.ViewPagerNoSwipe;

public final class ActivityOnboardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView mImageViewBackPager;

  @NonNull
  public final ConstraintLayout mainView;

  @NonNull
  public final ViewPagerNoSwipe signupViewPager;

  private ActivityOnboardBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView mImageViewBackPager, @NonNull ConstraintLayout mainView,
      @NonNull ViewPagerNoSwipe signupViewPager) {
    this.rootView = rootView;
    this.mImageViewBackPager = mImageViewBackPager;
    this.mainView = mainView;
    this.signupViewPager = signupViewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOnboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here and addView handles attaching, so a true attachToParent requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_onboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOnboardBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out with its id.
    int id;
    // Lookup order only affects the error: mImageViewBackPager is checked before
    // signup_view_pager, so a layout missing both reports mImageViewBackPager.
    missingId: {
      id = R.id.mImageViewBackPager;
      AppCompatImageView mImageViewBackPager = ViewBindings.findChildViewById(rootView, id);
      if (mImageViewBackPager == null) {
        break missingId;
      }

      // mainView is the root cast to ConstraintLayout, not a searched child, so it cannot trigger
      // the missing-view path; a root of another type throws ClassCastException.
      ConstraintLayout mainView = (ConstraintLayout) rootView;

      id = R.id.signup_view_pager;
      ViewPagerNoSwipe signupViewPager = ViewBindings.findChildViewById(rootView, id);
      if (signupViewPager == null) {
        break missingId;
      }

      return new ActivityOnboardBinding((ConstraintLayout) rootView, mImageViewBackPager, mainView,
          signupViewPager);
    }
    // getResourceName maps the failed id to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
