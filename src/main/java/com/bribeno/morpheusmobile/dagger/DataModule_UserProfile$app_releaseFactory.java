/*
 * Supplies UserProfile objects to Dagger by taking SharedPreferences from the injected provider
 * and handing them to DataModule.userProfile$app_release. Both get() and the static helper end in
 * checkNotNullFromProvides, which throws a NullPointerException if the module returns null.
 */
package com.bribeno.morpheusmobile.dagger;

import android.content.SharedPreferences;

import com.bribeno.morpheusmobile.data.preferences.UserProfile;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_UserProfile$app_releaseFactory implements Factory<UserProfile> {
  private final DataModule module;
  private final Provider<SharedPreferences> preferencesProvider;

  public DataModule_UserProfile$app_releaseFactory(DataModule module, Provider<SharedPreferences> preferencesProvider) {
	  this.module = module;
	  this.preferencesProvider = preferencesProvider;
  }

  @Override
  public UserProfile get() {
    // The preferences provider and the module are called again on each get(), and this factory
    // keeps no earlier UserProfile of its own.
    return userProfile$app_release(module, preferencesProvider.get());
  }

  public static DataModule_UserProfile$app_releaseFactory create(DataModule module, Provider<SharedPreferences> preferencesProvider) {
    return new DataModule_UserProfile$app_releaseFactory(module, preferencesProvider);
  }

  public static UserProfile userProfile$app_release(DataModule instance, SharedPreferences preferences) {
    return Preconditions.checkNotNullFromProvides(instance.userProfile$app_release(preferences));
  }
}
