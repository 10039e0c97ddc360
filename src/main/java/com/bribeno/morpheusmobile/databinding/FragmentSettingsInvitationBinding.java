/*
 * Binds the four views of the fragment_settings_invitation layout, a back image, a tab layout, a
 * title text and a view pager, under a ConstraintLayout root. Either inflate method ends in bind,
 * which finds each child by id in a fixed order. It constructs the object only when all four
 * exist; otherwise it throws an exception naming the first missing id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.bribeno.morpheusmobile.R;

public final class FragmentSettingsInvitationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView mImageViewBackInvitation;

  @NonNull
  public final TabLayout mTabLayout;

  @NonNull
  public final AppCompatTextView mTextViewInvitation;

  @NonNull
  public final ViewPager mViewPager;

  private FragmentSettingsInvitationBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView mImageViewBackInvitation, @NonNull TabLayout mTabLayout,
      @NonNull AppCompatTextView mTextViewInvitation, @NonNull ViewPager mViewPager) {
    this.rootView = rootView;
    this.mImageViewBackInvitation = mImageViewBackInvitation;
    this.mTabLayout = mTabLayout;
    this.mTextViewInvitation = mTextViewInvitation;
    this.mViewPager = mViewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsInvitationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsInvitationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root layout params while keeping the returned view the
    // layout's own root; a true attachToParent also needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_settings_invitation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsInvitationBinding bind(@NonNull View rootView) {
    int id;
    // Each id is set before its lookup, so a break leaves id naming the absent view; for example,
    // a missing mTabLayout is the id reported, and the last two lookups are skipped.
    missingId: {
      id = R.id.mImageViewBackInvitation;
      AppCompatImageView mImageViewBackInvitation = ViewBindings.findChildViewById(rootView, id);
      if (mImageViewBackInvitation == null) {
        break missingId;
      }

      id = R.id.mTabLayout;
      TabLayout mTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (mTabLayout == null) {
        break missingId;
      }

      id = R.id.mTextViewInvitation;
      AppCompatTextView mTextViewInvitation = ViewBindings.findChildViewById(rootView, id);
      if (mTextViewInvitation == null) {
        break missingId;
      }

      id = R.id.mViewPager;
      ViewPager mViewPager = ViewBindings.findChildViewById(rootView, id);
      if (mViewPager == null) {
        break missingId;
      }

      // The root is cast only here, after the four lookups, so a root that is not a
      // ConstraintLayout fails with ClassCastException only once every child was found.
      return new FragmentSettingsInvitationBinding((ConstraintLayout) rootView,
          mImageViewBackInvitation, mTabLayout, mTextViewInvitation, mViewPager);
    }
    // Resolves the int id to its qualified resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
