/*
 * Gives typed references to the views of the fragment_menu layout so callers can reach them
 * without looking up ids. Both inflate overloads build that layout with the given LayoutInflater
 * and pass its root to bind. bind looks up each required view by id under that root. If every
 * lookup succeeds it hands them all to the private constructor; otherwise it throws, naming the
 * first id it could not find. Because the constructor is reached only after every lookup has
 * succeeded, each field of a returned instance refers to a view that was present, and none of
 * those fields can be reassigned afterwards.
 */
package com.bribeno.morpheusmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bribeno.morpheusmobile.R;
import com.bribeno.morpheusmobile.util.CircleImageView;

/**
 * Instances come only from bind, directly or through inflate, since the constructor is private, so
 * a caller never sees one with a missing view.
 */
public final class FragmentMenuBinding implements ViewBinding {
  /**
   * The layout's top-level view, returned by getRoot. bind casts the view it is given to this
   * type, so a root of any other class fails with ClassCastException before any instance exists.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Typed as a plain View, so bind only checks that something with this id exists and places no
   * requirement on its class.
   */
  @NonNull
  public final View mBottomExtraView;

  /**
   * Despite its name, this is bound as a LinearLayoutCompat, and bind's generic lookup casts to
   * that type on assignment.
   */
  @NonNull
  public final LinearLayoutCompat mConstraintSignout;

  /**
   * A CircleImageView from the app's util package, unlike the other image fields, which are
   * AppCompatImageView.
   */
  @NonNull
  public final CircleImageView mImageProfile;

  /**
   * The image fields come in pairs, one plain and one with an Arrow suffix, for Learning, Logout,
   * Profile, Settings, Support and Sync. Each pair matches a LinearLayoutCompat and an
   * AppCompatTextView of the same word further down.
   */
  @NonNull
  public final AppCompatImageView mImageViewLearning;

  @NonNull
  public final AppCompatImageView mImageViewLearningArrow;

  @NonNull
  public final AppCompatImageView mImageViewLogout;

  @NonNull
  public final AppCompatImageView mImageViewLogoutArrow;

  @NonNull
  public final AppCompatImageView mImageViewProfile;

  @NonNull
  public final AppCompatImageView mImageViewProfileArrow;

  @NonNull
  public final AppCompatImageView mImageViewSettings;

  @NonNull
  public final AppCompatImageView mImageViewSettingsArrow;

  @NonNull
  public final AppCompatImageView mImageViewSupport;

  @NonNull
  public final AppCompatImageView mImageViewSupportArrow;

  @NonNull
  public final AppCompatImageView mImageViewSync;

  @NonNull
  public final AppCompatImageView mImageViewSyncArrow;

  /**
   * The LinearLayoutCompat fields are containers found by id under the root. Being bound here only
   * proves that they exist, not how they are nested in the layout.
   */
  @NonNull
  public final LinearLayoutCompat mLinearActions;

  @NonNull
  public final LinearLayoutCompat mLinearHeader;

  @NonNull
  public final LinearLayoutCompat mLinearLearning;

  @NonNull
  public final LinearLayoutCompat mLinearLogout;

  @NonNull
  public final LinearLayoutCompat mLinearProfile;

  @NonNull
  public final LinearLayoutCompat mLinearSettings;

  @NonNull
  public final LinearLayoutCompat mLinearSupport;

  @NonNull
  public final LinearLayoutCompat mLinearSync;

  @NonNull
  public final LinearLayoutCompat mLinearVersion;

  /**
   * The Age, Height and Weight text views each pair with a field suffixed Value, so label and
   * value can be set separately.
   */
  @NonNull
  public final AppCompatTextView mTextViewAge;

  @NonNull
  public final AppCompatTextView mTextViewAgeValue;

  @NonNull
  public final AppCompatTextView mTextViewHeight;

  @NonNull
  public final AppCompatTextView mTextViewHeightValue;

  @NonNull
  public final AppCompatTextView mTextViewLearning;

  @NonNull
  public final AppCompatTextView mTextViewLogout;

  @NonNull
  public final AppCompatTextView mTextViewManage;

  @NonNull
  public final AppCompatTextView mTextViewMenu;

  @NonNull
  public final AppCompatTextView mTextViewProfile;

  @NonNull
  public final AppCompatTextView mTextViewProfileName;

  @NonNull
  public final AppCompatTextView mTextViewSettings;

  @NonNull
  public final AppCompatTextView mTextViewSupport;

  @NonNull
  public final AppCompatTextView mTextViewSync;

  @NonNull
  public final AppCompatTextView mTextViewWeight;

  @NonNull
  public final AppCompatTextView mTextViewWeightValue;

  /**
   * The last field bind looks up. A layout missing only this view still fails with its id in the
   * message.
   */
  @NonNull
  public final AppCompatTextView mVersionTextView;

  /**
   * Only bind calls this, passing arguments in the same order as the field declarations. Swapping
   * two arguments of the same type would compile but bind the wrong views.
   */
  private FragmentMenuBinding(@NonNull LinearLayoutCompat rootView, @NonNull View mBottomExtraView,
      @NonNull LinearLayoutCompat mConstraintSignout, @NonNull CircleImageView mImageProfile,
      @NonNull AppCompatImageView mImageViewLearning,
      @NonNull AppCompatImageView mImageViewLearningArrow,
      @NonNull AppCompatImageView mImageViewLogout,
      @NonNull AppCompatImageView mImageViewLogoutArrow,
      @NonNull AppCompatImageView mImageViewProfile,
      @NonNull AppCompatImageView mImageViewProfileArrow,
      @NonNull AppCompatImageView mImageViewSettings,
      @NonNull AppCompatImageView mImageViewSettingsArrow,
      @NonNull AppCompatImageView mImageViewSupport,
      @NonNull AppCompatImageView mImageViewSupportArrow,
      @NonNull AppCompatImageView mImageViewSync,
      @NonNull AppCompatImageView mImageViewSyncArrow,
      @NonNull LinearLayoutCompat mLinearActions, @NonNull LinearLayoutCompat mLinearHeader,
      @NonNull LinearLayoutCompat mLinearLearning, @NonNull LinearLayoutCompat mLinearLogout,
      @NonNull LinearLayoutCompat mLinearProfile, @NonNull LinearLayoutCompat mLinearSettings,
      @NonNull LinearLayoutCompat mLinearSupport, @NonNull LinearLayoutCompat mLinearSync,
      @NonNull LinearLayoutCompat mLinearVersion, @NonNull AppCompatTextView mTextViewAge,
      @NonNull AppCompatTextView mTextViewAgeValue, @NonNull AppCompatTextView mTextViewHeight,
      @NonNull AppCompatTextView mTextViewHeightValue,
      @NonNull AppCompatTextView mTextViewLearning, @NonNull AppCompatTextView mTextViewLogout,
      @NonNull AppCompatTextView mTextViewManage, @NonNull AppCompatTextView mTextViewMenu,
      @NonNull AppCompatTextView mTextViewProfile,
      @NonNull AppCompatTextView mTextViewProfileName,
      @NonNull AppCompatTextView mTextViewSettings,
      @NonNull AppCompatTextView mTextViewSupport, @NonNull AppCompatTextView mTextViewSync,
      @NonNull AppCompatTextView mTextViewWeight,
      @NonNull AppCompatTextView mTextViewWeightValue,
      @NonNull AppCompatTextView mVersionTextView) {
    // Plain field assignments with no checks. Non-nullness is ensured by bind before this
    // constructor runs.
    this.rootView = rootView;
    this.mBottomExtraView = mBottomExtraView;
    this.mConstraintSignout = mConstraintSignout;
    this.mImageProfile = mImageProfile;
    this.mImageViewLearning = mImageViewLearning;
    this.mImageViewLearningArrow = mImageViewLearningArrow;
    this.mImageViewLogout = mImageViewLogout;
    this.mImageViewLogoutArrow = mImageViewLogoutArrow;
    this.mImageViewProfile = mImageViewProfile;
    this.mImageViewProfileArrow = mImageViewProfileArrow;
    this.mImageViewSettings = mImageViewSettings;
    this.mImageViewSettingsArrow = mImageViewSettingsArrow;
    this.mImageViewSupport = mImageViewSupport;
    this.mImageViewSupportArrow = mImageViewSupportArrow;
    this.mImageViewSync = mImageViewSync;
    this.mImageViewSyncArrow = mImageViewSyncArrow;
    this.mLinearActions = mLinearActions;
    this.mLinearHeader = mLinearHeader;
    this.mLinearLearning = mLinearLearning;
    this.mLinearLogout = mLinearLogout;
    this.mLinearProfile = mLinearProfile;
    this.mLinearSettings = mLinearSettings;
    this.mLinearSupport = mLinearSupport;
    this.mLinearSync = mLinearSync;
    this.mLinearVersion = mLinearVersion;
    this.mTextViewAge = mTextViewAge;
    this.mTextViewAgeValue = mTextViewAgeValue;
    this.mTextViewHeight = mTextViewHeight;
    this.mTextViewHeightValue = mTextViewHeightValue;
    this.mTextViewLearning = mTextViewLearning;
    this.mTextViewLogout = mTextViewLogout;
    this.mTextViewManage = mTextViewManage;
    this.mTextViewMenu = mTextViewMenu;
    this.mTextViewProfile = mTextViewProfile;
    this.mTextViewProfileName = mTextViewProfileName;
    this.mTextViewSettings = mTextViewSettings;
    this.mTextViewSupport = mTextViewSupport;
    this.mTextViewSync = mTextViewSync;
    this.mTextViewWeight = mTextViewWeight;
    this.mTextViewWeightValue = mTextViewWeightValue;
    this.mVersionTextView = mVersionTextView;
  }

  /**
   * Returns the same object bind received, narrowed to LinearLayoutCompat, as required by the
   * ViewBinding interface.
   */
  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false means the inflater gets no container to derive layout params from,
    // so the root keeps whatever the inflater assigns without a parent.
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, because addView is called on it directly.
   */
  @NonNull
  public static FragmentMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes LayoutInflater return the layout's own root rather
    // than parent. That root is what bind expects. A non-null parent is still used to build layout
    // params for that root.
    View root = inflater.inflate(R.layout.fragment_menu, parent, false);
    // Attaching by hand after inflation keeps root pointing at the layout's top view either way.
    // The view is added at the end of parent's children.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if a view is missing the exception is thrown with the root
    // already attached to parent.
    return bind(root);
  }

  /**
   * Works on a view tree that already exists, such as one inflated elsewhere. rootView must be a
   * LinearLayoutCompat and contain each id below, or this throws.
   */
  @NonNull
  public static FragmentMenuBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Normal flow returns from inside the block. Only a break reaches the code after it, with id
    // still holding the lookup that failed.
    missingId: {
      id = R.id.mBottomExtraView;
      // The result type is inferred from the variable, so a view with the right id but an
      // incompatible class fails with ClassCastException here, not with the missing-id exception.
      View mBottomExtraView = ViewBindings.findChildViewById(rootView, id);
      if (mBottomExtraView == null) {
        break missingId;
      }

      id = R.id.mConstraintSignout;
      LinearLayoutCompat mConstraintSignout = ViewBindings.findChildViewById(rootView, id);
      if (mConstraintSignout == null) {
        break missingId;
      }

      id = R.id.mImageProfile;
      // Lookups run in a fixed order and stop at the first null. With two views missing, only the
      // earlier one in this sequence is reported.
      CircleImageView mImageProfile = ViewBindings.findChildViewById(rootView, id);
      if (mImageProfile == null) {
        break missingId;
      }

      id = R.id.mImageViewLearning;
      AppCompatImageView mImageViewLearning = ViewBindings.findChildViewById(rootView, id);
      if (mImageViewLearning == null) {
        break missingId;
      }

      id = R.id.mImageViewLearningArrow;
      AppCompatImageView mImageViewLearningArrow = ViewBindings.findChildViewById(rootView, id);
      if (mImageViewLearningArrow == null) {
        break missingId;
      }

      id = R.id.mImageViewLogout;
      AppCompatImageView mImageViewLogout = ViewBindings.findChildViewById(rootView, id);
      if (mImageViewLogout == null) {
        break missingId;
      }

      id = R.id.mImageViewLogoutArrow;
      AppCompatImageView mImageViewLogoutArrow = ViewBindings.findChildViewById(rootView, id);
      if (mImageViewLogoutArrow == null) {
        break missingId;
      }

      id = R.id.mImageViewProfile;
      AppCompatImageView mImageViewProfile = ViewBindings.findChildViewById(rootView, id);
      if (mImageViewProfile == null) {
        break missingId;
      }

      id = R.id.mImageViewProfileArrow;
      AppCompatImageView mImageViewProfileArrow = ViewBindings.findChildViewById(rootView, id);
      if (mImageViewProfileArrow == null) {
        break missingId;
      }

      id = R.id.mImageViewSettings;
      AppCompatImageView mImageViewSettings = ViewBindings.findChildViewById(rootView, id);
      if (mImageViewSettings == null) {
        break missingId;
      }

      id = R.id.mImageViewSettingsArrow;
      AppCompatImageView mImageViewSettingsArrow = ViewBindings.findChildViewById(rootView, id);
      if (mImageViewSettingsArrow == null) {
        break missingId;
      }

      id = R.id.mImageViewSupport;
      AppCompatImageView mImageViewSupport = ViewBindings.findChildViewById(rootView, id);
      if (mImageViewSupport == null) {
        break missingId;
      }

      id = R.id.mImageViewSupportArrow;
      AppCompatImageView mImageViewSupportArrow = ViewBindings.findChildViewById(rootView, id);
      if (mImageViewSupportArrow == null) {
        break missingId;
      }

      id = R.id.mImageViewSync;
      AppCompatImageView mImageViewSync = ViewBindings.findChildViewById(rootView, id);
      if (mImageViewSync == null) {
        break missingId;
      }

      id = R.id.mImageViewSyncArrow;
      AppCompatImageView mImageViewSyncArrow = ViewBindings.findChildViewById(rootView, id);
      if (mImageViewSyncArrow == null) {
        break missingId;
      }

      // Containers are looked up after all images, so a missing image id is reported even when a
      // container is also absent.
      id = R.id.mLinearActions;
      LinearLayoutCompat mLinearActions = ViewBindings.findChildViewById(rootView, id);
      if (mLinearActions == null) {
        break missingId;
      }

      id = R.id.mLinearHeader;
      LinearLayoutCompat mLinearHeader = ViewBindings.findChildViewById(rootView, id);
      if (mLinearHeader == null) {
        break missingId;
      }

      id = R.id.mLinearLearning;
      LinearLayoutCompat mLinearLearning = ViewBindings.findChildViewById(rootView, id);
      if (mLinearLearning == null) {
        break missingId;
      }

      id = R.id.mLinearLogout;
      LinearLayoutCompat mLinearLogout = ViewBindings.findChildViewById(rootView, id);
      if (mLinearLogout == null) {
        break missingId;
      }

      id = R.id.mLinearProfile;
      LinearLayoutCompat mLinearProfile = ViewBindings.findChildViewById(rootView, id);
      if (mLinearProfile == null) {
        break missingId;
      }

      id = R.id.mLinearSettings;
      LinearLayoutCompat mLinearSettings = ViewBindings.findChildViewById(rootView, id);
      if (mLinearSettings == null) {
        break missingId;
      }

      id = R.id.mLinearSupport;
      LinearLayoutCompat mLinearSupport = ViewBindings.findChildViewById(rootView, id);
      if (mLinearSupport == null) {
        break missingId;
      }

      id = R.id.mLinearSync;
      LinearLayoutCompat mLinearSync = ViewBindings.findChildViewById(rootView, id);
      if (mLinearSync == null) {
        break missingId;
      }

      id = R.id.mLinearVersion;
      LinearLayoutCompat mLinearVersion = ViewBindings.findChildViewById(rootView, id);
      if (mLinearVersion == null) {
        break missingId;
      }

      // The text view lookups repeat the same check-and-break pattern. Adding a view to the
      // binding needs a new id assignment, lookup and null check here, plus a field, a constructor
      // parameter and an argument below.
      id = R.id.mTextViewAge;
      AppCompatTextView mTextViewAge = ViewBindings.findChildViewById(rootView, id);
      if (mTextViewAge == null) {
        break missingId;
      }

      id = R.id.mTextViewAgeValue;
      AppCompatTextView mTextViewAgeValue = ViewBindings.findChildViewById(rootView, id);
      if (mTextViewAgeValue == null) {
        break missingId;
      }

      id = R.id.mTextViewHeight;
      AppCompatTextView mTextViewHeight = ViewBindings.findChildViewById(rootView, id);
      if (mTextViewHeight == null) {
        break missingId;
      }

      id = R.id.mTextViewHeightValue;
      AppCompatTextView mTextViewHeightValue = ViewBindings.findChildViewById(rootView, id);
      if (mTextViewHeightValue == null) {
        break missingId;
      }

      id = R.id.mTextViewLearning;
      AppCompatTextView mTextViewLearning = ViewBindings.findChildViewById(rootView, id);
      if (mTextViewLearning == null) {
        break missingId;
      }

      id = R.id.mTextViewLogout;
      AppCompatTextView mTextViewLogout = ViewBindings.findChildViewById(rootView, id);
      if (mTextViewLogout == null) {
        break missingId;
      }

      id = R.id.mTextViewManage;
      AppCompatTextView mTextViewManage = ViewBindings.findChildViewById(rootView, id);
      if (mTextViewManage == null) {
        break missingId;
      }

      id = R.id.mTextViewMenu;
      AppCompatTextView mTextViewMenu = ViewBindings.findChildViewById(rootView, id);
      if (mTextViewMenu == null) {
        break missingId;
      }

      id = R.id.mTextViewProfile;
      AppCompatTextView mTextViewProfile = ViewBindings.findChildViewById(rootView, id);
      if (mTextViewProfile == null) {
        break missingId;
      }

      id = R.id.mTextViewProfileName;
      AppCompatTextView mTextViewProfileName = ViewBindings.findChildViewById(rootView, id);
      if (mTextViewProfileName == null) {
        break missingId;
      }

      id = R.id.mTextViewSettings;
      AppCompatTextView mTextViewSettings = ViewBindings.findChildViewById(rootView, id);
      if (mTextViewSettings == null) {
        break missingId;
      }

      id = R.id.mTextViewSupport;
      AppCompatTextView mTextViewSupport = ViewBindings.findChildViewById(rootView, id);
      if (mTextViewSupport == null) {
        break missingId;
      }

      id = R.id.mTextViewSync;
      AppCompatTextView mTextViewSync = ViewBindings.findChildViewById(rootView, id);
      if (mTextViewSync == null) {
        break missingId;
      }

      id = R.id.mTextViewWeight;
      AppCompatTextView mTextViewWeight = ViewBindings.findChildViewById(rootView, id);
      if (mTextViewWeight == null) {
        break missingId;
      }

      id = R.id.mTextViewWeightValue;
      AppCompatTextView mTextViewWeightValue = ViewBindings.findChildViewById(rootView, id);
      if (mTextViewWeightValue == null) {
        break missingId;
      }

      // If this last lookup succeeds, every local below is known to be non-null.
      id = R.id.mVersionTextView;
      AppCompatTextView mVersionTextView = ViewBindings.findChildViewById(rootView, id);
      if (mVersionTextView == null) {
        break missingId;
      }

      // The locals are only in scope inside the labeled block, which is why the constructor call
      // sits here rather than after it.
      return new FragmentMenuBinding((LinearLayoutCompat) rootView, mBottomExtraView,
          mConstraintSignout, mImageProfile, mImageViewLearning, mImageViewLearningArrow,
          mImageViewLogout, mImageViewLogoutArrow, mImageViewProfile, mImageViewProfileArrow,
          mImageViewSettings, mImageViewSettingsArrow, mImageViewSupport, mImageViewSupportArrow,
          mImageViewSync, mImageViewSyncArrow, mLinearActions, mLinearHeader, mLinearLearning,
          mLinearLogout, mLinearProfile, mLinearSettings, mLinearSupport, mLinearSync,
          mLinearVersion, mTextViewAge, mTextViewAgeValue, mTextViewHeight, mTextViewHeightValue,
          mTextViewLearning, mTextViewLogout, mTextViewManage, mTextViewMenu, mTextViewProfile,
          mTextViewProfileName, mTextViewSettings, mTextViewSupport, mTextViewSync, mTextViewWeight,
          mTextViewWeightValue, mVersionTextView);
    }
    // getResourceName turns the numeric id into the package:type/entry form. For example, a
    // missing mLinearSync gives a name ending in ":id/mLinearSync".
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported by throwing rather than returning null, so callers of bind and
    // inflate never receive a partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
