/*
 * Builds an ActivityComponent from an ActivityModule. builder() returns a Builder, activityModule
 * must be supplied, and build() then creates ActivityComponentImpl. That class wraps the module's
 * Activity factory in DoubleCheck, so activity() returns one cached Activity per component
 * instance.
 */
package com.bribeno.morpheusmobile.dagger;

import android.app.Activity;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerActivityComponent {
  private DaggerActivityComponent() {}

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private ActivityModule activityModule;

    private Builder() {}

    public Builder activityModule(ActivityModule activityModule) {
      // A null module is rejected here, at the time it is set.
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public ActivityComponent build() {
      // Throws IllegalStateException if activityModule was never set.
      Preconditions.checkBuilderRequirement(activityModule, ActivityModule.class);
      return new ActivityComponentImpl(activityModule);
    }
  }

  private static final class ActivityComponentImpl implements ActivityComponent {
    private final ActivityComponentImpl activityComponentImpl = this;

    private Provider<Activity> activity$app_releaseProvider;

    private ActivityComponentImpl(ActivityModule activityModuleParam) {

      initialize(activityModuleParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final ActivityModule activityModuleParam) {
      // DoubleCheck calls the factory on first use only and keeps the result. Later activity()
      // calls reuse it.
      this.activity$app_releaseProvider =
          DoubleCheck.provider(ActivityModule_Activity$app_releaseFactory.create(activityModuleParam));
    }

    @Override
    public Activity activity() {
      return activity$app_releaseProvider.get();
    }
  }
}
