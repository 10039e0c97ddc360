/*
 * Binds the common web view layout to five typed children: a LinearLayoutCompat, an
 * AppCompatImageView, an AppCompatTextView, a ProgressBar and a WebView. inflate builds the tree
 * and passes its root to bind. bind finds each child by id and builds the binding only when all
 * five are present. Otherwise it throws a NullPointerException carrying the first missing id's
 * resource name.
 */
package com.bribeno.morpheusmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bribeno.morpheusmobile.R;

public final class FragmentCommonWebviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as AppCompatImageView, so the layout must use that class or a subclass for this id. A
   * different view class makes the assignment in bind throw ClassCastException.
   */
  @NonNull
  public final AppCompatImageView mImageViewBack;

  @NonNull
  public final ProgressBar mProgressWeb;

  @NonNull
  public final AppCompatTextView mTextViewTitle;

  @NonNull
  public final LinearLayoutCompat mTitleBar;

  /**
   * The WebView is only located here. No settings, client or URL are applied, so whoever holds the
   * binding must configure it.
   */
  @NonNull
  public final WebView mWebView;

  private FragmentCommonWebviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView mImageViewBack, @NonNull ProgressBar mProgressWeb,
      @NonNull AppCompatTextView mTextViewTitle, @NonNull LinearLayoutCompat mTitleBar,
      @NonNull WebView mWebView) {
    this.rootView = rootView;
    this.mImageViewBack = mImageViewBack;
    this.mProgressWeb = mProgressWeb;
    this.mTextViewTitle = mTextViewTitle;
    this.mTitleBar = mTitleBar;
    this.mWebView = mWebView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCommonWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to resolve the root's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCommonWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout's root and not the parent. The
    // parent is only used for layout params.
    View root = inflater.inflate(R.layout.fragment_common_webview, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCommonWebviewBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view is reported by name.
    int id;
    // Lookups stop at the first null in field order. If the title text and the WebView are both
    // missing, only mTextViewTitle is reported.
    missingId: {
      id = R.id.mImageViewBack;
      AppCompatImageView mImageViewBack = ViewBindings.findChildViewById(rootView, id);
      if (mImageViewBack == null) {
        break missingId;
      }

      id = R.id.mProgressWeb;
      ProgressBar mProgressWeb = ViewBindings.findChildViewById(rootView, id);
      if (mProgressWeb == null) {
        break missingId;
      }

      id = R.id.mTextViewTitle;
      AppCompatTextView mTextViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (mTextViewTitle == null) {
        break missingId;
      }

      id = R.id.mTitleBar;
      LinearLayoutCompat mTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (mTitleBar == null) {
        break missingId;
      }

      id = R.id.mWebView;
      WebView mWebView = ViewBindings.findChildViewById(rootView, id);
      if (mWebView == null) {
        break missingId;
      }

      // Reached only after all five lookups succeeded. The cast requires a ConstraintLayout root.
      return new FragmentCommonWebviewBinding((ConstraintLayout) rootView, mImageViewBack,
          mProgressWeb, mTextViewTitle, mTitleBar, mWebView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
