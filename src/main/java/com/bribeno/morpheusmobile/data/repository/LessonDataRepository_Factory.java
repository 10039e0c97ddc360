/*
 * Dagger factory that builds a LessonDataRepository from two providers, one for a MorpheusDbHelper
 * and one for the UserId preference.
 */
package com.bribeno.morpheusmobile.data.repository;

import com.bribeno.morpheusmobile.data.localstorage.MorpheusDbHelper;
import com.bribeno.morpheusmobile.data.preferences.UserId;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LessonDataRepository_Factory implements Factory<LessonDataRepository> {
  private final Provider<MorpheusDbHelper> morpheusDbHelperProvider;

  private final Provider<UserId> userIdProvider;

  public LessonDataRepository_Factory(Provider<MorpheusDbHelper> morpheusDbHelperProvider,
      Provider<UserId> userIdProvider) {
    this.morpheusDbHelperProvider = morpheusDbHelperProvider;
    this.userIdProvider = userIdProvider;
  }

  @Override
  public LessonDataRepository get() {
    // On every call both providers are queried, the helper before the user id, and a new
    // repository is returned.
    return newInstance(morpheusDbHelperProvider.get(), userIdProvider.get());
  }

  public static LessonDataRepository_Factory create(
      Provider<MorpheusDbHelper> morpheusDbHelperProvider, Provider<UserId> userIdProvider) {
    return new LessonDataRepository_Factory(morpheusDbHelperProvider, userIdProvider);
  }

  /**
   * Arguments go to the LessonDataRepository constructor positionally, helper then user id.
   * Reordering the constructor's parameters would need the same change here.
   */
  public static LessonDataRepository newInstance(MorpheusDbHelper morpheusDbHelper, UserId userId) {
    return new LessonDataRepository(morpheusDbHelper, userId);
  }
}
