/*
 * Sets the two repository fields of an existing LearningViewModel from Dagger providers.
 * injectMembers pulls one value from each provider and passes it to the matching static setter,
 * which writes the field directly. The static setters can also be called on their own by other
 * code that builds the view model.
 */
package com.bribeno.morpheusmobile.ui.viewmodels.learning;

import com.bribeno.morpheusmobile.data.repository.LessonDataRepository;
import com.bribeno.morpheusmobile.data.repository.UserRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LearningViewModel_MembersInjector implements MembersInjector<LearningViewModel> {
  private final Provider<LessonDataRepository> lessonDataRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public LearningViewModel_MembersInjector(
      Provider<LessonDataRepository> lessonDataRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.lessonDataRepositoryProvider = lessonDataRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  public static MembersInjector<LearningViewModel> create(
      Provider<LessonDataRepository> lessonDataRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new LearningViewModel_MembersInjector(lessonDataRepositoryProvider, userRepositoryProvider);
  }

  @Override
  public void injectMembers(LearningViewModel instance) {
    // The lesson repository is assigned before the user repository. Each get() asks its provider
    // at injection time, so the binding decides whether instances are shared with other view
    // models.
    injectLessonDataRepository(instance, lessonDataRepositoryProvider.get());
    injectUserRepository(instance, userRepositoryProvider.get());
  }

  public static void injectLessonDataRepository(LearningViewModel instance,
      LessonDataRepository lessonDataRepository) {
    instance.lessonDataRepository = lessonDataRepository;
  }

  public static void injectUserRepository(LearningViewModel instance,
      UserRepository userRepository) {
    instance.userRepository = userRepository;
  }
}
