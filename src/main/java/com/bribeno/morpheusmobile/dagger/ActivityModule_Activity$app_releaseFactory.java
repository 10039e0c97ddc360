/*
 * Gives Dagger the Activity held by an ActivityModule. Both get and the static helper call the
 * module's activity$app_release method and reject a null result.
 */
package com.bribeno.morpheusmobile.dagger;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityModule_Activity$app_releaseFactory implements Factory<Activity> {
  private final ActivityModule module;

  public ActivityModule_Activity$app_releaseFactory(ActivityModule module) {
    this.module = module;
  }

  @Override
  public Activity get() {
    return activity$app_release(module);
  }

  public static ActivityModule_Activity$app_releaseFactory create(ActivityModule module) {
    return new ActivityModule_Activity$app_releaseFactory(module);
  }

  /**
   * Static, so the value can be obtained from a module instance without creating a factory.
   */
  public static Activity activity$app_release(ActivityModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.activity$app_release());
  }
}
