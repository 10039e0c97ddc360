/*
 * Wraps the just_viewpager2 layout, whose root is itself a ViewPager2, in a binding. inflate
 * passes the inflated root to bind, which needs no child lookups.
 */
package com.bribeno.morpheusmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.bribeno.morpheusmobile.R;

public final class JustViewpager2Binding implements ViewBinding {
  @NonNull
  private final ViewPager2 rootView;

  /**
   * Same object as rootView, because bind stores the one cast root in both fields.
   */
  @NonNull
  public final ViewPager2 viewPagerInfinite;

  private JustViewpager2Binding(@NonNull ViewPager2 rootView,
      @NonNull ViewPager2 viewPagerInfinite) {
    this.rootView = rootView;
    this.viewPagerInfinite = viewPagerInfinite;
  }

  @Override
  @NonNull
  public ViewPager2 getRoot() {
    return rootView;
  }

  @NonNull
  public static JustViewpager2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JustViewpager2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.just_viewpager2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JustViewpager2Binding bind(@NonNull View rootView) {
    // Without this check, a null root would pass the cast without error and produce a binding
    // holding nulls.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is any other view type.
    ViewPager2 viewPager2 = (ViewPager2) rootView;

    return new JustViewpager2Binding((ViewPager2) rootView, viewPager2);
  }
}
