/*
 * Binds the inflated profile layout to typed, non-null fields: its scrolling form, text inputs,
 * image views, title bar and save button. Callers obtain an instance through either inflate
 * overload or by passing an already inflated view to bind. bind resolves eighteen children by id,
 * one after another, stopping at the first absent one and throwing with that id's resource name.
 * parentView is the root itself rather than a searched child. Every field is set once in the
 * private constructor and never reassigned.
 */
package com.bribeno.morpheusmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.bribeno.morpheusmobile.R;

public final class FragmentProfileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout captureImageLayout;

  @NonNull
  public final AppCompatImageView mImageCaptureView;

  @NonNull
  public final AppCompatImageView mImageViewBackProfile;

  @NonNull
  public final AppCompatImageView mImageViewEdit;

  @NonNull
  public final AppCompatImageView mImageViewInfo;

  @NonNull
  public final LinearLayout mLinearEmailForm;

  @NonNull
  public final NestedScrollView mNestedProfileView;

  @NonNull
  public final AppCompatButton mSaveButtonProfile;

  @NonNull
  public final TextInputEditText mTextInputDisplayName;

  @NonNull
  public final TextInputEditText mTextInputEmail;

  @NonNull
  public final TextInputEditText mTextInputFirstName;

  @NonNull
  public final TextInputEditText mTextInputLastName;

  @NonNull
  public final AppCompatTextView mTextViewBirthDate;

  @NonNull
  public final AppCompatTextView mTextViewDeleteAccount;

  @NonNull
  public final AppCompatTextView mTextViewEdit;

  @NonNull
  public final AppCompatTextView mTextViewGender;

  @NonNull
  public final AppCompatTextView mTextViewTitle;

  @NonNull
  public final LinearLayoutCompat mTitleBar;

  @NonNull
  public final ConstraintLayout parentView;

  /**
   * The constructor is private, so bind is the only creator, and every argument reaching it has
   * been checked non-null.
   */
  private FragmentProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout captureImageLayout, @NonNull AppCompatImageView mImageCaptureView,
      @NonNull AppCompatImageView mImageViewBackProfile, @NonNull AppCompatImageView mImageViewEdit,
      @NonNull AppCompatImageView mImageViewInfo, @NonNull LinearLayout mLinearEmailForm,
      @NonNull NestedScrollView mNestedProfileView, @NonNull AppCompatButton mSaveButtonProfile,
      @NonNull TextInputEditText mTextInputDisplayName, @NonNull TextInputEditText mTextInputEmail,
      @NonNull TextInputEditText mTextInputFirstName, @NonNull TextInputEditText mTextInputLastName,
      @NonNull AppCompatTextView mTextViewBirthDate, @NonNull AppCompatTextView mTextViewDeleteAccount,
      @NonNull AppCompatTextView mTextViewEdit, @NonNull AppCompatTextView mTextViewGender,
      @NonNull AppCompatTextView mTextViewTitle, @NonNull LinearLayoutCompat mTitleBar,
      @NonNull ConstraintLayout parentView) {
    this.rootView = rootView;
    this.captureImageLayout = captureImageLayout;
    this.mImageCaptureView = mImageCaptureView;
    this.mImageViewBackProfile = mImageViewBackProfile;
    this.mImageViewEdit = mImageViewEdit;
    this.mImageViewInfo = mImageViewInfo;
    this.mLinearEmailForm = mLinearEmailForm;
    this.mNestedProfileView = mNestedProfileView;
    this.mSaveButtonProfile = mSaveButtonProfile;
    this.mTextInputDisplayName = mTextInputDisplayName;
    this.mTextInputEmail = mTextInputEmail;
    this.mTextInputFirstName = mTextInputFirstName;
    this.mTextInputLastName = mTextInputLastName;
    this.mTextViewBirthDate = mTextViewBirthDate;
    this.mTextViewDeleteAccount = mTextViewDeleteAccount;
    this.mTextViewEdit = mTextViewEdit;
    this.mTextViewGender = mTextViewGender;
    this.mTextViewTitle = mTextViewTitle;
    this.mTitleBar = mTitleBar;
    this.parentView = parentView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is passed as false even when attachToParent is true, so the parent only supplies
    // layout params and the add happens below; attachToParent true therefore needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind only searches beneath the root, so it works the same whether or not the root was just
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup in progress, so after a break it names the first view
    // that came back null. For example, if mTextInputEmail is absent, the lookups from
    // mTextInputFirstName onward never run and the error reports mTextInputEmail.
    int id;
    missingId: {
      id = R.id.captureImageLayout;
      // findChildViewById searches beneath rootView. Its result is cast to each local's declared
      // type, so a view of another class under a matching id throws ClassCastException before the
      // null check.
      FrameLayout captureImageLayout = ViewBindings.findChildViewById(rootView, id);
      if (captureImageLayout == null) {
        break missingId;
      }

      id = R.id.mImageCaptureView;
      AppCompatImageView mImageCaptureView = ViewBindings.findChildViewById(rootView, id);
      if (mImageCaptureView == null) {
        break missingId;
      }

      id = R.id.mImageViewBackProfile;
      AppCompatImageView mImageViewBackProfile = ViewBindings.findChildViewById(rootView, id);
      if (mImageViewBackProfile == null) {
        break missingId;
      }

      id = R.id.mImageViewEdit;
      AppCompatImageView mImageViewEdit = ViewBindings.findChildViewById(rootView, id);
      if (mImageViewEdit == null) {
        break missingId;
      }

      id = R.id.mImageViewInfo;
      AppCompatImageView mImageViewInfo = ViewBindings.findChildViewById(rootView, id);
      if (mImageViewInfo == null) {
        break missingId;
      }

      id = R.id.mLinearEmailForm;
      LinearLayout mLinearEmailForm = ViewBindings.findChildViewById(rootView, id);
      if (mLinearEmailForm == null) {
        break missingId;
      }

      id = R.id.mNestedProfileView;
      NestedScrollView mNestedProfileView = ViewBindings.findChildViewById(rootView, id);
      if (mNestedProfileView == null) {
        break missingId;
      }

      id = R.id.mSaveButtonProfile;
      AppCompatButton mSaveButtonProfile = ViewBindings.findChildViewById(rootView, id);
      if (mSaveButtonProfile == null) {
        break missingId;
      }

      // The four text inputs must be TextInputEditText in the layout; an ordinary EditText under
      // these ids fails the cast.
      id = R.id.mTextInputDisplayName;
      TextInputEditText mTextInputDisplayName = ViewBindings.findChildViewById(rootView, id);
      if (mTextInputDisplayName == null) {
        break missingId;
      }

      id = R.id.mTextInputEmail;
      TextInputEditText mTextInputEmail = ViewBindings.findChildViewById(rootView, id);
      if (mTextInputEmail == null) {
        break missingId;
      }

      id = R.id.mTextInputFirstName;
      TextInputEditText mTextInputFirstName = ViewBindings.findChildViewById(rootView, id);
      if (mTextInputFirstName == null) {
        break missingId;
      }

      id = R.id.mTextInputLastName;
      TextInputEditText mTextInputLastName = ViewBindings.findChildViewById(rootView, id);
      if (mTextInputLastName == null) {
        break missingId;
      }

      id = R.id.mTextViewBirthDate;
      AppCompatTextView mTextViewBirthDate = ViewBindings.findChildViewById(rootView, id);
      if (mTextViewBirthDate == null) {
        break missingId;
      }

      id = R.id.mTextViewDeleteAccount;
      AppCompatTextView mTextViewDeleteAccount = ViewBindings.findChildViewById(rootView, id);
      if (mTextViewDeleteAccount == null) {
        break missingId;
      }

      id = R.id.mTextViewEdit;
      AppCompatTextView mTextViewEdit = ViewBindings.findChildViewById(rootView, id);
      if (mTextViewEdit == null) {
        break missingId;
      }

      id = R.id.mTextViewGender;
      AppCompatTextView mTextViewGender = ViewBindings.findChildViewById(rootView, id);
      if (mTextViewGender == null) {
        break missingId;
      }

      id = R.id.mTextViewTitle;
      AppCompatTextView mTextViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (mTextViewTitle == null) {
        break missingId;
      }

      // This is the last of the eighteen id lookups; any of them returning null skips straight
      // past the constructor call to the error path.
      id = R.id.mTitleBar;
      LinearLayoutCompat mTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (mTitleBar == null) {
        break missingId;
      }

      // The root is cast after all lookups, without updating id, so a root of the wrong class
      // surfaces as ClassCastException rather than the missing-id message.
      ConstraintLayout parentView = (ConstraintLayout) rootView;

      // Reached only when every lookup succeeded; the root is passed twice, as rootView and as
      // parentView.
      return new FragmentProfileBinding((ConstraintLayout) rootView, captureImageLayout,
          mImageCaptureView, mImageViewBackProfile, mImageViewEdit, mImageViewInfo, mLinearEmailForm,
          mNestedProfileView, mSaveButtonProfile, mTextInputDisplayName, mTextInputEmail,
          mTextInputFirstName, mTextInputLastName, mTextViewBirthDate, mTextViewDeleteAccount,
          mTextViewEdit, mTextViewGender, mTextViewTitle, mTitleBar, parentView);
    }
    // getResourceName maps the failed numeric id to its package:type/entry form, so the message
    // shows which view the layout is missing; the NullPointerException is not caught here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
