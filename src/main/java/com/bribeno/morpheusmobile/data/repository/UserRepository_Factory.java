/*
 * Dagger factory that assembles a UserRepository from five providers: shared preferences, a
 * Context, the GarminAccessHeader and FitBitAccessToken preference objects, and the
 * ShownGarminSuccessDialog flag. Every get pulls a fresh value from each provider and builds a new
 * repository, and newInstance forwards the arguments positionally to the constructor.
 */
package com.bribeno.morpheusmobile.data.repository;

import android.content.Context;
import android.content.SharedPreferences;

import com.bribeno.morpheusmobile.data.preferences.FitBitAccessToken;
import com.bribeno.morpheusmobile.data.preferences.GarminAccessHeader;
import com.bribeno.morpheusmobile.data.preferences.ShownGarminSuccessDialog;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserRepository_Factory implements Factory<UserRepository> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<Context> contextProvider;

  /**
   * Although the field is named for a token, it supplies the GarminAccessHeader object.
   */
  private final Provider<GarminAccessHeader> garminTokenProvider;

  private final Provider<FitBitAccessToken> fitBitTokenProvider;

  private final Provider<ShownGarminSuccessDialog> shownGarminSuccessDialogProvider;

  public UserRepository_Factory(Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Context> contextProvider, Provider<GarminAccessHeader> garminTokenProvider,
      Provider<FitBitAccessToken> fitBitTokenProvider,
      Provider<ShownGarminSuccessDialog> shownGarminSuccessDialogProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.contextProvider = contextProvider;
    this.garminTokenProvider = garminTokenProvider;
    this.fitBitTokenProvider = fitBitTokenProvider;
    this.shownGarminSuccessDialogProvider = shownGarminSuccessDialogProvider;
  }

  @Override
  public UserRepository get() {
    // The five providers are queried left to right in one call. Which of them hand back shared
    // objects depends on each provider's scope.
    return newInstance(sharedPreferencesProvider.get(), contextProvider.get(), garminTokenProvider.get(), fitBitTokenProvider.get(), shownGarminSuccessDialogProvider.get());
  }

  public static UserRepository_Factory create(
      Provider<SharedPreferences> sharedPreferencesProvider, Provider<Context> contextProvider,
      Provider<GarminAccessHeader> garminTokenProvider, Provider<FitBitAccessToken> fitBitTokenProvider, Provider<ShownGarminSuccessDialog> shownGarminSuccessDialogProvider) {
    return new UserRepository_Factory(sharedPreferencesProvider, contextProvider, garminTokenProvider, fitBitTokenProvider, shownGarminSuccessDialogProvider);
  }

  /**
   * The parameters named GarminAccessHeader and FitBitAccessToken hide the type names inside this
   * method, so in the body those words refer to the arguments. The argument order must match the
   * UserRepository constructor exactly.
   */
  public static UserRepository newInstance(SharedPreferences sharedPreferences, Context context,
      GarminAccessHeader GarminAccessHeader, FitBitAccessToken FitBitAccessToken, ShownGarminSuccessDialog shownGarminSuccessDialog) {
    return new UserRepository(sharedPreferences, context, GarminAccessHeader, FitBitAccessToken, shownGarminSuccessDialog);
  }
}
