/*
 * Supplies HealthConnectManager. get() calls the module's no-argument healthConnect provider,
 * which builds a new manager around MorpheusApplication's context on every call, and the result is
 * null-checked. Having no inputs, the factory holds only the module.
 */
package com.bribeno.morpheusmobile.dagger;

import com.bribeno.morpheusmobile.core.HealthConnectManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DataModule_HealthConnect$app_releaseFactory implements Factory<HealthConnectManager> {
  private final DataModule module;

  public DataModule_HealthConnect$app_releaseFactory(DataModule module) {
    this.module = module;
  }

  @Override
  public HealthConnectManager get() {
    return healthConnect$app_release(module);
  }

  public static DataModule_HealthConnect$app_releaseFactory create(DataModule module) {
    return new DataModule_HealthConnect$app_releaseFactory(module);
  }

  public static HealthConnectManager healthConnect$app_release(DataModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.healthConnect$app_release());
  }
}
