/*
 * Supplies FitBitApiService. Unlike the preference factories, it depends on a FitBitAccessToken
 * provider, and get() passes the token holder it yields to DataModule's fitBitApiService provider.
 * Because that provider builds a new OkHttpClient and Retrofit each time, every get() creates a
 * fresh service.
 */
package com.bribeno.morpheusmobile.dagger;

import com.bribeno.morpheusmobile.data.preferences.FitBitAccessToken;
import com.bribeno.morpheusmobile.data.services.FitBitApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_FitBitApiService$app_releaseFactory implements Factory<FitBitApiService> {
  private final DataModule module;

  /**
   * The token holder, not the token string, reaches the service, and the module's interceptor
   * reads the string from it at each request.
   */
  private final Provider<FitBitAccessToken> fitBitAccessTokenProvider;

  public DataModule_FitBitApiService$app_releaseFactory(DataModule module,
      Provider<FitBitAccessToken> fitBitAccessTokenProvider) {
    this.module = module;
    this.fitBitAccessTokenProvider = fitBitAccessTokenProvider;
  }

  @Override
  public FitBitApiService get() {
    return fitBitApiService$app_release(module, fitBitAccessTokenProvider.get());
  }

  public static DataModule_FitBitApiService$app_releaseFactory create(DataModule module,
      Provider<FitBitAccessToken> fitBitAccessTokenProvider) {
    return new DataModule_FitBitApiService$app_releaseFactory(module, fitBitAccessTokenProvider);
  }

  public static FitBitApiService fitBitApiService$app_release(DataModule instance,
      FitBitAccessToken fitBitAccessToken) {
    // A null service from the module raises a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.fitBitApiService$app_release(fitBitAccessToken));
  }
}
