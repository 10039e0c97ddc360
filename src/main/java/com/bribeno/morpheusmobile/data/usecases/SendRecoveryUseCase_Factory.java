/*
 * Supplies SendRecoveryUseCase objects to the dependency-injection graph from three providers
 * captured at construction: sleep data, device and recovery data repositories. get() resolves all
 * three and passes them to newInstance. newInstance can also be called directly with ready
 * repositories. The factory keeps no state beyond the providers, so one instance can serve any
 * number of get() calls.
 */
package com.bribeno.morpheusmobile.data.usecases;

import com.bribeno.morpheusmobile.data.repository.DeviceRepository;
import com.bribeno.morpheusmobile.data.repository.RecoveryDataRepository;
import com.bribeno.morpheusmobile.data.repository.SleepDataRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SendRecoveryUseCase_Factory implements Factory<SendRecoveryUseCase> {
  private final Provider<SleepDataRepository> sleepDataRepositoryProvider;

  private final Provider<DeviceRepository> deviceRepositoryProvider;

  private final Provider<RecoveryDataRepository> recoveryDataRepositoryProvider;

  public SendRecoveryUseCase_Factory(Provider<SleepDataRepository> sleepDataRepositoryProvider,
      Provider<DeviceRepository> deviceRepositoryProvider,
      Provider<RecoveryDataRepository> recoveryDataRepositoryProvider) {
    // The providers are stored, not resolved, here, so building the factory does not create any
    // repository. That work waits until get() is called.
    this.sleepDataRepositoryProvider = sleepDataRepositoryProvider;
    this.deviceRepositoryProvider = deviceRepositoryProvider;
    this.recoveryDataRepositoryProvider = recoveryDataRepositoryProvider;
  }

  @Override
  public SendRecoveryUseCase get() {
    // Java evaluates arguments left to right, so the sleep, device and recovery repositories are
    // obtained in that order. If one provider throws, the later ones are not called and no use
    // case is built. Results are passed on without a null check.
    return newInstance(sleepDataRepositoryProvider.get(), deviceRepositoryProvider.get(), recoveryDataRepositoryProvider.get());
  }

  public static SendRecoveryUseCase_Factory create(
      Provider<SleepDataRepository> sleepDataRepositoryProvider,
      Provider<DeviceRepository> deviceRepositoryProvider,
      Provider<RecoveryDataRepository> recoveryDataRepositoryProvider) {
    return new SendRecoveryUseCase_Factory(sleepDataRepositoryProvider, deviceRepositoryProvider, recoveryDataRepositoryProvider);
  }

  /**
   * Parameter order matches the SendRecoveryUseCase constructor call below, so get() and direct
   * callers must supply sleep, device, recovery in that sequence.
   */
  public static SendRecoveryUseCase newInstance(SleepDataRepository sleepDataRepository,
      DeviceRepository deviceRepository, RecoveryDataRepository recoveryDataRepository) {
    return new SendRecoveryUseCase(sleepDataRepository, deviceRepository, recoveryDataRepository);
  }
}
