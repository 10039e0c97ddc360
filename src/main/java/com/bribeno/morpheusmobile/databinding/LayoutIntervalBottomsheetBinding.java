/*
 * Binds the layout_interval_bottomsheet layout to four typed fields under a CoordinatorLayout
 * root: mImageViewBackArrow, mTextViewTitle, a TabLayout and a WrapContentHeightViewPager. Both
 * inflate overloads end in bind, which looks the children up in a fixed order. bind either builds
 * the binding with all four or throws, naming the first ID it could not find.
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

import com.google.android.material.tabs.TabLayout;
import com.bribeno.morpheusmobile.R;
import com.bribeno.morpheusmobile.ui.common.WrapContentHeightViewPager;

public final class LayoutIntervalBottomsheetBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppCompatImageView mImageViewBackArrow;

  @NonNull
  public final AppCompatTextView mTextViewTitle;

  @NonNull
  public final TabLayout myTabLayout;

  /**
   * Typed as WrapContentHeightViewPager, so a view with this ID of any other class makes bind fail
   * with ClassCastException rather than binding it.
   */
  @NonNull
  public final WrapContentHeightViewPager myViewPager;

  private LayoutIntervalBottomsheetBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppCompatImageView mImageViewBackArrow, @NonNull AppCompatTextView mTextViewTitle,
      @NonNull TabLayout myTabLayout, @NonNull WrapContentHeightViewPager myViewPager) {
    this.rootView = rootView;
    this.mImageViewBackArrow = mImageViewBackArrow;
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
  public static LayoutIntervalBottomsheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutIntervalBottomsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the layout root, not parent, is returned; parent must be
    // non-null when attachToParent is true, because addView is then called on it.
    View root = inflater.inflate(R.layout.layout_interval_bottomsheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutIntervalBottomsheetBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup sets id before searching. If both myTabLayout and myViewPager are missing, the
    // search stops at myTabLayout, and only that ID is reported.
    missingId: {
      id = R.id.mImageViewBackArrow;
      AppCompatImageView mImageViewBackArrow = ViewBindings.findChildViewById(rootView, id);
      if (mImageViewBackArrow == null) {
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
      WrapContentHeightViewPager myViewPager = ViewBindings.findChildViewById(rootView, id);
      if (myViewPager == null) {
        break missingId;
      }

      // The cast requires the view passed to bind to be a CoordinatorLayout, otherwise
      // ClassCastException is thrown here after all lookups have passed.
      return new LayoutIntervalBottomsheetBinding((CoordinatorLayout) rootView, mImageViewBackArrow,
          mTextViewTitle, myTabLayout, myViewPager);
    }
    // Converts the failing numeric ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
