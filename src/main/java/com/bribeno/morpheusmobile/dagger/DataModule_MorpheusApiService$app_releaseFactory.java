/*
 * Provides the MorpheusApiService instance, the one factory in this group whose input is an
 * AuthToken instead of SharedPreferences: get() obtains the token from authTokenProvider and
 * passes it to DataModule.morpheusApiService$app_release.
 */
package com.bribeno.morpheusmobile.dagger;

import com.bribeno.morpheusmobile.data.preferences.AuthToken;
import com.bribeno.morpheusmobile.data.services.MorpheusApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_MorpheusApiService$app_releaseFactory implements Factory<MorpheusApiService> {
  private final DataModule module;

  private final Provider<AuthToken> authTokenProvider;

  public DataModule_MorpheusApiService$app_releaseFactory(DataModule module,
      Provider<AuthToken> authTokenProvider) {
    this.module = module;
    this.authTokenProvider = authTokenProvider;
  }

  @Override
  public MorpheusApiService get() {
    // The token is requested from its provider at each get(), so a service built later receives
    // whatever AuthToken that provider yields at that moment.
    return morpheusApiService$app_release(module, authTokenProvider.get());
  }

  public static DataModule_MorpheusApiService$app_releaseFactory create(DataModule module,
      Provider<AuthToken> authTokenProvider) {
    return new DataModule_MorpheusApiService$app_releaseFactory(module, authTokenProvider);
  }

  public static MorpheusApiService morpheusApiService$app_release(DataModule instance,
      AuthToken authToken) {
    return Preconditions.checkNotNullFromProvides(instance.morpheusApiService$app_release(authToken));
  }
}
