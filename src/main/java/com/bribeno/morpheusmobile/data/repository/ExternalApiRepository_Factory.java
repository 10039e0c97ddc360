/*
 * Dagger factory that builds an ExternalApiRepository from a provider of the FitBitAccessToken
 * preference.
 */
package com.bribeno.morpheusmobile.data.repository;

import com.bribeno.morpheusmobile.data.preferences.FitBitAccessToken;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ExternalApiRepository_Factory implements Factory<ExternalApiRepository> {
  private final Provider<FitBitAccessToken> fitbitTokenProvider;

  public ExternalApiRepository_Factory(Provider<FitBitAccessToken> fitbitTokenProvider) {
    this.fitbitTokenProvider = fitbitTokenProvider;
  }

  @Override
  public ExternalApiRepository get() {
    // The token object is fetched from the provider on each call, and each call yields a new
    // repository.
    return newInstance(fitbitTokenProvider.get());
  }

  public static ExternalApiRepository_Factory create(
      Provider<FitBitAccessToken> fitbitTokenProvider) {
    return new ExternalApiRepository_Factory(fitbitTokenProvider);
  }

  /**
   * Direct construction path for callers that already hold the token object.
   */
  public static ExternalApiRepository newInstance(FitBitAccessToken fitbitToken) {
    return new ExternalApiRepository(fitbitToken);
  }
}
