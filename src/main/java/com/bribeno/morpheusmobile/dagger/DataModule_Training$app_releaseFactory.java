/*
 * Provides the Training screen object from DataModule.training$app_release, a no-argument module
 * method, so the factory's only state is the module.
 */
package com.bribeno.morpheusmobile.dagger;

import com.bribeno.morpheusmobile.data.screens.Training;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DataModule_Training$app_releaseFactory implements Factory<Training> {
  private final DataModule module;

  public DataModule_Training$app_releaseFactory(DataModule module) {
    this.module = module;
  }

  @Override
  public Training get() {
    return training$app_release(module);
  }

  public static DataModule_Training$app_releaseFactory create(DataModule module) {
    return new DataModule_Training$app_releaseFactory(module);
  }

  public static Training training$app_release(DataModule instance) {
    // If the module returns null, a NullPointerException is thrown here instead of an injected
    // null Training.
    return Preconditions.checkNotNullFromProvides(instance.training$app_release());
  }
}
