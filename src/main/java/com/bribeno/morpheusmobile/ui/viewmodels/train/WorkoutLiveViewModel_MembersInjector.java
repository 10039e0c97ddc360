/*
 * Wires eleven dependencies into an existing WorkoutLiveViewModel: three repositories, a
 * send-workout use case, several preference objects and four onboarding-dismissed flags. The
 * constructor and create only store one Provider per dependency. injectMembers later resolves each
 * one with get and passes it to a static method that assigns the matching view model field. Fields
 * are set one after another in a fixed order, so a failure partway through leaves the instance
 * only partly filled. The static methods are public and can set a single field without the rest.
 */
package com.bribeno.morpheusmobile.ui.viewmodels.train;

import com.bribeno.morpheusmobile.data.preferences.HealthConnectOnboardingDismissed;
import com.bribeno.morpheusmobile.data.preferences.InterruptedWorkout;
import com.bribeno.morpheusmobile.data.preferences.IntroductoryOnboardingDismissed;
import com.bribeno.morpheusmobile.data.preferences.OfflineData;
import com.bribeno.morpheusmobile.data.preferences.PausedWorkout;
import com.bribeno.morpheusmobile.data.preferences.RecoveryOnboardingDismissed;
import com.bribeno.morpheusmobile.data.preferences.TrainingOnboardingDismissed;
import com.bribeno.morpheusmobile.data.repository.IntervalRepository;
import com.bribeno.morpheusmobile.data.repository.UserRepository;
import com.bribeno.morpheusmobile.data.repository.WorkoutDataRepository;
import com.bribeno.morpheusmobile.data.usecases.SendWorkoutUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WorkoutLiveViewModel_MembersInjector implements MembersInjector<WorkoutLiveViewModel> {
  private final Provider<WorkoutDataRepository> workoutDataRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<SendWorkoutUseCase> sendWorkoutUseCaseProvider;

  private final Provider<InterruptedWorkout> interruptedWorkoutProvider;

  private final Provider<OfflineData> offlineDataProvider;

  private final Provider<IntervalRepository> intervalRepositoryProvider;

  private final Provider<PausedWorkout> pausedWorkoutProvider;

  /**
   * The four onboarding providers from here down each feed a separate field. They are resolved
   * last in injectMembers, after the other seven dependencies.
   */
  private final Provider<IntroductoryOnboardingDismissed> introductoryOnboardingDismissedProvider;

  private final Provider<RecoveryOnboardingDismissed> recoveryOnboardingDismissedProvider;

  private final Provider<TrainingOnboardingDismissed> trainingOnboardingDismissedProvider;

  private final Provider<HealthConnectOnboardingDismissed> healthConnectOnboardingDismissedProvider;

  /**
   * Only stores the eleven providers. None of them is invoked here, so a provider that is slow or
   * fails to resolve does not affect building the injector.
   */
  public WorkoutLiveViewModel_MembersInjector(
      Provider<WorkoutDataRepository> workoutDataRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<SendWorkoutUseCase> sendWorkoutUseCaseProvider,
      Provider<InterruptedWorkout> interruptedWorkoutProvider,
      Provider<OfflineData> offlineDataProvider,
      Provider<IntervalRepository> intervalRepositoryProvider,
      Provider<PausedWorkout> pausedWorkoutProvider,
      Provider<IntroductoryOnboardingDismissed> introductoryOnboardingDismissedProvider,
      Provider<RecoveryOnboardingDismissed> recoveryOnboardingDismissedProvider,
      Provider<TrainingOnboardingDismissed> trainingOnboardingDismissedProvider,
      Provider<HealthConnectOnboardingDismissed> healthConnectOnboardingDismissedProvider) {
    this.workoutDataRepositoryProvider = workoutDataRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.sendWorkoutUseCaseProvider = sendWorkoutUseCaseProvider;
    this.interruptedWorkoutProvider = interruptedWorkoutProvider;
    this.offlineDataProvider = offlineDataProvider;
    this.intervalRepositoryProvider = intervalRepositoryProvider;
    this.pausedWorkoutProvider = pausedWorkoutProvider;
    this.introductoryOnboardingDismissedProvider = introductoryOnboardingDismissedProvider;
    this.recoveryOnboardingDismissedProvider = recoveryOnboardingDismissedProvider;
    this.trainingOnboardingDismissedProvider = trainingOnboardingDismissedProvider;
    this.healthConnectOnboardingDismissedProvider = healthConnectOnboardingDismissedProvider;
  }

  /**
   * Takes the same eleven providers in the same order as the constructor. Every parameter has a
   * distinct type, so passing them in the wrong order fails to compile instead of wiring the wrong
   * object.
   */
  public static MembersInjector<WorkoutLiveViewModel> create(
      Provider<WorkoutDataRepository> workoutDataRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<SendWorkoutUseCase> sendWorkoutUseCaseProvider,
      Provider<InterruptedWorkout> interruptedWorkoutProvider,
      Provider<OfflineData> offlineDataProvider,
      Provider<IntervalRepository> intervalRepositoryProvider,
      Provider<PausedWorkout> pausedWorkoutProvider,
      Provider<IntroductoryOnboardingDismissed> introductoryOnboardingDismissedProvider,
      Provider<RecoveryOnboardingDismissed> recoveryOnboardingDismissedProvider,
      Provider<TrainingOnboardingDismissed> trainingOnboardingDismissedProvider,
      Provider<HealthConnectOnboardingDismissed> healthConnectOnboardingDismissedProvider) {
    return new WorkoutLiveViewModel_MembersInjector(workoutDataRepositoryProvider, userRepositoryProvider, sendWorkoutUseCaseProvider, interruptedWorkoutProvider, offlineDataProvider, intervalRepositoryProvider, pausedWorkoutProvider, introductoryOnboardingDismissedProvider, recoveryOnboardingDismissedProvider, trainingOnboardingDismissedProvider, healthConnectOnboardingDismissedProvider);
  }

  /**
   * Resolves and assigns in declaration order. If the fourth get, for the interrupted-workout
   * preference, throws, the first three fields are already set and the other eight keep whatever
   * values they had before. Each call fetches anew from every provider, so calling it twice on one
   * instance replaces all eleven fields with whatever the providers return the second time.
   */
  @Override
  public void injectMembers(WorkoutLiveViewModel instance) {
    injectWorkoutDataRepository(instance, workoutDataRepositoryProvider.get());
    injectUserRepository(instance, userRepositoryProvider.get());
    injectSendWorkoutUseCase(instance, sendWorkoutUseCaseProvider.get());
    injectInterruptedWorkout(instance, interruptedWorkoutProvider.get());
    injectOfflineData(instance, offlineDataProvider.get());
    injectIntervalRepository(instance, intervalRepositoryProvider.get());
    injectPausedWorkout(instance, pausedWorkoutProvider.get());
    injectIntroductoryOnboardingDismissed(instance, introductoryOnboardingDismissedProvider.get());
    injectRecoveryOnboardingDismissed(instance, recoveryOnboardingDismissedProvider.get());
    injectTrainingOnboardingDismissed(instance, trainingOnboardingDismissedProvider.get());
    injectHealthConnectOnboardingDismissed(instance, healthConnectOnboardingDismissedProvider.get());
  }

  public static void injectWorkoutDataRepository(WorkoutLiveViewModel instance,
      WorkoutDataRepository workoutDataRepository) {
    instance.workoutDataRepository = workoutDataRepository;
  }

  public static void injectUserRepository(WorkoutLiveViewModel instance,
      UserRepository userRepository) {
    instance.userRepository = userRepository;
  }

  /**
   * Assigns the use case object unchanged. The same SendWorkoutUseCase type is also injected into
   * WorkoutSynchViewModel, and whether both receive one instance depends on the binding scope.
   */
  public static void injectSendWorkoutUseCase(WorkoutLiveViewModel instance,
      SendWorkoutUseCase sendWorkoutUseCase) {
    instance.sendWorkoutUseCase = sendWorkoutUseCase;
  }

  public static void injectInterruptedWorkout(WorkoutLiveViewModel instance,
      InterruptedWorkout interruptedWorkout) {
    instance.interruptedWorkout = interruptedWorkout;
  }

  /**
   * Direct field write with no null check. A null argument leaves the view model's offline-data
   * field null.
   */
  public static void injectOfflineData(WorkoutLiveViewModel instance, OfflineData offlineData) {
    instance.offlineData = offlineData;
  }

  public static void injectIntervalRepository(WorkoutLiveViewModel instance,
      IntervalRepository intervalRepository) {
    instance.intervalRepository = intervalRepository;
  }

  public static void injectPausedWorkout(WorkoutLiveViewModel instance,
      PausedWorkout pausedWorkout) {
    instance.pausedWorkout = pausedWorkout;
  }

  public static void injectIntroductoryOnboardingDismissed(WorkoutLiveViewModel instance,
      IntroductoryOnboardingDismissed introductoryOnboardingDismissed) {
    instance.introductoryOnboardingDismissed = introductoryOnboardingDismissed;
  }

  public static void injectRecoveryOnboardingDismissed(WorkoutLiveViewModel instance,
      RecoveryOnboardingDismissed recoveryOnboardingDismissed) {
    instance.recoveryOnboardingDismissed = recoveryOnboardingDismissed;
  }

  public static void injectTrainingOnboardingDismissed(WorkoutLiveViewModel instance,
      TrainingOnboardingDismissed trainingOnboardingDismissed) {
    instance.trainingOnboardingDismissed = trainingOnboardingDismissed;
  }

  /**
   * The last setter that injectMembers calls. Like the others, it can be called on its own, for
   * example to swap in a different preference object without rebuilding the whole injector.
   */
  public static void injectHealthConnectOnboardingDismissed(WorkoutLiveViewModel instance,
      HealthConnectOnboardingDismissed healthConnectOnboardingDismissed) {
    instance.healthConnectOnboardingDismissed = healthConnectOnboardingDismissed;
  }
}
