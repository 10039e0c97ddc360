/*
 * Assigns nine dependencies of an existing NavViewModel from Dagger providers: the user
 * repository, the data synchronization use case and seven types from the preferences package.
 * These cover stored Bluetooth devices, the firmware device list, three onboarding-dismissed
 * flags, and the Health Connect ignore date and onboarding flag. The constructor and create only
 * store the providers, and nothing is resolved until injectMembers runs. It then calls get() on
 * each provider in turn and passes the result to the matching static setter. Each setter writes
 * one field directly, so those fields must be accessible from this package.
 */
package com.bribeno.morpheusmobile.ui.viewmodels.navigation;

import com.bribeno.morpheusmobile.data.preferences.FirmwareDeviceList;
import com.bribeno.morpheusmobile.data.preferences.HealthConnectIgnoreDate;
import com.bribeno.morpheusmobile.data.preferences.HealthConnectOnboardingDismissed;
import com.bribeno.morpheusmobile.data.preferences.IntroductoryOnboardingDismissed;
import com.bribeno.morpheusmobile.data.preferences.RecoveryOnboardingDismissed;
import com.bribeno.morpheusmobile.data.preferences.StoredBluetoothDevices;
import com.bribeno.morpheusmobile.data.preferences.TrainingOnboardingDismissed;
import com.bribeno.morpheusmobile.data.repository.UserRepository;
import com.bribeno.morpheusmobile.data.usecases.SynchronizeDataUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NavViewModel_MembersInjector implements MembersInjector<NavViewModel> {
  /**
   * Each field holds a provider rather than a value, so the dependency is looked up at injection
   * time and not when this injector is built.
   */
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<StoredBluetoothDevices> storedBluetoothDevicesProvider;

  private final Provider<IntroductoryOnboardingDismissed> introductoryOnboardingDismissedProvider;

  private final Provider<RecoveryOnboardingDismissed> recoveryOnboardingDismissedProvider;

  private final Provider<TrainingOnboardingDismissed> trainingOnboardingDismissedProvider;

  private final Provider<FirmwareDeviceList> firmwareDeviceListProvider;

  private final Provider<SynchronizeDataUseCase> synchronizeDataUseCaseProvider;

  private final Provider<HealthConnectIgnoreDate> healthConnectIgnoreDateProvider;

  private final Provider<HealthConnectOnboardingDismissed> healthConnectOnboardingDismissedProvider;

  /**
   * The argument order matches create and the field list. All nine parameter types are distinct,
   * so a swapped pair of arguments fails to compile instead of silently crossing dependencies.
   */
  public NavViewModel_MembersInjector(Provider<UserRepository> userRepositoryProvider,
      Provider<StoredBluetoothDevices> storedBluetoothDevicesProvider,
      Provider<IntroductoryOnboardingDismissed> introductoryOnboardingDismissedProvider,
      Provider<RecoveryOnboardingDismissed> recoveryOnboardingDismissedProvider,
      Provider<TrainingOnboardingDismissed> trainingOnboardingDismissedProvider,
      Provider<FirmwareDeviceList> firmwareDeviceListProvider,
      Provider<SynchronizeDataUseCase> synchronizeDataUseCaseProvider,
      Provider<HealthConnectIgnoreDate> healthConnectIgnoreDateProvider,
      Provider<HealthConnectOnboardingDismissed> healthConnectOnboardingDismissedProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.storedBluetoothDevicesProvider = storedBluetoothDevicesProvider;
    this.introductoryOnboardingDismissedProvider = introductoryOnboardingDismissedProvider;
    this.recoveryOnboardingDismissedProvider = recoveryOnboardingDismissedProvider;
    this.trainingOnboardingDismissedProvider = trainingOnboardingDismissedProvider;
    this.firmwareDeviceListProvider = firmwareDeviceListProvider;
    this.synchronizeDataUseCaseProvider = synchronizeDataUseCaseProvider;
    this.healthConnectIgnoreDateProvider = healthConnectIgnoreDateProvider;
    this.healthConnectOnboardingDismissedProvider = healthConnectOnboardingDismissedProvider;
  }

  /**
   * This static entry point is used in place of the constructor. It adds no checks and forwards
   * all nine providers in the same order.
   */
  public static MembersInjector<NavViewModel> create(
      Provider<UserRepository> userRepositoryProvider,
      Provider<StoredBluetoothDevices> storedBluetoothDevicesProvider,
      Provider<IntroductoryOnboardingDismissed> introductoryOnboardingDismissedProvider,
      Provider<RecoveryOnboardingDismissed> recoveryOnboardingDismissedProvider,
      Provider<TrainingOnboardingDismissed> trainingOnboardingDismissedProvider,
      Provider<FirmwareDeviceList> firmwareDeviceListProvider,
      Provider<SynchronizeDataUseCase> synchronizeDataUseCaseProvider,
      Provider<HealthConnectIgnoreDate> healthConnectIgnoreDateProvider,
      Provider<HealthConnectOnboardingDismissed> healthConnectOnboardingDismissedProvider) {
    return new NavViewModel_MembersInjector(userRepositoryProvider, storedBluetoothDevicesProvider, introductoryOnboardingDismissedProvider, recoveryOnboardingDismissedProvider, trainingOnboardingDismissedProvider, firmwareDeviceListProvider, synchronizeDataUseCaseProvider, healthConnectIgnoreDateProvider, healthConnectOnboardingDismissedProvider);
  }

  @Override
  public void injectMembers(NavViewModel instance) {
    // Fields are assigned in declaration order. If a provider throws, the fields before it keep
    // their new values and the fields after it stay unassigned.
    injectUserRepository(instance, userRepositoryProvider.get());
    injectStoredBluetoothDevices(instance, storedBluetoothDevicesProvider.get());
    injectIntroductoryOnboardingDismissed(instance, introductoryOnboardingDismissedProvider.get());
    injectRecoveryOnboardingDismissed(instance, recoveryOnboardingDismissedProvider.get());
    injectTrainingOnboardingDismissed(instance, trainingOnboardingDismissedProvider.get());
    injectFirmwareDeviceList(instance, firmwareDeviceListProvider.get());
    injectSynchronizeDataUseCase(instance, synchronizeDataUseCaseProvider.get());
    injectHealthConnectIgnoreDate(instance, healthConnectIgnoreDateProvider.get());
    injectHealthConnectOnboardingDismissed(instance, healthConnectOnboardingDismissedProvider.get());
  }

  /**
   * Each static setter below writes exactly one field and checks nothing. A null from a provider
   * therefore leaves that field null.
   */
  public static void injectUserRepository(NavViewModel instance, UserRepository userRepository) {
    instance.userRepository = userRepository;
  }

  public static void injectStoredBluetoothDevices(NavViewModel instance,
      StoredBluetoothDevices storedBluetoothDevices) {
    instance.storedBluetoothDevices = storedBluetoothDevices;
  }

  /**
   * The introductory, recovery, training and Health Connect onboarding flags each have their own
   * type. Calling these setters by hand therefore cannot mix up the flags.
   */
  public static void injectIntroductoryOnboardingDismissed(NavViewModel instance,
      IntroductoryOnboardingDismissed introductoryOnboardingDismissed) {
    instance.introductoryOnboardingDismissed = introductoryOnboardingDismissed;
  }

  public static void injectRecoveryOnboardingDismissed(NavViewModel instance,
      RecoveryOnboardingDismissed recoveryOnboardingDismissed) {
    instance.recoveryOnboardingDismissed = recoveryOnboardingDismissed;
  }

  public static void injectTrainingOnboardingDismissed(NavViewModel instance,
      TrainingOnboardingDismissed trainingOnboardingDismissed) {
    instance.trainingOnboardingDismissed = trainingOnboardingDismissed;
  }

  /**
   * FirmwareDeviceList is also injected into TrackViewModel. Its binding decides whether both view
   * models see the same object.
   */
  public static void injectFirmwareDeviceList(NavViewModel instance,
      FirmwareDeviceList firmwareDeviceList) {
    instance.firmwareDeviceList = firmwareDeviceList;
  }

  /**
   * The synchronization use case arrives only after the instance was constructed, so it is not
   * available while the NavViewModel constructor runs.
   */
  public static void injectSynchronizeDataUseCase(NavViewModel instance,
      SynchronizeDataUseCase synchronizeDataUseCase) {
    instance.synchronizeDataUseCase = synchronizeDataUseCase;
  }

  /**
   * The two Health Connect values are the last fields injectMembers sets, after every other
   * dependency of this injector.
   */
  public static void injectHealthConnectIgnoreDate(NavViewModel instance,
      HealthConnectIgnoreDate healthConnectIgnoreDate) {
    instance.healthConnectIgnoreDate = healthConnectIgnoreDate;
  }

  public static void injectHealthConnectOnboardingDismissed(NavViewModel instance,
      HealthConnectOnboardingDismissed healthConnectOnboardingDismissed) {
    instance.healthConnectOnboardingDismissed = healthConnectOnboardingDismissed;
  }
}
