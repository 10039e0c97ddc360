/*
 * Sets four fields of an existing RecoveryViewModel from the providers stored at construction: a
 * SendRecoveryUseCase, a SleepDataRepository, a LastBatteryLevel and an OfflineData. injectMembers
 * pulls one value from each provider and hands it to the matching static setter. Other code can
 * call any of those setters on its own to set a single field.
 */
package com.bribeno.morpheusmobile.ui.viewmodels.recovery;

import com.bribeno.morpheusmobile.data.preferences.LastBatteryLevel;
import com.bribeno.morpheusmobile.data.preferences.OfflineData;
import com.bribeno.morpheusmobile.data.repository.SleepDataRepository;
import com.bribeno.morpheusmobile.data.usecases.SendRecoveryUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RecoveryViewModel_MembersInjector implements MembersInjector<RecoveryViewModel> {
  private final Provider<SendRecoveryUseCase> sendRecoveryUseCaseProvider;

  private final Provider<SleepDataRepository> sleepDataRepositoryProvider;

  private final Provider<LastBatteryLevel> lastBatteryLevelProvider;

  private final Provider<OfflineData> offlineDataProvider;

  /**
   * The providers are stored without checks, so a null one only fails later, when injectMembers
   * calls get on it.
   */
  public RecoveryViewModel_MembersInjector(
      Provider<SendRecoveryUseCase> sendRecoveryUseCaseProvider,
      Provider<SleepDataRepository> sleepDataRepositoryProvider,
      Provider<LastBatteryLevel> lastBatteryLevelProvider,
      Provider<OfflineData> offlineDataProvider) {
    this.sendRecoveryUseCaseProvider = sendRecoveryUseCaseProvider;
    this.sleepDataRepositoryProvider = sleepDataRepositoryProvider;
    this.lastBatteryLevelProvider = lastBatteryLevelProvider;
    this.offlineDataProvider = offlineDataProvider;
  }

  public static MembersInjector<RecoveryViewModel> create(
      Provider<SendRecoveryUseCase> sendRecoveryUseCaseProvider,
      Provider<SleepDataRepository> sleepDataRepositoryProvider,
      Provider<LastBatteryLevel> lastBatteryLevelProvider,
      Provider<OfflineData> offlineDataProvider) {
    return new RecoveryViewModel_MembersInjector(sendRecoveryUseCaseProvider, sleepDataRepositoryProvider, lastBatteryLevelProvider, offlineDataProvider);
  }

  @Override
  public void injectMembers(RecoveryViewModel instance) {
    // Fields are set one at a time in this order. If a provider's get throws, the fields before it
    // are already assigned and those after it keep their prior values.
    injectSendRecoveryUseCase(instance, sendRecoveryUseCaseProvider.get());
    injectSleepDataRepository(instance, sleepDataRepositoryProvider.get());
    injectLastBatteryLevel(instance, lastBatteryLevelProvider.get());
    injectOfflineData(instance, offlineDataProvider.get());
  }

  public static void injectSendRecoveryUseCase(RecoveryViewModel instance,
      SendRecoveryUseCase sendRecoveryUseCase) {
    instance.sendRecoveryUseCase = sendRecoveryUseCase;
  }

  public static void injectSleepDataRepository(RecoveryViewModel instance,
      SleepDataRepository sleepDataRepository) {
    instance.sleepDataRepository = sleepDataRepository;
  }

  public static void injectLastBatteryLevel(RecoveryViewModel instance,
      LastBatteryLevel lastBatteryLevel) {
    instance.lastBatteryLevel = lastBatteryLevel;
  }

  /**
   * The field is written directly, so offlineData in RecoveryViewModel must not be private; a null
   * instance throws NullPointerException.
   */
  public static void injectOfflineData(RecoveryViewModel instance, OfflineData offlineData) {
    instance.offlineData = offlineData;
  }
}
