/*
 * Supplies AskedAppVersionDate objects by handing the SharedPreferences from its provider to
 * DataModule's askedAppVersionDate provider. get() repeats this on each call and keeps no result
 * itself.
 */
package com.bribeno.morpheusmobile.dagger;

import android.content.SharedPreferences;

import com.bribeno.morpheusmobile.data.preferences.AskedAppVersionDate;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_AskedAppVersionDate$app_releaseFactory implements Factory<AskedAppVersionDate> {
  private final DataModule module;

  private final Provider<SharedPreferences> preferencesProvider;

  public DataModule_AskedAppVersionDate$app_releaseFactory(DataModule module,
      Provider<SharedPreferences> preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public AskedAppVersionDate get() {
    // The preferences are fetched from the provider when get() runs, not when the factory is
    // constructed.
    return askedAppVersionDate$app_release(module, preferencesProvider.get());
  }

  /**
   * create only wraps the constructor, so the two are interchangeable.
   */
  public static DataModule_AskedAppVersionDate$app_releaseFactory create(DataModule module,
      Provider<SharedPreferences> preferencesProvider) {
    return new DataModule_AskedAppVersionDate$app_releaseFactory(module, preferencesProvider);
  }

  public static AskedAppVersionDate askedAppVersionDate$app_release(DataModule instance, SharedPreferences preferences) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so an
    // injected class never receives null.
    return Preconditions.checkNotNullFromProvides(instance.askedAppVersionDate$app_release(preferences));
  }
}
