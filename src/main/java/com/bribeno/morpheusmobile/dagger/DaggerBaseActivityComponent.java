/*
 * Builds the dependency graph for one activity and uses it to fill the fields of the app's view
 * models. A Builder collects a required ActivityModule and a required MorpheusComponent, and
 * build() returns a private implementation that holds both. Inside it, only the Activity is
 * cached. Every repository and use case is built anew with new on each request, from values read
 * from the parent component and null-checked one by one. Each public inject method passes the view
 * model to a private helper that calls static setters on that view model's MembersInjector class
 * in a fixed order, so a view model should be injected before it reads those fields.
 */
package com.bribeno.morpheusmobile.dagger;

import android.app.Activity;

import com.bribeno.morpheusmobile.data.repository.ActivitiesDataRepository;
import com.bribeno.morpheusmobile.data.repository.CaloriesDataRepository;
import com.bribeno.morpheusmobile.data.repository.DailyZonesDataRepository;
import com.bribeno.morpheusmobile.data.repository.DeviceRepository;
import com.bribeno.morpheusmobile.data.repository.ExternalApiRepository;
import com.bribeno.morpheusmobile.data.repository.FirmwareDataRepository;
import com.bribeno.morpheusmobile.data.repository.HeartratesDataRepository;
import com.bribeno.morpheusmobile.data.repository.HrvScoresDataRepository;
import com.bribeno.morpheusmobile.data.repository.IntervalRepository;
import com.bribeno.morpheusmobile.data.repository.LessonDataRepository;
import com.bribeno.morpheusmobile.data.repository.RecoveryDataRepository;
import com.bribeno.morpheusmobile.data.repository.SleepDataRepository;
import com.bribeno.morpheusmobile.data.repository.WorkoutDataRepository;
import com.bribeno.morpheusmobile.data.usecases.ResumeWorkoutUseCase;
import com.bribeno.morpheusmobile.data.usecases.SendRecoveryUseCase;
import com.bribeno.morpheusmobile.data.usecases.SendWorkoutUseCase;
import com.bribeno.morpheusmobile.data.usecases.SynchronizeDataLocalDbUseCase;
import com.bribeno.morpheusmobile.data.usecases.SynchronizeDataUseCase;
import com.bribeno.morpheusmobile.data.usecases.UploadDataChartUseCase;
import com.bribeno.morpheusmobile.ui.viewmodels.authentication.ForgotPasswordViewModel;
import com.bribeno.morpheusmobile.ui.viewmodels.authentication.LoginViewModel;
import com.bribeno.morpheusmobile.ui.viewmodels.authentication.LoginViewModel_MembersInjector;
import com.bribeno.morpheusmobile.ui.viewmodels.learning.LearningViewModel;
import com.bribeno.morpheusmobile.ui.viewmodels.learning.LearningViewModel_MembersInjector;
import com.bribeno.morpheusmobile.ui.viewmodels.menu.MenuViewModel;
import com.bribeno.morpheusmobile.ui.viewmodels.menu.MenuViewModel_MembersInjector;
import com.bribeno.morpheusmobile.ui.viewmodels.navigation.NavViewModel;
import com.bribeno.morpheusmobile.ui.viewmodels.navigation.NavViewModel_MembersInjector;
import com.bribeno.morpheusmobile.ui.viewmodels.navigation.TrackViewModel;
import com.bribeno.morpheusmobile.ui.viewmodels.navigation.TrackViewModel_MembersInjector;
import com.bribeno.morpheusmobile.ui.viewmodels.onboard.OnBoardViewModel;
import com.bribeno.morpheusmobile.ui.viewmodels.onboard.OnBoardViewModel_MembersInjector;
import com.bribeno.morpheusmobile.ui.viewmodels.recovery.RecoveryViewModel;
import com.bribeno.morpheusmobile.ui.viewmodels.recovery.RecoveryViewModel_MembersInjector;
import com.bribeno.morpheusmobile.ui.viewmodels.settings.FitnessSettingsViewModel;
import com.bribeno.morpheusmobile.ui.viewmodels.settings.FitnessSettingsViewModel_MembersInjector;
import com.bribeno.morpheusmobile.ui.viewmodels.settings.ProfileViewModel;
import com.bribeno.morpheusmobile.ui.viewmodels.settings.ProfileViewModel_MembersInjector;
import com.bribeno.morpheusmobile.ui.viewmodels.settings.UserSettingsViewModel;
import com.bribeno.morpheusmobile.ui.viewmodels.settings.UserSettingsViewModel_MembersInjector;
import com.bribeno.morpheusmobile.ui.viewmodels.sleep.SleepViewModel;
import com.bribeno.morpheusmobile.ui.viewmodels.sleep.SleepViewModel_MembersInjector;
import com.bribeno.morpheusmobile.ui.viewmodels.train.ChartLandscapeViewModel;
import com.bribeno.morpheusmobile.ui.viewmodels.train.ChartLandscapeViewModel_MembersInjector;
import com.bribeno.morpheusmobile.ui.viewmodels.train.ResultHistoryViewModel;
import com.bribeno.morpheusmobile.ui.viewmodels.train.ResultHistoryViewModel_MembersInjector;
import com.bribeno.morpheusmobile.ui.viewmodels.train.WorkoutLiveViewModel;
import com.bribeno.morpheusmobile.ui.viewmodels.train.WorkoutLiveViewModel_MembersInjector;
import com.bribeno.morpheusmobile.ui.viewmodels.train.WorkoutResultViewModel;
import com.bribeno.morpheusmobile.ui.viewmodels.train.WorkoutResultViewModel_MembersInjector;
import com.bribeno.morpheusmobile.ui.viewmodels.train.WorkoutSynchViewModel;
import com.bribeno.morpheusmobile.ui.viewmodels.train.WorkoutSynchViewModel_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * The class is final and its constructor is private, so builder() is the only way to reach a
 * component.
 */
@SuppressWarnings("unchecked")
public final class DaggerBaseActivityComponent {
  /**
   * No instances are ever made; the class only holds the static builder() and the nested Builder
   * and implementation types.
   */
  private DaggerBaseActivityComponent() {
  }

  /**
   * Each call returns a new, empty Builder, so builders are never shared between callers.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Setters may be called in any order and more than once; the last value wins. build() rejects a
   * builder whose setters were not both called.
   */
  public static final class Builder {
    /**
     * Stays null until activityModule(...) is called; build() checks for that.
     */
    private ActivityModule activityModule;

    /**
     * Stays null until morpheusComponent(...) is called; it supplies every dependency except the
     * Activity.
     */
    private MorpheusComponent morpheusComponent;

    private Builder() {
    }

    /**
     * Preconditions.checkNotNull throws a NullPointerException on a null argument, so a null
     * module fails here and not later in build(). Returning this allows chained calls.
     */
    public Builder activityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    /**
     * Same rule as activityModule: a null parent component fails right away, and the builder is
     * returned for chaining.
     */
    public Builder morpheusComponent(MorpheusComponent morpheusComponent) {
      this.morpheusComponent = Preconditions.checkNotNull(morpheusComponent);
      return this;
    }

    /**
     * checkBuilderRequirement throws an IllegalStateException naming the missing type when a
     * setter was never called. For example, builder().activityModule(m).build() fails on
     * MorpheusComponent. Each successful call makes a new component with its own cached Activity
     * provider.
     */
    public BaseActivityComponent build() {
      Preconditions.checkBuilderRequirement(activityModule, ActivityModule.class);
      Preconditions.checkBuilderRequirement(morpheusComponent, MorpheusComponent.class);
      return new BaseActivityComponentImpl(activityModule, morpheusComponent);
    }
  }

  /**
   * Holds the parent component and the Activity provider. Every other object it hands out is built
   * fresh on each call and not stored, so two calls never return the same repository.
   */
  private static final class BaseActivityComponentImpl implements BaseActivityComponent {
    private final BaseActivityComponentImpl baseActivityComponentImpl = this;

    /**
     * Assigned once in initialize. DoubleCheck makes the first get() call the module's factory and
     * makes every later get() return that same Activity.
     */
    private Provider<Activity> activity$app_releaseProvider;

    /**
     * Read on every dependency request. Values are fetched from it at the moment a view model is
     * injected, not when the component is built.
     */
    private final MorpheusComponent morpheusComponent;

    private BaseActivityComponentImpl(ActivityModule activityModuleParam,
        MorpheusComponent morpheusComponentParam) {
      // Stored before initialize runs. initialize itself reads only the module parameter, so the
      // Activity binding does not depend on this field.
      this.morpheusComponent = morpheusComponentParam;
      initialize(activityModuleParam, morpheusComponentParam);

    }

    /**
     * Builds a new IntervalRepository on each call. checkNotNullFromComponent throws a
     * NullPointerException when the parent returns null for the database helper, so the failure
     * shows up where the dependency is requested.
     */
    private IntervalRepository intervalRepository() {
      return new IntervalRepository(Preconditions.checkNotNullFromComponent(morpheusComponent.morpheusDbHelper()));
    }

    /**
     * Needs both the database helper and the parent's shared preferences; either being null throws
     * before construction.
     */
    private WorkoutDataRepository workoutDataRepository() {
      return new WorkoutDataRepository(Preconditions.checkNotNullFromComponent(morpheusComponent.morpheusDbHelper()), Preconditions.checkNotNullFromComponent(morpheusComponent.sharedPreferences()));
    }

    private HeartratesDataRepository heartratesDataRepository() {
      return new HeartratesDataRepository(Preconditions.checkNotNullFromComponent(morpheusComponent.morpheusDbHelper()));
    }

    private RecoveryDataRepository recoveryDataRepository() {
      return new RecoveryDataRepository(Preconditions.checkNotNullFromComponent(morpheusComponent.morpheusDbHelper()));
    }

    private HrvScoresDataRepository hrvScoresDataRepository() {
      return new HrvScoresDataRepository(Preconditions.checkNotNullFromComponent(morpheusComponent.morpheusDbHelper()));
    }

    private CaloriesDataRepository caloriesDataRepository() {
      return new CaloriesDataRepository(Preconditions.checkNotNullFromComponent(morpheusComponent.morpheusDbHelper()));
    }

    private ActivitiesDataRepository activitiesDataRepository() {
      return new ActivitiesDataRepository(Preconditions.checkNotNullFromComponent(morpheusComponent.morpheusDbHelper()));
    }

    private SleepDataRepository sleepDataRepository() {
      // Unlike most repositories here, this one also takes the parent's user repository besides
      // the database helper.
      return new SleepDataRepository(Preconditions.checkNotNullFromComponent(morpheusComponent.morpheusDbHelper()), Preconditions.checkNotNullFromComponent(morpheusComponent.userRepository()));
    }

    /**
     * Built only from the parent's fitBitAccessToken value; it uses no database helper.
     */
    private ExternalApiRepository externalApiRepository() {
      return new ExternalApiRepository(Preconditions.checkNotNullFromComponent(morpheusComponent.fitBitAccessToken()));
    }

    private DailyZonesDataRepository dailyZonesDataRepository() {
      return new DailyZonesDataRepository(Preconditions.checkNotNullFromComponent(morpheusComponent.morpheusDbHelper()));
    }

    /**
     * Combines the database helper with the parent's userId, which is read anew each time this
     * method runs.
     */
    private DeviceRepository deviceRepository() {
      return new DeviceRepository(Preconditions.checkNotNullFromComponent(morpheusComponent.morpheusDbHelper()), Preconditions.checkNotNullFromComponent(morpheusComponent.userId()));
    }

    /**
     * Each call builds its own sleep, device and recovery repositories. Two send-recovery use
     * cases made by separate calls therefore share none of their repositories.
     */
    private SendRecoveryUseCase sendRecoveryUseCase() {
      return new SendRecoveryUseCase(sleepDataRepository(), deviceRepository(), recoveryDataRepository());
    }

    /**
     * Built from five parts: fresh workout, heartrate, device and interval repositories, plus the
     * parent's shared preferences. The arguments are matched by position to the constructor.
     */
    private SendWorkoutUseCase sendWorkoutUseCase() {
      return new SendWorkoutUseCase(workoutDataRepository(), heartratesDataRepository(), deviceRepository(), Preconditions.checkNotNullFromComponent(morpheusComponent.sharedPreferences()), intervalRepository());
    }

    private LessonDataRepository lessonDataRepository() {
      return new LessonDataRepository(Preconditions.checkNotNullFromComponent(morpheusComponent.morpheusDbHelper()), Preconditions.checkNotNullFromComponent(morpheusComponent.userId()));
    }

    /**
     * The largest graph here, with 21 constructor arguments in positional order. One call creates
     * 11 repositories directly, including an inline FirmwareDataRepository, plus 3 inside
     * sendRecoveryUseCase and 4 inside sendWorkoutUseCase, for 18 repository objects in all. The
     * recovery, sleep, workout, heartrate and device repositories appear twice as separate
     * instances. Any null among the ten parent values aborts the whole build.
     */
    private SynchronizeDataUseCase synchronizeDataUseCase() {
      return new SynchronizeDataUseCase(workoutDataRepository(), heartratesDataRepository(), recoveryDataRepository(), hrvScoresDataRepository(), caloriesDataRepository(), activitiesDataRepository(), sleepDataRepository(), new FirmwareDataRepository(), Preconditions.checkNotNullFromComponent(morpheusComponent.providesOfflineData()), externalApiRepository(), Preconditions.checkNotNullFromComponent(morpheusComponent.userRepository()), dailyZonesDataRepository(), sendRecoveryUseCase(), sendWorkoutUseCase(), Preconditions.checkNotNullFromComponent(morpheusComponent.authGarminAccess()), Preconditions.checkNotNullFromComponent(morpheusComponent.authFitBitAccess()), Preconditions.checkNotNullFromComponent(morpheusComponent.garminAccessToken()), Preconditions.checkNotNullFromComponent(morpheusComponent.fitBitAccessToken()), Preconditions.checkNotNullFromComponent(morpheusComponent.firmwareDeviceList()), Preconditions.checkNotNullFromComponent(morpheusComponent.firmwareAskedDevices()), lessonDataRepository());
    }

    /**
     * Uses only seven database-backed repositories and no tokens, device lists or offline-data
     * values from the parent. It is a much lighter graph than synchronizeDataUseCase.
     */
    private SynchronizeDataLocalDbUseCase synchronizeDataLocalDbUseCase() {
      return new SynchronizeDataLocalDbUseCase(workoutDataRepository(), heartratesDataRepository(), recoveryDataRepository(), hrvScoresDataRepository(), caloriesDataRepository(), activitiesDataRepository(), sleepDataRepository());
    }

    /**
     * Needs only a fresh daily-zones repository.
     */
    private ResumeWorkoutUseCase resumeWorkoutUseCase() {
      return new ResumeWorkoutUseCase(dailyZonesDataRepository());
    }

    /**
     * Takes seven fresh repositories plus the parent's user repository, in the constructor's
     * positional order.
     */
    private UploadDataChartUseCase uploadDataChartUseCase() {
      return new UploadDataChartUseCase(heartratesDataRepository(), recoveryDataRepository(), hrvScoresDataRepository(), caloriesDataRepository(), activitiesDataRepository(), sleepDataRepository(), workoutDataRepository(), Preconditions.checkNotNullFromComponent(morpheusComponent.userRepository()));
    }

    /**
     * Only the Activity is bound through a provider. Everything else comes from the factory
     * methods above or directly from the parent. The parent parameter is not used here.
     */
    private void initialize(final ActivityModule activityModuleParam,
        final MorpheusComponent morpheusComponentParam) {
      // Wrapping the module factory in DoubleCheck.provider is what makes activity() return one
      // instance for the life of this component.
      this.activity$app_releaseProvider = DoubleCheck.provider(ActivityModule_Activity$app_releaseFactory.create(activityModuleParam));
    }

    /**
     * Returns the same Activity on every call to this component instance, because the provider
     * caches the first result.
     */
    @Override
    public Activity activity() {
      return activity$app_releaseProvider.get();
    }

    /**
     * Each inject override forwards to a private helper and ignores the instance it returns. The
     * helpers return it only so that they can be chained.
     */
    @Override
    public void inject(LoginViewModel loginViewModel) {
      injectLoginViewModel(loginViewModel);
    }

    /**
     * Sets nothing, so calling it leaves the instance unchanged.
     */
    @Override
    public void inject(ForgotPasswordViewModel forgotPasswordViewModel) {
    }

    @Override
    public void inject(OnBoardViewModel onBoardViewModel) {
      injectOnBoardViewModel(onBoardViewModel);
    }

    @Override
    public void inject(UserSettingsViewModel userSettingsViewModel) {
      injectUserSettingsViewModel(userSettingsViewModel);
    }

    /**
     * Forwards to the helper with the most setter calls in this class.
     */
    @Override
    public void inject(TrackViewModel trackViewModel) {
      injectTrackViewModel(trackViewModel);
    }

    @Override
    public void inject(NavViewModel navViewModel) {
      injectNavViewModel(navViewModel);
    }

    @Override
    public void inject(RecoveryViewModel recoveryViewModel) {
      injectRecoveryViewModel(recoveryViewModel);
    }

    @Override
    public void inject(WorkoutLiveViewModel workoutLiveViewModel) {
      injectWorkoutLiveViewModel(workoutLiveViewModel);
    }

    @Override
    public void inject(WorkoutResultViewModel workoutResultViewModel) {
      injectWorkoutResultViewModel(workoutResultViewModel);
    }

    @Override
    public void inject(WorkoutSynchViewModel workoutSynchViewModel) {
      injectWorkoutSynchViewModel(workoutSynchViewModel);
    }

    @Override
    public void inject(SleepViewModel sleepViewModel) {
      injectSleepViewModel(sleepViewModel);
    }

    @Override
    public void inject(ChartLandscapeViewModel chartLandscapeViewModel) {
      injectChartLandscapeViewModel(chartLandscapeViewModel);
    }

    @Override
    public void inject(LearningViewModel learningViewModel) {
      injectLearningViewModel(learningViewModel);
    }

    @Override
    public void inject(MenuViewModel menuViewModel) {
      injectMenuViewModel(menuViewModel);
    }

    @Override
    public void inject(FitnessSettingsViewModel fitnessSettingsViewModel) {
      injectFitnessSettingsViewModel(fitnessSettingsViewModel);
    }

    @Override
    public void inject(ProfileViewModel profileViewModel) {
      injectProfileViewModel(profileViewModel);
    }

    @Override
    public void inject(ResultHistoryViewModel resultHistoryViewModel) {
      injectResultHistoryViewModel(resultHistoryViewModel);
    }

    /**
     * Sets three fields: the user repository and two date values from the parent. A null from any
     * of these parent methods throws before or between the setter calls.
     */
    private LoginViewModel injectLoginViewModel(LoginViewModel instance) {
      LoginViewModel_MembersInjector.injectUserRepository(instance, Preconditions.checkNotNullFromComponent(morpheusComponent.userRepository()));
      LoginViewModel_MembersInjector.injectLastSynchDate(instance, Preconditions.checkNotNullFromComponent(morpheusComponent.lastSynchDate()));
      LoginViewModel_MembersInjector.injectStartSynchDate(instance, Preconditions.checkNotNullFromComponent(morpheusComponent.startSynchDate()));
      return instance;
    }

    /**
     * Only the user repository is set.
     */
    private OnBoardViewModel injectOnBoardViewModel(OnBoardViewModel instance) {
      OnBoardViewModel_MembersInjector.injectUserRepository(instance, Preconditions.checkNotNullFromComponent(morpheusComponent.userRepository()));
      return instance;
    }

    /**
     * Mixes parent values with a fresh IntervalRepository; the health-connect onboarding flag
     * comes straight from the parent.
     */
    private UserSettingsViewModel injectUserSettingsViewModel(UserSettingsViewModel instance) {
      UserSettingsViewModel_MembersInjector.injectUserRepository(instance, Preconditions.checkNotNullFromComponent(morpheusComponent.userRepository()));
      UserSettingsViewModel_MembersInjector.injectIntervalRepository(instance, intervalRepository());
      UserSettingsViewModel_MembersInjector.injectHealthConnectOnboardingDismissed(instance, Preconditions.checkNotNullFromComponent(morpheusComponent.healthConnectOnboardingDismissed()));
      return instance;
    }

    /**
     * Makes 21 setter calls in a fixed order. They run one at a time, so a null from a later
     * parent method throws after earlier fields are already set and leaves the instance partly
     * injected. The repositories set here are separate objects from those inside the synchronize,
     * local-db, resume and upload use cases passed in the same call. The parent's currentWorkout
     * is stored through injectInterruptedWorkout, and firmwareAskedDevices through
     * injectFirmwareDevicesServer.
     */
    private TrackViewModel injectTrackViewModel(TrackViewModel instance) {
      TrackViewModel_MembersInjector.injectWorkoutDataRepository(instance, workoutDataRepository());
      TrackViewModel_MembersInjector.injectSynchronizeDataUseCase(instance, synchronizeDataUseCase());
      TrackViewModel_MembersInjector.injectSynchronizeDataLocalDbUseCase(instance, synchronizeDataLocalDbUseCase());
      TrackViewModel_MembersInjector.injectResumeWorkoutUseCase(instance, resumeWorkoutUseCase());
      TrackViewModel_MembersInjector.injectLastSynchDate(instance, Preconditions.checkNotNullFromComponent(morpheusComponent.lastSynchDate()));
      TrackViewModel_MembersInjector.injectStartSynchDate(instance, Preconditions.checkNotNullFromComponent(morpheusComponent.startSynchDate()));
      TrackViewModel_MembersInjector.injectUserRepository(instance, Preconditions.checkNotNullFromComponent(morpheusComponent.userRepository()));
      TrackViewModel_MembersInjector.injectSleepRepository(instance, sleepDataRepository());
      TrackViewModel_MembersInjector.injectDailyZonesDataRepository(instance, dailyZonesDataRepository());
      TrackViewModel_MembersInjector.injectInterruptedWorkout(instance, Preconditions.checkNotNullFromComponent(morpheusComponent.currentWorkout()));
      TrackViewModel_MembersInjector.injectOfflineData(instance, Preconditions.checkNotNullFromComponent(morpheusComponent.providesOfflineData()));
      TrackViewModel_MembersInjector.injectHeartratesDataRepository(instance, heartratesDataRepository());
      TrackViewModel_MembersInjector.injectUploadDataUseCase(instance, uploadDataChartUseCase());
      TrackViewModel_MembersInjector.injectAuthGarminAccess(instance, Preconditions.checkNotNullFromComponent(morpheusComponent.authGarminAccess()));
      TrackViewModel_MembersInjector.injectAuthFitBitAccess(instance, Preconditions.checkNotNullFromComponent(morpheusComponent.authFitBitAccess()));
      TrackViewModel_MembersInjector.injectFirmwareDevicesServer(instance, Preconditions.checkNotNullFromComponent(morpheusComponent.firmwareAskedDevices()));
      TrackViewModel_MembersInjector.injectAskedAppVersionDate(instance, Preconditions.checkNotNullFromComponent(morpheusComponent.askedAppVersionDate()));
      TrackViewModel_MembersInjector.injectSrvAppVersion(instance, Preconditions.checkNotNullFromComponent(morpheusComponent.srvAppVersion()));
      TrackViewModel_MembersInjector.injectDeviceRepository(instance, deviceRepository());
      TrackViewModel_MembersInjector.injectFirmwareDeviceList(instance, Preconditions.checkNotNullFromComponent(morpheusComponent.firmwareDeviceList()));
      TrackViewModel_MembersInjector.injectIntervalRepository(instance, intervalRepository());
      return instance;
    }

    /**
     * The parent's lastBluetoothDevice value goes into the storedBluetoothDevices setter. This
     * helper also builds a full synchronizeDataUseCase graph, so injecting this view model creates
     * all 18 of its repositories.
     */
    private NavViewModel injectNavViewModel(NavViewModel instance) {
      NavViewModel_MembersInjector.injectUserRepository(instance, Preconditions.checkNotNullFromComponent(morpheusComponent.userRepository()));
      NavViewModel_MembersInjector.injectStoredBluetoothDevices(instance, Preconditions.checkNotNullFromComponent(morpheusComponent.lastBluetoothDevice()));
      NavViewModel_MembersInjector.injectIntroductoryOnboardingDismissed(instance, Preconditions.checkNotNullFromComponent(morpheusComponent.introductoryOnboardingDismissed()));
      NavViewModel_MembersInjector.injectRecoveryOnboardingDismissed(instance, Preconditions.checkNotNullFromComponent(morpheusComponent.recoveryOnboardingDismissed()));
      NavViewModel_MembersInjector.injectTrainingOnboardingDismissed(instance, Preconditions.checkNotNullFromComponent(morpheusComponent.trainingOnboardingDismissed()));
      NavViewModel_MembersInjector.injectFirmwareDeviceList(instance, Preconditions.checkNotNullFromComponent(morpheusComponent.firmwareDeviceList()));
      NavViewModel_MembersInjector.injectSynchronizeDataUseCase(instance, synchronizeDataUseCase());
      NavViewModel_MembersInjector.injectHealthConnectIgnoreDate(instance, Preconditions.checkNotNullFromComponent(morpheusComponent.healthConnectIgnoreDate()));
      NavViewModel_MembersInjector.injectHealthConnectOnboardingDismissed(instance, Preconditions.checkNotNullFromComponent(morpheusComponent.healthConnectOnboardingDismissed()));
      return instance;
    }

    /**
     * The sleep repository set directly here is a different object from the one built inside
     * sendRecoveryUseCase on the line above.
     */
    private RecoveryViewModel injectRecoveryViewModel(RecoveryViewModel instance) {
      RecoveryViewModel_MembersInjector.injectSendRecoveryUseCase(instance, sendRecoveryUseCase());
      RecoveryViewModel_MembersInjector.injectSleepDataRepository(instance, sleepDataRepository());
      RecoveryViewModel_MembersInjector.injectLastBatteryLevel(instance, Preconditions.checkNotNullFromComponent(morpheusComponent.lastBatteryLevel()));
      RecoveryViewModel_MembersInjector.injectOfflineData(instance, Preconditions.checkNotNullFromComponent(morpheusComponent.providesOfflineData()));
      return instance;
    }

    /**
     * Sets eleven fields. Like TrackViewModel, it gets the parent's currentWorkout under the
     * interrupted-workout setter. It also reads pausedWorkout and four onboarding-dismissed flags,
     * each null-checked in turn.
     */
    private WorkoutLiveViewModel injectWorkoutLiveViewModel(WorkoutLiveViewModel instance) {
      WorkoutLiveViewModel_MembersInjector.injectWorkoutDataRepository(instance, workoutDataRepository());
      WorkoutLiveViewModel_MembersInjector.injectUserRepository(instance, Preconditions.checkNotNullFromComponent(morpheusComponent.userRepository()));
      WorkoutLiveViewModel_MembersInjector.injectSendWorkoutUseCase(instance, sendWorkoutUseCase());
      WorkoutLiveViewModel_MembersInjector.injectInterruptedWorkout(instance, Preconditions.checkNotNullFromComponent(morpheusComponent.currentWorkout()));
      WorkoutLiveViewModel_MembersInjector.injectOfflineData(instance, Preconditions.checkNotNullFromComponent(morpheusComponent.providesOfflineData()));
      WorkoutLiveViewModel_MembersInjector.injectIntervalRepository(instance, intervalRepository());
      WorkoutLiveViewModel_MembersInjector.injectPausedWorkout(instance, Preconditions.checkNotNullFromComponent(morpheusComponent.pausedWorkout()));
      WorkoutLiveViewModel_MembersInjector.injectIntroductoryOnboardingDismissed(instance, Preconditions.checkNotNullFromComponent(morpheusComponent.introductoryOnboardingDismissed()));
      WorkoutLiveViewModel_MembersInjector.injectRecoveryOnboardingDismissed(instance, Preconditions.checkNotNullFromComponent(morpheusComponent.recoveryOnboardingDismissed()));
      WorkoutLiveViewModel_MembersInjector.injectTrainingOnboardingDismissed(instance, Preconditions.checkNotNullFromComponent(morpheusComponent.trainingOnboardingDismissed()));
      WorkoutLiveViewModel_MembersInjector.injectHealthConnectOnboardingDismissed(instance, Preconditions.checkNotNullFromComponent(morpheusComponent.healthConnectOnboardingDismissed()));
      return instance;
    }

    /**
     * Every repository is a fresh instance, so the workout and heartrate repositories here are not
     * shared with any other view model.
     */
    private WorkoutResultViewModel injectWorkoutResultViewModel(WorkoutResultViewModel instance) {
      WorkoutResultViewModel_MembersInjector.injectUserRepository(instance, Preconditions.checkNotNullFromComponent(morpheusComponent.userRepository()));
      WorkoutResultViewModel_MembersInjector.injectWorkoutDataRepository(instance, workoutDataRepository());
      WorkoutResultViewModel_MembersInjector.injectHeartratesDataRepository(instance, heartratesDataRepository());
      WorkoutResultViewModel_MembersInjector.injectDailyZonesDataRepository(instance, dailyZonesDataRepository());
      WorkoutResultViewModel_MembersInjector.injectIntervalRepository(instance, intervalRepository());
      return instance;
    }

    /**
     * Gets both a sendWorkoutUseCase and a synchronizeDataUseCase. The latter builds its own
     * send-workout use case inside, so this view model ends up with two separate send-workout
     * graphs. The parent's lastBatteryM3Level and importedWorkouts values are null-checked like
     * the rest.
     */
    private WorkoutSynchViewModel injectWorkoutSynchViewModel(WorkoutSynchViewModel instance) {
      WorkoutSynchViewModel_MembersInjector.injectWorkoutDataRepository(instance, workoutDataRepository());
      WorkoutSynchViewModel_MembersInjector.injectUserRepository(instance, Preconditions.checkNotNullFromComponent(morpheusComponent.userRepository()));
      WorkoutSynchViewModel_MembersInjector.injectSendWorkoutUseCase(instance, sendWorkoutUseCase());
      WorkoutSynchViewModel_MembersInjector.injectOfflineData(instance, Preconditions.checkNotNullFromComponent(morpheusComponent.providesOfflineData()));
      WorkoutSynchViewModel_MembersInjector.injectLastBatteryM3Level(instance, Preconditions.checkNotNullFromComponent(morpheusComponent.lastBatteryM3Level()));
      WorkoutSynchViewModel_MembersInjector.injectImportedWorkouts(instance, Preconditions.checkNotNullFromComponent(morpheusComponent.importedWorkouts()));
      WorkoutSynchViewModel_MembersInjector.injectSynchronizeDataUseCase(instance, synchronizeDataUseCase());
      return instance;
    }

    /**
     * Only two fields are set: the user repository and a fresh sleep repository, which itself also
     * takes the user repository.
     */
    private SleepViewModel injectSleepViewModel(SleepViewModel instance) {
      SleepViewModel_MembersInjector.injectUserRepository(instance, Preconditions.checkNotNullFromComponent(morpheusComponent.userRepository()));
      SleepViewModel_MembersInjector.injectSleepDataRepository(instance, sleepDataRepository());
      return instance;
    }

    /**
     * Sets the user repository plus fresh workout and heartrate repositories.
     */
    private ChartLandscapeViewModel injectChartLandscapeViewModel(ChartLandscapeViewModel instance) {
      ChartLandscapeViewModel_MembersInjector.injectUserRepository(instance, Preconditions.checkNotNullFromComponent(morpheusComponent.userRepository()));
      ChartLandscapeViewModel_MembersInjector.injectWorkoutDataRepository(instance, workoutDataRepository());
      ChartLandscapeViewModel_MembersInjector.injectHeartratesDataRepository(instance, heartratesDataRepository());
      return instance;
    }

    /**
     * The lesson repository reads the parent's userId at construction, like deviceRepository.
     */
    private LearningViewModel injectLearningViewModel(LearningViewModel instance) {
      LearningViewModel_MembersInjector.injectLessonDataRepository(instance, lessonDataRepository());
      LearningViewModel_MembersInjector.injectUserRepository(instance, Preconditions.checkNotNullFromComponent(morpheusComponent.userRepository()));
      return instance;
    }

    /**
     * Only the user repository is set.
     */
    private MenuViewModel injectMenuViewModel(MenuViewModel instance) {
      MenuViewModel_MembersInjector.injectUserRepository(instance, Preconditions.checkNotNullFromComponent(morpheusComponent.userRepository()));
      return instance;
    }

    /**
     * Only the user repository is set.
     */
    private FitnessSettingsViewModel injectFitnessSettingsViewModel(
        FitnessSettingsViewModel instance) {
      FitnessSettingsViewModel_MembersInjector.injectUserRepository(instance, Preconditions.checkNotNullFromComponent(morpheusComponent.userRepository()));
      return instance;
    }

    /**
     * The IntervalRepository set here is a new instance, separate from the ones given to the
     * settings or workout view models.
     */
    private ProfileViewModel injectProfileViewModel(ProfileViewModel instance) {
      ProfileViewModel_MembersInjector.injectUserRepository(instance, Preconditions.checkNotNullFromComponent(morpheusComponent.userRepository()));
      ProfileViewModel_MembersInjector.injectIntervalRepository(instance, intervalRepository());
      return instance;
    }

    /**
     * Needs only a fresh workout repository. That repository also depends on the parent's shared
     * preferences, which are null-checked when it is built.
     */
    private ResultHistoryViewModel injectResultHistoryViewModel(ResultHistoryViewModel instance) {
      ResultHistoryViewModel_MembersInjector.injectWorkoutDataRepository(instance, workoutDataRepository());
      return instance;
    }
  }
}
