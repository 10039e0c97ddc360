/*
 * Generated view binding for the authorization web-view layout. inflate builds the layout and
 * hands its root to bind, which finds the WebView by id and keeps it with the root, so callers
 * reach both without calling findViewById again.
 */
package com.bribeno.morpheussdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bribeno.morpheussdk.R;

public final class ActivityAuthorizationWebViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView authorizationWebView;

  private ActivityAuthorizationWebViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebView authorizationWebView) {
    this.rootView = rootView;
    this.authorizationWebView = authorizationWebView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAuthorizationWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAuthorizationWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is never attached here, only given the parent for layout params; it is added
    // afterwards only when attachToParent is true, so parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_authorization_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAuthorizationWebViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.authorizationWebView;
      // If the lookup fails, the labelled block is left and the id's resource name is put into the
      // exception message.
      WebView authorizationWebView = ViewBindings.findChildViewById(rootView, id);
      if (authorizationWebView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws ClassCastException.
      return new ActivityAuthorizationWebViewBinding((ConstraintLayout) rootView,
          authorizationWebView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
