/*
 * Binds the layout_interval_settings_bottomsheet layout, exposing mImageViewCloseArrow,
 * mTextViewTitle, a TabLayout and an androidx ViewPager as non-null fields under a
 * CoordinatorLayout root. Both inflate overloads delegate to bind. bind must find all four
 * children, in a fixed order, before a binding is built.
 */
package com.bribeno.morpheusmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.bribeno.morpheusmobile.R;

public final class LayoutIntervalSettingsBottomsheetBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppCompatImageView mImageViewCloseArrow;

  @NonNull
  public final AppCompatTextView mTextViewTitle;

  @NonNull
  public final TabLayout myTabLayout;

  /**
   * Declared as androidx ViewPager, so a view with this ID binds here if it is a ViewPager or any
   * subclass of it.
   */
  @NonNull
  public final ViewPager myViewPager;

  private LayoutIntervalSettingsBottomsheetBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppCompatImageView mImageViewCloseArrow, @NonNull AppCompatTextView mTextViewTitle,
      @NonNull TabLayout myTabLayout, @NonNull ViewPager myViewPager) {
    this.rootView = rootView;
    this.mImageViewCloseArrow = mImageViewCloseArrow;
    this.mTextViewTitle = mTextViewTitle;
    this.myTabLayout = myTabLayout;
    this.myViewPager = myViewPager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutIntervalSettingsBottomsheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutIntervalSettingsBottomsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached by the inflater; with attachToParent true it is added to parent
    // explicitly, so parent must be non-null in that case.
    View root = inflater.inflate(R.layout.layout_interval_settings_bottomsheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutIntervalSettingsBottomsheetBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step records its ID before the search. If mTextViewTitle is absent, the block exits
    // there, and myTabLayout and myViewPager are never looked up.
    missingId: {
      id = R.id.mImageViewCloseArrow;
      AppCompatImageView mImageViewCloseArrow = ViewBindings.findChildViewById(rootView, id);
      if (mImageViewCloseArrow == null) {
        break missingId;
      }

      id = R.id.mTextViewTitle;
      AppCompatTextView mTextViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (mTextViewTitle == null) {
        break missingId;
      }

      id = R.id.myTabLayout;
      TabLayout myTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (myTabLayout == null) {
        break missingId;
      }

      id = R.id.myViewPager;
      ViewPager myViewPager = ViewBindings.findChildViewById(rootView, id);
      if (myViewPager == null) {
        break missingId;
      }

      // The cast requires a CoordinatorLayout root and throws ClassCastException otherwise.
      return new LayoutIntervalSettingsBottomsheetBinding((CoordinatorLayout) rootView,
          mImageViewCloseArrow, mTextViewTitle, myTabLayout, myViewPager);
    }
    // Resolves the failing ID to its resource name so the exception says which view the layout
    // lacked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
