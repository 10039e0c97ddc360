/*
 * Builds LastBatteryM3Level instances for injection: get() asks preferencesProvider for
 * SharedPreferences and passes it to the matching DataModule method, which performs the
 * construction, and a null result is rejected.
 */
package com.bribeno.morpheusmobile.dagger;

import android.content.SharedPreferences;

import com.bribeno.morpheusmobile.data.preferences.LastBatteryM3Level;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_LastBatteryM3Level$app_releaseFactory implements Factory<LastBatteryM3Level> {
  private final DataModule module;

  private final Provider<SharedPreferences> preferencesProvider;

  public DataModule_LastBatteryM3Level$app_releaseFactory(DataModule module,
      Provider<SharedPreferences> preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public LastBatteryM3Level get() {
    // No result is cached here; each get() invokes the module again with a freshly requested
    // SharedPreferences, so repeated calls return whatever the module returns each time.
    return lastBatteryM3Level$app_release(module, preferencesProvider.get());
  }

  public static DataModule_LastBatteryM3Level$app_releaseFactory create(DataModule module,
      Provider<SharedPreferences> preferencesProvider) {
    return new DataModule_LastBatteryM3Level$app_releaseFactory(module, preferencesProvider);
  }

  public static LastBatteryM3Level lastBatteryM3Level$app_release(DataModule instance,
      SharedPreferences preferences) {
    return Preconditions.checkNotNullFromProvides(instance.lastBatteryM3Level$app_release(preferences));
  }
}
