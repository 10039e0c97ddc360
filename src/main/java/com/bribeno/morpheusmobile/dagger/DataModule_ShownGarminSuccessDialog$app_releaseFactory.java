/*
 * Produces ShownGarminSuccessDialog objects from SharedPreferences: the preferences are fetched
 * from preferencesProvider when get() runs and passed to
 * DataModule.shownGarminSuccessDialog$app_release, with a null return rejected.
 */
package com.bribeno.morpheusmobile.dagger;

import android.content.SharedPreferences;

import com.bribeno.morpheusmobile.data.preferences.ShownGarminSuccessDialog;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ShownGarminSuccessDialog$app_releaseFactory implements Factory<ShownGarminSuccessDialog> {
  private final DataModule module;

  private final Provider<SharedPreferences> preferencesProvider;

  public DataModule_ShownGarminSuccessDialog$app_releaseFactory(DataModule module,
      Provider<SharedPreferences> preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public ShownGarminSuccessDialog get() {
    return shownGarminSuccessDialog$app_release(module, preferencesProvider.get());
  }

  public static DataModule_ShownGarminSuccessDialog$app_releaseFactory create(DataModule module,
      Provider<SharedPreferences> preferencesProvider) {
    return new DataModule_ShownGarminSuccessDialog$app_releaseFactory(module, preferencesProvider);
  }

  public static ShownGarminSuccessDialog shownGarminSuccessDialog$app_release(DataModule instance,
      SharedPreferences preferences) {
    // checkNotNullFromProvides turns a null module result into a NullPointerException at this
    // call, so the failure surfaces where the object is requested rather than at a later use.
    return Preconditions.checkNotNullFromProvides(instance.shownGarminSuccessDialog$app_release(preferences));
  }
}
