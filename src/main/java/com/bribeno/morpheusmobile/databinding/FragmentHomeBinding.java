/*
 * Holds typed references to the views of the fragment_home layout, so callers reach them as fields
 * instead of repeating id lookups. inflate turns the layout resource into a view tree, attaches it
 * to a parent if asked, and hands the root to bind. bind searches that tree for every required id
 * and wraps the two included dialog layouts in their own binding objects. Only when every view is
 * found does bind call the private constructor; a single absent id ends bind with a
 * NullPointerException naming that id. Because of this, a built instance never holds a null field,
 * and each final field is set exactly once.
 */
package com.bribeno.morpheusmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.CombinedChart;
import com.bribeno.morpheusmobile.R;
import com.bribeno.morpheusmobile.ui.common.LoadingGaugeMinor;
import com.bribeno.morpheusmobile.ui.rangeview.RangeView;

/**
 * Meets the ViewBinding contract through getRoot and offers no setters, so binding a different
 * tree means building a new instance through inflate or bind.
 */
public final class FragmentHomeBinding implements ViewBinding {
  /**
   * Kept private, unlike the child fields, and exposed only through getRoot; it is typed
   * CoordinatorLayout because bind casts the root to that class before construction.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * A child RelativeLayout found by the fragment_home id below the root, not the root itself; the
   * root is stored separately in rootView.
   */
  @NonNull
  public final RelativeLayout fragmentHome;

  @NonNull
  public final RelativeLayout homeChart;

  /**
   * Not a view but a nested binding object that bind builds from the included view, so the
   * dialog's own children are reached through this object's fields rather than through this class.
   */
  @NonNull
  public final HrProfilesDialogBinding hrProfilesDialog;

  /**
   * Declared as a plain View, so callers get only View methods here without a cast, and bind
   * accepts any View subclass carrying this id.
   */
  @NonNull
  public final View mBottomExtraView;

  @NonNull
  public final AppCompatButton mButtonRecoveryTest;

  @NonNull
  public final ConstraintLayout mConstraintLogoContainer;

  @NonNull
  public final FrameLayout mDimFrameContainer;

  @NonNull
  public final View mDividerTopSection;

  @NonNull
  public final View mDividerTopSection1;

  /**
   * Two separate LinearLayoutCompat fields with different ids; each needs its own id in the
   * layout, or bind stops at whichever one is absent first.
   */
  @NonNull
  public final LinearLayoutCompat mExpandingContent;

  @NonNull
  public final LinearLayoutCompat mExpandingContentMiddle;

  @NonNull
  public final View mExtraView1;

  @NonNull
  public final FrameLayout mImageAnimationContainer;

  /**
   * The image view fields are typed AppCompatImageView, so the layout elements behind these ids
   * must be that class or a subclass, or the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final AppCompatImageView mImageView;

  @NonNull
  public final AppCompatImageView mImageViewCalendar;

  @NonNull
  public final AppCompatImageView mImageViewDropIcon;

  @NonNull
  public final AppCompatImageView mImageViewUpdateSection;

  @NonNull
  public final AppCompatImageView mImageViewUpdateSectionTraining;

  /**
   * The field name follows the id resource spelling exactly; renaming the id in the layout renames
   * this field and every caller that uses it.
   */
  @NonNull
  public final LinearLayoutCompat mLinearCalender;

  @NonNull
  public final LinearLayoutCompat mLinearDynamicHeight;

  @NonNull
  public final LinearLayoutCompat mLinearExpandSection;

  @NonNull
  public final LinearLayoutCompat mLinearExpandSectionTraining;

  @NonNull
  public final LinearLayoutCompat mLinearMiddleSection;

  /**
   * Declared and looked up as a ConstraintLayout, whatever its name suggests; code that uses it
   * should treat it by that type.
   */
  @NonNull
  public final ConstraintLayout mLinearMorpheusLogo;

  @NonNull
  public final LinearLayoutCompat mLinearTopBottomSection;

  @NonNull
  public final LinearLayoutCompat mLinearTopSection;

  @NonNull
  public final LinearLayoutCompat mLinearTopTopSection;

  @NonNull
  public final AppCompatImageView mRecoveryIcon;

  /**
   * A NestedScrollView from androidx core; like the other fields it is only a reference into the
   * inflated tree, so changes made through it show up in the live layout.
   */
  @NonNull
  public final NestedScrollView mScrollContainer;

  /**
   * The text fields are AppCompatTextView references; bind only finds them, and sets no text or
   * state.
   */
  @NonNull
  public final AppCompatTextView mTextViewActivity;

  @NonNull
  public final AppCompatTextView mTextViewActivityValue;

  @NonNull
  public final AppCompatTextView mTextViewAvgContent;

  @NonNull
  public final AppCompatTextView mTextViewAvgContentForWeekly;

  @NonNull
  public final AppCompatTextView mTextViewCurrentDate;

  @NonNull
  public final AppCompatTextView mTextViewHRV;

  @NonNull
  public final AppCompatTextView mTextViewHRVValue;

  @NonNull
  public final AppCompatTextView mTextViewMorpheus;

  @NonNull
  public final AppCompatTextView mTextViewRecovery;

  @NonNull
  public final AppCompatTextView mTextViewRecoveryPercentageValue;

  @NonNull
  public final AppCompatTextView mTextViewRecoveryValue;

  @NonNull
  public final AppCompatTextView mTextViewSleep;

  @NonNull
  public final AppCompatTextView mTextViewSleepValue;

  @NonNull
  public final AppCompatTextView mTextViewToday;

  /**
   * Four ConstraintLayout fields share this naming pattern; each is looked up and checked on its
   * own, so they may sit anywhere under the root.
   */
  @NonNull
  public final ConstraintLayout mTrackActivitySection;

  @NonNull
  public final ConstraintLayout mTrackHRVSection;

  @NonNull
  public final ConstraintLayout mTrackRecoverySection;

  @NonNull
  public final ConstraintLayout mTrackSleepSection;

  /**
   * RangeView is a view class from this app's own ui.rangeview package; its constructor runs
   * during inflation, not in bind, which only locates the instance.
   */
  @NonNull
  public final RangeView mWeeklyOverload;

  @NonNull
  public final RangeView mWeeklyRecovery;

  @NonNull
  public final RangeView mWeeklyTrain;

  /**
   * LoadingGaugeMinor comes from this app's ui.common package and, like RangeView, must be the
   * class named in the layout for the cast in bind to succeed.
   */
  @NonNull
  public final LoadingGaugeMinor recoveryGaugeHome;

  /**
   * Second nested binding, built the same way as hrProfilesDialog from its included view.
   */
  @NonNull
  public final RecoveryNotesDialogBinding recoveryNotesDialog;

  /**
   * CombinedChart and BarChart come from the charting library imported above; these fields hand
   * callers the chart instances already placed in the layout.
   */
  @NonNull
  public final CombinedChart trackActivityCaloriesChart;

  @NonNull
  public final RadioButton trackActivityCaloriesChartBtn;

  @NonNull
  public final LinearLayout trackActivityCaloriesChartLayout;

  /**
   * Named as a buttons layout but declared as a RadioGroup, so RadioGroup methods are available on
   * it directly.
   */
  @NonNull
  public final RadioGroup trackActivityChartButtonsLayout;

  @NonNull
  public final RelativeLayout trackActivityChartLayout;

  @NonNull
  public final CombinedChart trackActivityMilesChart;

  @NonNull
  public final RadioButton trackActivityMilesChartBtn;

  @NonNull
  public final LinearLayout trackActivityMilesChartLayout;

  @NonNull
  public final CombinedChart trackActivityStepsChart;

  @NonNull
  public final RadioButton trackActivityStepsChartBtn;

  @NonNull
  public final LinearLayout trackActivityStepsChartLayout;

  @NonNull
  public final RadioGroup trackAvghrChartButtonsLayout;

  @NonNull
  public final RelativeLayout trackAvghrChartLayout;

  @NonNull
  public final RadioButton trackAvghrHistoryChartBtn;

  @NonNull
  public final LinearLayout trackAvghrHistoryLayout;

  @NonNull
  public final CombinedChart trackAvghrProfileChart;

  @NonNull
  public final RadioButton trackAvghrProfileChartBtn;

  @NonNull
  public final LinearLayout trackAvghrProfileChartLayout;

  /**
   * The only BarChart field; every other chart field is a CombinedChart, so changing this
   * element's class in the layout needs a matching change to this field, to bind and to the
   * constructor.
   */
  @NonNull
  public final BarChart trackAvghrZonesChart;

  @NonNull
  public final RadioButton trackAvghrZonesChartBtn;

  @NonNull
  public final LinearLayout trackAvghrZonesChartLayout;

  /**
   * Chart, RadioButton and LinearLayout fields come in sets sharing a name stem; each member of a
   * set is still looked up and checked independently.
   */
  @NonNull
  public final CombinedChart trackHrvAvghrChart;

  @NonNull
  public final RadioButton trackHrvAvghrChartBtn;

  @NonNull
  public final LinearLayout trackHrvAvghrChartLayout;

  @NonNull
  public final CombinedChart trackHrvChart;

  @NonNull
  public final RadioGroup trackHrvChartButtonsLayout;

  @NonNull
  public final RelativeLayout trackHrvChartLayout;

  @NonNull
  public final RadioButton trackHrvMainChartBtn;

  @NonNull
  public final LinearLayout trackHrvMainChartLayout;

  /**
   * Chart field for the recovery group, which also has a RadioGroup, two RadioButtons and two
   * LinearLayouts under related ids.
   */
  @NonNull
  public final CombinedChart trackRecoveryChart;

  @NonNull
  public final RadioGroup trackRecoveryChartButtonsLayout;

  @NonNull
  public final RelativeLayout trackRecoveryChartLayout;

  @NonNull
  public final RadioButton trackRecoveryNotesChartBtn;

  @NonNull
  public final LinearLayout trackRecoveryNotesLayout;

  @NonNull
  public final RadioButton trackRecoveryPercentageChartBtn;

  @NonNull
  public final LinearLayout trackRecoveryPercentageLayout;

  /**
   * The sleep group has a RelativeLayout, a chart, one RadioButton and one LinearLayout, but no
   * RadioGroup field of its own.
   */
  @NonNull
  public final RelativeLayout trackSleepChartLayout;

  @NonNull
  public final CombinedChart trackSleepHoursChart;

  @NonNull
  public final RadioButton trackSleepHoursChartBtn;

  /**
   * Last field; its position in the field list matches its position in both the constructor
   * parameters and the lookup order in bind.
   */
  @NonNull
  public final LinearLayout trackSleepHoursChartLayout;

  /**
   * Private, so bind is the only way to create an instance, and every argument has already passed
   * bind's null check. Arguments are matched by position, and many share a type (for example all
   * the chart LinearLayouts), so swapping two same-typed arguments still compiles but binds the
   * wrong view to a field.
   */
  private FragmentHomeBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RelativeLayout fragmentHome, @NonNull RelativeLayout homeChart,
      @NonNull HrProfilesDialogBinding hrProfilesDialog, @NonNull View mBottomExtraView,
      @NonNull AppCompatButton mButtonRecoveryTest,
      @NonNull ConstraintLayout mConstraintLogoContainer, @NonNull FrameLayout mDimFrameContainer,
      @NonNull View mDividerTopSection, @NonNull View mDividerTopSection1,
      @NonNull LinearLayoutCompat mExpandingContent,
      @NonNull LinearLayoutCompat mExpandingContentMiddle, @NonNull View mExtraView1,
      @NonNull FrameLayout mImageAnimationContainer, @NonNull AppCompatImageView mImageView,
      @NonNull AppCompatImageView mImageViewCalendar,
      @NonNull AppCompatImageView mImageViewDropIcon,
      @NonNull AppCompatImageView mImageViewUpdateSection,
      @NonNull AppCompatImageView mImageViewUpdateSectionTraining,
      @NonNull LinearLayoutCompat mLinearCalender,
      @NonNull LinearLayoutCompat mLinearDynamicHeight,
      @NonNull LinearLayoutCompat mLinearExpandSection,
      @NonNull LinearLayoutCompat mLinearExpandSectionTraining,
      @NonNull LinearLayoutCompat mLinearMiddleSection,
      @NonNull ConstraintLayout mLinearMorpheusLogo,
      @NonNull LinearLayoutCompat mLinearTopBottomSection,
      @NonNull LinearLayoutCompat mLinearTopSection, @NonNull LinearLayoutCompat mLinearTopTopSection,
      @NonNull AppCompatImageView mRecoveryIcon, @NonNull NestedScrollView mScrollContainer,
      @NonNull AppCompatTextView mTextViewActivity,
      @NonNull AppCompatTextView mTextViewActivityValue,
      @NonNull AppCompatTextView mTextViewAvgContent,
      @NonNull AppCompatTextView mTextViewAvgContentForWeekly,
      @NonNull AppCompatTextView mTextViewCurrentDate,
      @NonNull AppCompatTextView mTextViewHRV, @NonNull AppCompatTextView mTextViewHRVValue,
      @NonNull AppCompatTextView mTextViewMorpheus, @NonNull AppCompatTextView mTextViewRecovery,
      @NonNull AppCompatTextView mTextViewRecoveryPercentageValue,
      @NonNull AppCompatTextView mTextViewRecoveryValue, @NonNull AppCompatTextView mTextViewSleep,
      @NonNull AppCompatTextView mTextViewSleepValue, @NonNull AppCompatTextView mTextViewToday,
      @NonNull ConstraintLayout mTrackActivitySection,
      @NonNull ConstraintLayout mTrackHRVSection,
      @NonNull ConstraintLayout mTrackRecoverySection,
      @NonNull ConstraintLayout mTrackSleepSection, @NonNull RangeView mWeeklyOverload,
      @NonNull RangeView mWeeklyRecovery, @NonNull RangeView mWeeklyTrain,
      @NonNull LoadingGaugeMinor recoveryGaugeHome,
      @NonNull RecoveryNotesDialogBinding recoveryNotesDialog,
      @NonNull CombinedChart trackActivityCaloriesChart,
      @NonNull RadioButton trackActivityCaloriesChartBtn,
      @NonNull LinearLayout trackActivityCaloriesChartLayout,
      @NonNull RadioGroup trackActivityChartButtonsLayout,
      @NonNull RelativeLayout trackActivityChartLayout,
      @NonNull CombinedChart trackActivityMilesChart,
      @NonNull RadioButton trackActivityMilesChartBtn,
      @NonNull LinearLayout trackActivityMilesChartLayout,
      @NonNull CombinedChart trackActivityStepsChart,
      @NonNull RadioButton trackActivityStepsChartBtn,
      @NonNull LinearLayout trackActivityStepsChartLayout,
      @NonNull RadioGroup trackAvghrChartButtonsLayout,
      @NonNull RelativeLayout trackAvghrChartLayout,
      @NonNull RadioButton trackAvghrHistoryChartBtn,
      @NonNull LinearLayout trackAvghrHistoryLayout,
      @NonNull CombinedChart trackAvghrProfileChart,
      @NonNull RadioButton trackAvghrProfileChartBtn,
      @NonNull LinearLayout trackAvghrProfileChartLayout,
      @NonNull BarChart trackAvghrZonesChart,
      @NonNull RadioButton trackAvghrZonesChartBtn,
      @NonNull LinearLayout trackAvghrZonesChartLayout,
      @NonNull CombinedChart trackHrvAvghrChart,
      @NonNull RadioButton trackHrvAvghrChartBtn,
      @NonNull LinearLayout trackHrvAvghrChartLayout,
      @NonNull CombinedChart trackHrvChart,
      @NonNull RadioGroup trackHrvChartButtonsLayout, @NonNull RelativeLayout trackHrvChartLayout,
      @NonNull RadioButton trackHrvMainChartBtn, @NonNull LinearLayout trackHrvMainChartLayout,
      @NonNull CombinedChart trackRecoveryChart,
      @NonNull RadioGroup trackRecoveryChartButtonsLayout,
      @NonNull RelativeLayout trackRecoveryChartLayout,
      @NonNull RadioButton trackRecoveryNotesChartBtn,
      @NonNull LinearLayout trackRecoveryNotesLayout,
      @NonNull RadioButton trackRecoveryPercentageChartBtn,
      @NonNull LinearLayout trackRecoveryPercentageLayout,
      @NonNull RelativeLayout trackSleepChartLayout,
      @NonNull CombinedChart trackSleepHoursChart,
      @NonNull RadioButton trackSleepHoursChartBtn,
      @NonNull LinearLayout trackSleepHoursChartLayout) {
    // Only copies references; no view is searched or changed here, so construction cannot fail
    // once bind has reached this call.
    this.rootView = rootView;
    this.fragmentHome = fragmentHome;
    this.homeChart = homeChart;
    // Stores the nested binding object made in bind, not the included view that bind found.
    this.hrProfilesDialog = hrProfilesDialog;
    this.mBottomExtraView = mBottomExtraView;
    this.mButtonRecoveryTest = mButtonRecoveryTest;
    this.mConstraintLogoContainer = mConstraintLogoContainer;
    this.mDimFrameContainer = mDimFrameContainer;
    this.mDividerTopSection = mDividerTopSection;
    this.mDividerTopSection1 = mDividerTopSection1;
    this.mExpandingContent = mExpandingContent;
    this.mExpandingContentMiddle = mExpandingContentMiddle;
    this.mExtraView1 = mExtraView1;
    this.mImageAnimationContainer = mImageAnimationContainer;
    this.mImageView = mImageView;
    this.mImageViewCalendar = mImageViewCalendar;
    this.mImageViewDropIcon = mImageViewDropIcon;
    this.mImageViewUpdateSection = mImageViewUpdateSection;
    this.mImageViewUpdateSectionTraining = mImageViewUpdateSectionTraining;
    this.mLinearCalender = mLinearCalender;
    this.mLinearDynamicHeight = mLinearDynamicHeight;
    this.mLinearExpandSection = mLinearExpandSection;
    this.mLinearExpandSectionTraining = mLinearExpandSectionTraining;
    this.mLinearMiddleSection = mLinearMiddleSection;
    this.mLinearMorpheusLogo = mLinearMorpheusLogo;
    this.mLinearTopBottomSection = mLinearTopBottomSection;
    this.mLinearTopSection = mLinearTopSection;
    this.mLinearTopTopSection = mLinearTopTopSection;
    this.mRecoveryIcon = mRecoveryIcon;
    this.mScrollContainer = mScrollContainer;
    this.mTextViewActivity = mTextViewActivity;
    this.mTextViewActivityValue = mTextViewActivityValue;
    this.mTextViewAvgContent = mTextViewAvgContent;
    this.mTextViewAvgContentForWeekly = mTextViewAvgContentForWeekly;
    this.mTextViewCurrentDate = mTextViewCurrentDate;
    this.mTextViewHRV = mTextViewHRV;
    this.mTextViewHRVValue = mTextViewHRVValue;
    this.mTextViewMorpheus = mTextViewMorpheus;
    this.mTextViewRecovery = mTextViewRecovery;
    this.mTextViewRecoveryPercentageValue = mTextViewRecoveryPercentageValue;
    this.mTextViewRecoveryValue = mTextViewRecoveryValue;
    this.mTextViewSleep = mTextViewSleep;
    this.mTextViewSleepValue = mTextViewSleepValue;
    this.mTextViewToday = mTextViewToday;
    this.mTrackActivitySection = mTrackActivitySection;
    this.mTrackHRVSection = mTrackHRVSection;
    this.mTrackRecoverySection = mTrackRecoverySection;
    this.mTrackSleepSection = mTrackSleepSection;
    // The three RangeView arguments arrive in the same order as the lookups in bind; keeping those
    // orders matched keeps each field pointing at the view its id names.
    this.mWeeklyOverload = mWeeklyOverload;
    this.mWeeklyRecovery = mWeeklyRecovery;
    this.mWeeklyTrain = mWeeklyTrain;
    this.recoveryGaugeHome = recoveryGaugeHome;
    this.recoveryNotesDialog = recoveryNotesDialog;
    this.trackActivityCaloriesChart = trackActivityCaloriesChart;
    this.trackActivityCaloriesChartBtn = trackActivityCaloriesChartBtn;
    this.trackActivityCaloriesChartLayout = trackActivityCaloriesChartLayout;
    this.trackActivityChartButtonsLayout = trackActivityChartButtonsLayout;
    this.trackActivityChartLayout = trackActivityChartLayout;
    this.trackActivityMilesChart = trackActivityMilesChart;
    this.trackActivityMilesChartBtn = trackActivityMilesChartBtn;
    this.trackActivityMilesChartLayout = trackActivityMilesChartLayout;
    this.trackActivityStepsChart = trackActivityStepsChart;
    this.trackActivityStepsChartBtn = trackActivityStepsChartBtn;
    this.trackActivityStepsChartLayout = trackActivityStepsChartLayout;
    this.trackAvghrChartButtonsLayout = trackAvghrChartButtonsLayout;
    this.trackAvghrChartLayout = trackAvghrChartLayout;
    this.trackAvghrHistoryChartBtn = trackAvghrHistoryChartBtn;
    this.trackAvghrHistoryLayout = trackAvghrHistoryLayout;
    this.trackAvghrProfileChart = trackAvghrProfileChart;
    this.trackAvghrProfileChartBtn = trackAvghrProfileChartBtn;
    this.trackAvghrProfileChartLayout = trackAvghrProfileChartLayout;
    this.trackAvghrZonesChart = trackAvghrZonesChart;
    this.trackAvghrZonesChartBtn = trackAvghrZonesChartBtn;
    this.trackAvghrZonesChartLayout = trackAvghrZonesChartLayout;
    this.trackHrvAvghrChart = trackHrvAvghrChart;
    this.trackHrvAvghrChartBtn = trackHrvAvghrChartBtn;
    this.trackHrvAvghrChartLayout = trackHrvAvghrChartLayout;
    this.trackHrvChart = trackHrvChart;
    this.trackHrvChartButtonsLayout = trackHrvChartButtonsLayout;
    this.trackHrvChartLayout = trackHrvChartLayout;
    this.trackHrvMainChartBtn = trackHrvMainChartBtn;
    this.trackHrvMainChartLayout = trackHrvMainChartLayout;
    this.trackRecoveryChart = trackRecoveryChart;
    this.trackRecoveryChartButtonsLayout = trackRecoveryChartButtonsLayout;
    this.trackRecoveryChartLayout = trackRecoveryChartLayout;
    this.trackRecoveryNotesChartBtn = trackRecoveryNotesChartBtn;
    this.trackRecoveryNotesLayout = trackRecoveryNotesLayout;
    this.trackRecoveryPercentageChartBtn = trackRecoveryPercentageChartBtn;
    this.trackRecoveryPercentageLayout = trackRecoveryPercentageLayout;
    this.trackSleepChartLayout = trackSleepChartLayout;
    this.trackSleepHoursChart = trackSleepHoursChart;
    this.trackSleepHoursChartBtn = trackSleepHoursChartBtn;
    this.trackSleepHoursChartLayout = trackSleepHoursChartLayout;
  }

  /**
   * Returns the same root instance on every call; the tree is neither copied nor re-inflated. The
   * CoordinatorLayout return type narrows the View type declared by ViewBinding.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, LayoutInflater has nothing to build layout params from, so layout attributes
   * on the XML root are not applied; use the three-argument form when they matter.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the guard in the three-argument form never
    // reaches addView on this path.
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; passing true with a null parent makes
   * the addView call throw a NullPointerException.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root from it, while
    // attachToRoot false makes inflate return the layout's own root instead of the parent, which
    // is the view bind needs.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    // Attaching is done by hand after inflating, so the view returned above stays the layout root.
    // Because this runs before bind, a failure in bind leaves the view already added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Every path through inflate ends here, so a layout missing a required id fails with the same
    // exception whether inflated or bound directly.
    return bind(root);
  }

  /**
   * Public so a view tree inflated elsewhere can be wrapped. rootView must itself be a
   * CoordinatorLayout and must contain every required id below it, or this throws.
   */
  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by resource name.
    int id;
    // A successful pass returns from inside the block, so the code after the block runs only when
    // a break reports a missing view.
    missingId: {
      id = R.id.fragment_home;
      // findChildViewById searches the root's children and their descendants, not the root itself.
      // Its return type is inferred from the variable, so a view with this id but of another class
      // fails with a ClassCastException at this assignment rather than with the missing-view
      // message.
      RelativeLayout fragmentHome = ViewBindings.findChildViewById(rootView, id);
      // A null result means no view under the root carries this id. If two views shared the id,
      // the first one the search reaches would be taken and the other left unbound.
      if (fragmentHome == null) {
        break missingId;
      }

      id = R.id.home_chart;
      RelativeLayout homeChart = ViewBindings.findChildViewById(rootView, id);
      if (homeChart == null) {
        break missingId;
      }

      // Looked up as a plain View because the included layout's root class is set by the included
      // file, not by this layout.
      id = R.id.hr_profiles_dialog;
      View hrProfilesDialog = ViewBindings.findChildViewById(rootView, id);
      if (hrProfilesDialog == null) {
        break missingId;
      }
      // The nested bind runs its own checks, and on a missing view inside the included layout it
      // throws its own error before this method reaches its remaining lookups. If a later lookup
      // here fails instead, this nested binding is simply dropped.
      HrProfilesDialogBinding binding_hrProfilesDialog = HrProfilesDialogBinding.bind(hrProfilesDialog);

      // Lookups run in the same order as the fields, and that order decides which id is reported:
      // if both mImageView and mTextViewToday were absent, the message would name mImageView
      // because its check comes first.
      id = R.id.mBottomExtraView;
      View mBottomExtraView = ViewBindings.findChildViewById(rootView, id);
      if (mBottomExtraView == null) {
        break missingId;
      }

      id = R.id.mButtonRecoveryTest;
      AppCompatButton mButtonRecoveryTest = ViewBindings.findChildViewById(rootView, id);
      if (mButtonRecoveryTest == null) {
        break missingId;
      }

      id = R.id.mConstraintLogoContainer;
      ConstraintLayout mConstraintLogoContainer = ViewBindings.findChildViewById(rootView, id);
      if (mConstraintLogoContainer == null) {
        break missingId;
      }

      id = R.id.mDimFrameContainer;
      FrameLayout mDimFrameContainer = ViewBindings.findChildViewById(rootView, id);
      if (mDimFrameContainer == null) {
        break missingId;
      }

      // Both divider lookups ask for a plain View, so any element class with these ids passes;
      // only presence is checked.
      id = R.id.mDividerTopSection;
      View mDividerTopSection = ViewBindings.findChildViewById(rootView, id);
      if (mDividerTopSection == null) {
        break missingId;
      }

      id = R.id.mDividerTopSection1;
      View mDividerTopSection1 = ViewBindings.findChildViewById(rootView, id);
      if (mDividerTopSection1 == null) {
        break missingId;
      }

      id = R.id.mExpandingContent;
      LinearLayoutCompat mExpandingContent = ViewBindings.findChildViewById(rootView, id);
      if (mExpandingContent == null) {
        break missingId;
      }

      id = R.id.mExpandingContentMiddle;
      LinearLayoutCompat mExpandingContentMiddle = ViewBindings.findChildViewById(rootView, id);
      if (mExpandingContentMiddle == null) {
        break missingId;
      }

      // Same plain-View lookup as the dividers; narrowing this field's type would add a class
      // check here.
      id = R.id.mExtraView1;
      View mExtraView1 = ViewBindings.findChildViewById(rootView, id);
      if (mExtraView1 == null) {
        break missingId;
      }

      id = R.id.mImageAnimationContainer;
      FrameLayout mImageAnimationContainer = ViewBindings.findChildViewById(rootView, id);
      if (mImageAnimationContainer == null) {
        break missingId;
      }

      id = R.id.mImageView;
      AppCompatImageView mImageView = ViewBindings.findChildViewById(rootView, id);
      if (mImageView == null) {
        break missingId;
      }

      id = R.id.mImageViewCalendar;
      AppCompatImageView mImageViewCalendar = ViewBindings.findChildViewById(rootView, id);
      if (mImageViewCalendar == null) {
        break missingId;
      }

      id = R.id.mImageViewDropIcon;
      AppCompatImageView mImageViewDropIcon = ViewBindings.findChildViewById(rootView, id);
      if (mImageViewDropIcon == null) {
        break missingId;
      }

      id = R.id.mImageViewUpdateSection;
      AppCompatImageView mImageViewUpdateSection = ViewBindings.findChildViewById(rootView, id);
      if (mImageViewUpdateSection == null) {
        break missingId;
      }

      // Found separately from the similarly named mImageViewUpdateSection; the two need distinct
      // ids, since one id cannot fill both fields with different views.
      id = R.id.mImageViewUpdateSectionTraining;
      AppCompatImageView mImageViewUpdateSectionTraining = ViewBindings.findChildViewById(rootView, id);
      if (mImageViewUpdateSectionTraining == null) {
        break missingId;
      }

      id = R.id.mLinearCalender;
      LinearLayoutCompat mLinearCalender = ViewBindings.findChildViewById(rootView, id);
      if (mLinearCalender == null) {
        break missingId;
      }

      id = R.id.mLinearDynamicHeight;
      LinearLayoutCompat mLinearDynamicHeight = ViewBindings.findChildViewById(rootView, id);
      if (mLinearDynamicHeight == null) {
        break missingId;
      }

      id = R.id.mLinearExpandSection;
      LinearLayoutCompat mLinearExpandSection = ViewBindings.findChildViewById(rootView, id);
      if (mLinearExpandSection == null) {
        break missingId;
      }

      id = R.id.mLinearExpandSectionTraining;
      LinearLayoutCompat mLinearExpandSectionTraining = ViewBindings.findChildViewById(rootView, id);
      if (mLinearExpandSectionTraining == null) {
        break missingId;
      }

      id = R.id.mLinearMiddleSection;
      LinearLayoutCompat mLinearMiddleSection = ViewBindings.findChildViewById(rootView, id);
      if (mLinearMiddleSection == null) {
        break missingId;
      }

      // The ConstraintLayout type asked for here must match the element in the layout, whatever
      // the field name suggests.
      id = R.id.mLinearMorpheusLogo;
      ConstraintLayout mLinearMorpheusLogo = ViewBindings.findChildViewById(rootView, id);
      if (mLinearMorpheusLogo == null) {
        break missingId;
      }

      id = R.id.mLinearTopBottomSection;
      LinearLayoutCompat mLinearTopBottomSection = ViewBindings.findChildViewById(rootView, id);
      if (mLinearTopBottomSection == null) {
        break missingId;
      }

      id = R.id.mLinearTopSection;
      LinearLayoutCompat mLinearTopSection = ViewBindings.findChildViewById(rootView, id);
      if (mLinearTopSection == null) {
        break missingId;
      }

      id = R.id.mLinearTopTopSection;
      LinearLayoutCompat mLinearTopTopSection = ViewBindings.findChildViewById(rootView, id);
      if (mLinearTopTopSection == null) {
        break missingId;
      }

      id = R.id.mRecoveryIcon;
      AppCompatImageView mRecoveryIcon = ViewBindings.findChildViewById(rootView, id);
      if (mRecoveryIcon == null) {
        break missingId;
      }

      // Each lookup is a fresh search from the root, so the cost of bind grows with both the
      // number of required ids and the size of the tree.
      id = R.id.mScrollContainer;
      NestedScrollView mScrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (mScrollContainer == null) {
        break missingId;
      }

      id = R.id.mTextViewActivity;
      AppCompatTextView mTextViewActivity = ViewBindings.findChildViewById(rootView, id);
      if (mTextViewActivity == null) {
        break missingId;
      }

      id = R.id.mTextViewActivityValue;
      AppCompatTextView mTextViewActivityValue = ViewBindings.findChildViewById(rootView, id);
      if (mTextViewActivityValue == null) {
        break missingId;
      }

      id = R.id.mTextViewAvgContent;
      AppCompatTextView mTextViewAvgContent = ViewBindings.findChildViewById(rootView, id);
      if (mTextViewAvgContent == null) {
        break missingId;
      }

      id = R.id.mTextViewAvgContentForWeekly;
      AppCompatTextView mTextViewAvgContentForWeekly = ViewBindings.findChildViewById(rootView, id);
      if (mTextViewAvgContentForWeekly == null) {
        break missingId;
      }

      id = R.id.mTextViewCurrentDate;
      AppCompatTextView mTextViewCurrentDate = ViewBindings.findChildViewById(rootView, id);
      if (mTextViewCurrentDate == null) {
        break missingId;
      }

      // A missing id here would leave every later field unchecked, since the break skips all
      // remaining lookups.
      id = R.id.mTextViewHRV;
      AppCompatTextView mTextViewHRV = ViewBindings.findChildViewById(rootView, id);
      if (mTextViewHRV == null) {
        break missingId;
      }

      id = R.id.mTextViewHRVValue;
      AppCompatTextView mTextViewHRVValue = ViewBindings.findChildViewById(rootView, id);
      if (mTextViewHRVValue == null) {
        break missingId;
      }

      id = R.id.mTextViewMorpheus;
      AppCompatTextView mTextViewMorpheus = ViewBindings.findChildViewById(rootView, id);
      if (mTextViewMorpheus == null) {
        break missingId;
      }

      id = R.id.mTextViewRecovery;
      AppCompatTextView mTextViewRecovery = ViewBindings.findChildViewById(rootView, id);
      if (mTextViewRecovery == null) {
        break missingId;
      }

      id = R.id.mTextViewRecoveryPercentageValue;
      AppCompatTextView mTextViewRecoveryPercentageValue = ViewBindings.findChildViewById(rootView, id);
      if (mTextViewRecoveryPercentageValue == null) {
        break missingId;
      }

      id = R.id.mTextViewRecoveryValue;
      AppCompatTextView mTextViewRecoveryValue = ViewBindings.findChildViewById(rootView, id);
      if (mTextViewRecoveryValue == null) {
        break missingId;
      }

      id = R.id.mTextViewSleep;
      AppCompatTextView mTextViewSleep = ViewBindings.findChildViewById(rootView, id);
      if (mTextViewSleep == null) {
        break missingId;
      }

      id = R.id.mTextViewSleepValue;
      AppCompatTextView mTextViewSleepValue = ViewBindings.findChildViewById(rootView, id);
      if (mTextViewSleepValue == null) {
        break missingId;
      }

      id = R.id.mTextViewToday;
      AppCompatTextView mTextViewToday = ViewBindings.findChildViewById(rootView, id);
      if (mTextViewToday == null) {
        break missingId;
      }

      // Start of the four ConstraintLayout section lookups, each checked on its own like every
      // other id.
      id = R.id.mTrackActivitySection;
      ConstraintLayout mTrackActivitySection = ViewBindings.findChildViewById(rootView, id);
      if (mTrackActivitySection == null) {
        break missingId;
      }

      id = R.id.mTrackHRVSection;
      ConstraintLayout mTrackHRVSection = ViewBindings.findChildViewById(rootView, id);
      if (mTrackHRVSection == null) {
        break missingId;
      }

      id = R.id.mTrackRecoverySection;
      ConstraintLayout mTrackRecoverySection = ViewBindings.findChildViewById(rootView, id);
      if (mTrackRecoverySection == null) {
        break missingId;
      }

      id = R.id.mTrackSleepSection;
      ConstraintLayout mTrackSleepSection = ViewBindings.findChildViewById(rootView, id);
      if (mTrackSleepSection == null) {
        break missingId;
      }

      // The RangeView instances already exist from inflation; this only finds and casts them.
      id = R.id.mWeeklyOverload;
      RangeView mWeeklyOverload = ViewBindings.findChildViewById(rootView, id);
      if (mWeeklyOverload == null) {
        break missingId;
      }

      id = R.id.mWeeklyRecovery;
      RangeView mWeeklyRecovery = ViewBindings.findChildViewById(rootView, id);
      if (mWeeklyRecovery == null) {
        break missingId;
      }

      id = R.id.mWeeklyTrain;
      RangeView mWeeklyTrain = ViewBindings.findChildViewById(rootView, id);
      if (mWeeklyTrain == null) {
        break missingId;
      }

      // A lookup of the app's own gauge class; a layout element of another class with this id
      // fails the implicit cast.
      id = R.id.recoveryGaugeHome;
      LoadingGaugeMinor recoveryGaugeHome = ViewBindings.findChildViewById(rootView, id);
      if (recoveryGaugeHome == null) {
        break missingId;
      }

      // Second included layout, handled as with hr_profiles_dialog: found as a plain View, then
      // passed to its own binding class.
      id = R.id.recovery_notes_dialog;
      View recoveryNotesDialog = ViewBindings.findChildViewById(rootView, id);
      if (recoveryNotesDialog == null) {
        break missingId;
      }
      // Like the first nested bind, it may throw about an id inside the included dialog before the
      // remaining chart lookups below run.
      RecoveryNotesDialogBinding binding_recoveryNotesDialog = RecoveryNotesDialogBinding.bind(recoveryNotesDialog);

      // Start of the activity chart group: chart, RadioButton and LinearLayout ids for each of
      // three name stems, plus a RadioGroup and a RelativeLayout.
      id = R.id.track_activity_calories_chart;
      CombinedChart trackActivityCaloriesChart = ViewBindings.findChildViewById(rootView, id);
      if (trackActivityCaloriesChart == null) {
        break missingId;
      }

      id = R.id.track_activity_calories_chart_btn;
      RadioButton trackActivityCaloriesChartBtn = ViewBindings.findChildViewById(rootView, id);
      if (trackActivityCaloriesChartBtn == null) {
        break missingId;
      }

      id = R.id.track_activity_calories_chart_layout;
      LinearLayout trackActivityCaloriesChartLayout = ViewBindings.findChildViewById(rootView, id);
      if (trackActivityCaloriesChartLayout == null) {
        break missingId;
      }

      // A RadioGroup lookup; an element of another class with this id raises a ClassCastException
      // here.
      id = R.id.track_activity_chart_buttons_layout;
      RadioGroup trackActivityChartButtonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (trackActivityChartButtonsLayout == null) {
        break missingId;
      }

      id = R.id.track_activity_chart_layout;
      RelativeLayout trackActivityChartLayout = ViewBindings.findChildViewById(rootView, id);
      if (trackActivityChartLayout == null) {
        break missingId;
      }

      id = R.id.track_activity_miles_chart;
      CombinedChart trackActivityMilesChart = ViewBindings.findChildViewById(rootView, id);
      if (trackActivityMilesChart == null) {
        break missingId;
      }

      id = R.id.track_activity_miles_chart_btn;
      RadioButton trackActivityMilesChartBtn = ViewBindings.findChildViewById(rootView, id);
      if (trackActivityMilesChartBtn == null) {
        break missingId;
      }

      id = R.id.track_activity_miles_chart_layout;
      LinearLayout trackActivityMilesChartLayout = ViewBindings.findChildViewById(rootView, id);
      if (trackActivityMilesChartLayout == null) {
        break missingId;
      }

      id = R.id.track_activity_steps_chart;
      CombinedChart trackActivityStepsChart = ViewBindings.findChildViewById(rootView, id);
      if (trackActivityStepsChart == null) {
        break missingId;
      }

      id = R.id.track_activity_steps_chart_btn;
      RadioButton trackActivityStepsChartBtn = ViewBindings.findChildViewById(rootView, id);
      if (trackActivityStepsChartBtn == null) {
        break missingId;
      }

      id = R.id.track_activity_steps_chart_layout;
      LinearLayout trackActivityStepsChartLayout = ViewBindings.findChildViewById(rootView, id);
      if (trackActivityStepsChartLayout == null) {
        break missingId;
      }

      // The avghr group follows the same pattern of chart, RadioButton and LinearLayout lookups
      // under a shared RadioGroup and RelativeLayout.
      id = R.id.track_avghr_chart_buttons_layout;
      RadioGroup trackAvghrChartButtonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (trackAvghrChartButtonsLayout == null) {
        break missingId;
      }

      id = R.id.track_avghr_chart_layout;
      RelativeLayout trackAvghrChartLayout = ViewBindings.findChildViewById(rootView, id);
      if (trackAvghrChartLayout == null) {
        break missingId;
      }

      id = R.id.track_avghr_history_chart_btn;
      RadioButton trackAvghrHistoryChartBtn = ViewBindings.findChildViewById(rootView, id);
      if (trackAvghrHistoryChartBtn == null) {
        break missingId;
      }

      id = R.id.track_avghr_history_layout;
      LinearLayout trackAvghrHistoryLayout = ViewBindings.findChildViewById(rootView, id);
      if (trackAvghrHistoryLayout == null) {
        break missingId;
      }

      id = R.id.track_avghr_profile_chart;
      CombinedChart trackAvghrProfileChart = ViewBindings.findChildViewById(rootView, id);
      if (trackAvghrProfileChart == null) {
        break missingId;
      }

      id = R.id.track_avghr_profile_chart_btn;
      RadioButton trackAvghrProfileChartBtn = ViewBindings.findChildViewById(rootView, id);
      if (trackAvghrProfileChartBtn == null) {
        break missingId;
      }

      id = R.id.track_avghr_profile_chart_layout;
      LinearLayout trackAvghrProfileChartLayout = ViewBindings.findChildViewById(rootView, id);
      if (trackAvghrProfileChartLayout == null) {
        break missingId;
      }

      // Asked for as a BarChart, unlike the CombinedChart lookups around it, so this element in
      // the layout must be a BarChart or a subclass.
      id = R.id.track_avghr_zones_chart;
      BarChart trackAvghrZonesChart = ViewBindings.findChildViewById(rootView, id);
      if (trackAvghrZonesChart == null) {
        break missingId;
      }

      id = R.id.track_avghr_zones_chart_btn;
      RadioButton trackAvghrZonesChartBtn = ViewBindings.findChildViewById(rootView, id);
      if (trackAvghrZonesChartBtn == null) {
        break missingId;
      }

      id = R.id.track_avghr_zones_chart_layout;
      LinearLayout trackAvghrZonesChartLayout = ViewBindings.findChildViewById(rootView, id);
      if (trackAvghrZonesChartLayout == null) {
        break missingId;
      }

      // The hrv_avghr ids are separate resources from both the avghr group and the hrv group, and
      // each must be present.
      id = R.id.track_hrv_avghr_chart;
      CombinedChart trackHrvAvghrChart = ViewBindings.findChildViewById(rootView, id);
      if (trackHrvAvghrChart == null) {
        break missingId;
      }

      id = R.id.track_hrv_avghr_chart_btn;
      RadioButton trackHrvAvghrChartBtn = ViewBindings.findChildViewById(rootView, id);
      if (trackHrvAvghrChartBtn == null) {
        break missingId;
      }

      id = R.id.track_hrv_avghr_chart_layout;
      LinearLayout trackHrvAvghrChartLayout = ViewBindings.findChildViewById(rootView, id);
      if (trackHrvAvghrChartLayout == null) {
        break missingId;
      }

      // The hrv group's chart, RadioGroup, RelativeLayout, RadioButton and LinearLayout are looked
      // up in that order.
      id = R.id.track_hrv_chart;
      CombinedChart trackHrvChart = ViewBindings.findChildViewById(rootView, id);
      if (trackHrvChart == null) {
        break missingId;
      }

      id = R.id.track_hrv_chart_buttons_layout;
      RadioGroup trackHrvChartButtonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (trackHrvChartButtonsLayout == null) {
        break missingId;
      }

      id = R.id.track_hrv_chart_layout;
      RelativeLayout trackHrvChartLayout = ViewBindings.findChildViewById(rootView, id);
      if (trackHrvChartLayout == null) {
        break missingId;
      }

      id = R.id.track_hrv_main_chart_btn;
      RadioButton trackHrvMainChartBtn = ViewBindings.findChildViewById(rootView, id);
      if (trackHrvMainChartBtn == null) {
        break missingId;
      }

      id = R.id.track_hrv_main_chart_layout;
      LinearLayout trackHrvMainChartLayout = ViewBindings.findChildViewById(rootView, id);
      if (trackHrvMainChartLayout == null) {
        break missingId;
      }

      // The recovery group: one chart, a RadioGroup, a RelativeLayout, and two RadioButton and
      // LinearLayout pairs.
      id = R.id.track_recovery_chart;
      CombinedChart trackRecoveryChart = ViewBindings.findChildViewById(rootView, id);
      if (trackRecoveryChart == null) {
        break missingId;
      }

      id = R.id.track_recovery_chart_buttons_layout;
      RadioGroup trackRecoveryChartButtonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (trackRecoveryChartButtonsLayout == null) {
        break missingId;
      }

      id = R.id.track_recovery_chart_layout;
      RelativeLayout trackRecoveryChartLayout = ViewBindings.findChildViewById(rootView, id);
      if (trackRecoveryChartLayout == null) {
        break missingId;
      }

      id = R.id.track_recovery_notes_chart_btn;
      RadioButton trackRecoveryNotesChartBtn = ViewBindings.findChildViewById(rootView, id);
      if (trackRecoveryNotesChartBtn == null) {
        break missingId;
      }

      id = R.id.track_recovery_notes_layout;
      LinearLayout trackRecoveryNotesLayout = ViewBindings.findChildViewById(rootView, id);
      if (trackRecoveryNotesLayout == null) {
        break missingId;
      }

      id = R.id.track_recovery_percentage_chart_btn;
      RadioButton trackRecoveryPercentageChartBtn = ViewBindings.findChildViewById(rootView, id);
      if (trackRecoveryPercentageChartBtn == null) {
        break missingId;
      }

      id = R.id.track_recovery_percentage_layout;
      LinearLayout trackRecoveryPercentageLayout = ViewBindings.findChildViewById(rootView, id);
      if (trackRecoveryPercentageLayout == null) {
        break missingId;
      }

      // The sleep group's lookups close the list; it includes no RadioGroup lookup.
      id = R.id.track_sleep_chart_layout;
      RelativeLayout trackSleepChartLayout = ViewBindings.findChildViewById(rootView, id);
      if (trackSleepChartLayout == null) {
        break missingId;
      }

      // The last CombinedChart lookup, with the same implicit cast as the others.
      id = R.id.track_sleep_hours_chart;
      CombinedChart trackSleepHoursChart = ViewBindings.findChildViewById(rootView, id);
      if (trackSleepHoursChart == null) {
        break missingId;
      }

      id = R.id.track_sleep_hours_chart_btn;
      RadioButton trackSleepHoursChartBtn = ViewBindings.findChildViewById(rootView, id);
      if (trackSleepHoursChartBtn == null) {
        break missingId;
      }

      // The final required check; getting past it means every required view was found.
      id = R.id.track_sleep_hours_chart_layout;
      LinearLayout trackSleepHoursChartLayout = ViewBindings.findChildViewById(rootView, id);
      if (trackSleepHoursChartLayout == null) {
        break missingId;
      }

      // The root is cast only at this point, so a root that is not a CoordinatorLayout fails with
      // a ClassCastException only after all the child lookups succeed. Arguments follow the
      // constructor's parameter order, with the two nested bindings passed in place of the
      // included views.
      return new FragmentHomeBinding((CoordinatorLayout) rootView, fragmentHome, homeChart,
          binding_hrProfilesDialog, mBottomExtraView, mButtonRecoveryTest, mConstraintLogoContainer,
          mDimFrameContainer, mDividerTopSection, mDividerTopSection1, mExpandingContent,
          mExpandingContentMiddle, mExtraView1, mImageAnimationContainer, mImageView,
          mImageViewCalendar, mImageViewDropIcon, mImageViewUpdateSection,
          mImageViewUpdateSectionTraining, mLinearCalender, mLinearDynamicHeight,
          mLinearExpandSection, mLinearExpandSectionTraining, mLinearMiddleSection,
          mLinearMorpheusLogo, mLinearTopBottomSection, mLinearTopSection, mLinearTopTopSection,
          mRecoveryIcon, mScrollContainer, mTextViewActivity, mTextViewActivityValue,
          mTextViewAvgContent, mTextViewAvgContentForWeekly, mTextViewCurrentDate, mTextViewHRV,
          mTextViewHRVValue, mTextViewMorpheus, mTextViewRecovery, mTextViewRecoveryPercentageValue,
          mTextViewRecoveryValue, mTextViewSleep, mTextViewSleepValue, mTextViewToday,
          mTrackActivitySection, mTrackHRVSection, mTrackRecoverySection, mTrackSleepSection,
          mWeeklyOverload, mWeeklyRecovery, mWeeklyTrain, recoveryGaugeHome,
          binding_recoveryNotesDialog, trackActivityCaloriesChart, trackActivityCaloriesChartBtn,
          trackActivityCaloriesChartLayout, trackActivityChartButtonsLayout,
          trackActivityChartLayout, trackActivityMilesChart, trackActivityMilesChartBtn,
          trackActivityMilesChartLayout, trackActivityStepsChart, trackActivityStepsChartBtn,
          trackActivityStepsChartLayout, trackAvghrChartButtonsLayout, trackAvghrChartLayout,
          trackAvghrHistoryChartBtn, trackAvghrHistoryLayout, trackAvghrProfileChart,
          trackAvghrProfileChartBtn, trackAvghrProfileChartLayout, trackAvghrZonesChart,
          trackAvghrZonesChartBtn, trackAvghrZonesChartLayout, trackHrvAvghrChart,
          trackHrvAvghrChartBtn, trackHrvAvghrChartLayout, trackHrvChart,
          trackHrvChartButtonsLayout, trackHrvChartLayout, trackHrvMainChartBtn,
          trackHrvMainChartLayout, trackRecoveryChart, trackRecoveryChartButtonsLayout,
          trackRecoveryChartLayout, trackRecoveryNotesChartBtn, trackRecoveryNotesLayout,
          trackRecoveryPercentageChartBtn, trackRecoveryPercentageLayout, trackSleepChartLayout,
          trackSleepHoursChart, trackSleepHoursChartBtn, trackSleepHoursChartLayout);
    }
    // Reached only through a break, with id still holding the failed lookup. getResourceName gives
    // a package:type/entry string, which for a missing home_chart ends in id/home_chart; an id
    // unknown to the resources would throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // A failed bind throws rather than returning null, so callers never null-check the result but
    // must expect this exception when the layout and this class disagree.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
