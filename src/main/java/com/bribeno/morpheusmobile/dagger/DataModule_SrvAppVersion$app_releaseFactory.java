/*
 * Supplies SrvAppVersion objects by passing the SharedPreferences from preferencesProvider to
 * DataModule.srvAppVersion$app_release and refusing a null return; create(), get() and the static
 * method form a single chain.
 */
package com.bribeno.morpheusmobile.dagger;

import android.content.SharedPreferences;

import com.bribeno.morpheusmobile.data.preferences.SrvAppVersion;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_SrvAppVersion$app_releaseFactory implements Factory<SrvAppVersion> {
  private final DataModule module;

  private final Provider<SharedPreferences> preferencesProvider;

  /**
   * The module and provider are held for the factory's lifetime and read on every get(); neither
   * is null-checked here, so a null provider fails only when get() is called.
   */
  public DataModule_SrvAppVersion$app_releaseFactory(DataModule module,
      Provider<SharedPreferences> preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public SrvAppVersion get() {
    return srvAppVersion$app_release(module, preferencesProvider.get());
  }

  public static DataModule_SrvAppVersion$app_releaseFactory create(DataModule module,
      Provider<SharedPreferences> preferencesProvider) {
    return new DataModule_SrvAppVersion$app_releaseFactory(module, preferencesProvider);
  }

  public static SrvAppVersion srvAppVersion$app_release(DataModule instance,
      SharedPreferences preferences) {
    return Preconditions.checkNotNullFromProvides(instance.srvAppVersion$app_release(preferences));
  }
}
