/*
 * Supplies the Track screen object by calling DataModule.track$app_release with no arguments and
 * rejecting a null result.
 */
package com.bribeno.morpheusmobile.dagger;

import com.bribeno.morpheusmobile.data.screens.Track;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DataModule_Track$app_releaseFactory implements Factory<Track> {
  private final DataModule module;

  public DataModule_Track$app_releaseFactory(DataModule module) {
    this.module = module;
  }

  @Override
  public Track get() {
    // The module is called on every get(); no instance is kept in this factory.
    return track$app_release(module);
  }

  public static DataModule_Track$app_releaseFactory create(DataModule module) {
    return new DataModule_Track$app_releaseFactory(module);
  }

  public static Track track$app_release(DataModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.track$app_release());
  }
}
