/*
 * Supplies Recovery model objects by calling DataModule.recovery$app_release, needing no inputs
 * beyond the module itself.
 */
package com.bribeno.morpheusmobile.dagger;

import com.bribeno.morpheusmobile.data.models.Recovery;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DataModule_Recovery$app_releaseFactory implements Factory<Recovery> {
  private final DataModule module;

  public DataModule_Recovery$app_releaseFactory(DataModule module) {
    this.module = module;
  }

  @Override
  public Recovery get() {
    return recovery$app_release(module);
  }

  public static DataModule_Recovery$app_releaseFactory create(DataModule module) {
    return new DataModule_Recovery$app_releaseFactory(module);
  }

  public static Recovery recovery$app_release(DataModule instance) {
    // A null Recovery from the module causes a NullPointerException here, so Recovery references
    // obtained through this factory are non-null.
    return Preconditions.checkNotNullFromProvides(instance.recovery$app_release());
  }
}
