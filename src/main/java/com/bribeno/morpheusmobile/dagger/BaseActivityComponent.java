/*
 * Declares a Dagger component scoped to one activity that draws on bindings from MorpheusComponent
 * and ActivityModule. It inherits ActivityComponent's members and adds one members-injection
 * method per view model. A view model handed to the matching inject method gets its @Inject fields
 * and methods filled from this component's graph.
 */
package com.bribeno.morpheusmobile.dagger;

import com.bribeno.morpheusmobile.ui.viewmodels.authentication.ForgotPasswordViewModel;
import com.bribeno.morpheusmobile.ui.viewmodels.authentication.LoginViewModel;
import com.bribeno.morpheusmobile.ui.viewmodels.learning.LearningViewModel;
import com.bribeno.morpheusmobile.ui.viewmodels.menu.MenuViewModel;
import com.bribeno.morpheusmobile.ui.viewmodels.navigation.NavViewModel;
import com.bribeno.morpheusmobile.ui.viewmodels.navigation.TrackViewModel;
import com.bribeno.morpheusmobile.ui.viewmodels.onboard.OnBoardViewModel;
import com.bribeno.morpheusmobile.ui.viewmodels.recovery.RecoveryViewModel;
import com.bribeno.morpheusmobile.ui.viewmodels.settings.FitnessSettingsViewModel;
import com.bribeno.morpheusmobile.ui.viewmodels.settings.ProfileViewModel;
import com.bribeno.morpheusmobile.ui.viewmodels.settings.UserSettingsViewModel;
import com.bribeno.morpheusmobile.ui.viewmodels.sleep.SleepViewModel;
import com.bribeno.morpheusmobile.ui.viewmodels.train.ChartLandscapeViewModel;
import com.bribeno.morpheusmobile.ui.viewmodels.train.ResultHistoryViewModel;
import com.bribeno.morpheusmobile.ui.viewmodels.train.WorkoutLiveViewModel;
import com.bribeno.morpheusmobile.ui.viewmodels.train.WorkoutResultViewModel;
import com.bribeno.morpheusmobile.ui.viewmodels.train.WorkoutSynchViewModel;

import dagger.Component;

@PerActivity
@Component(dependencies = MorpheusComponent.class, modules = ActivityModule.class)
public interface BaseActivityComponent extends ActivityComponent {

    //VIEWMODELS
    void inject(ForgotPasswordViewModel obj);
    /**
     * Dagger chooses the inject overload by the declared parameter type. A subclass instance
     * passed in gets only the members visible on that declared type.
     */
    void inject(LoginViewModel obj);
    void inject(LearningViewModel obj);
    void inject(MenuViewModel obj);
    void inject(NavViewModel obj);
    void inject(TrackViewModel obj);
    void inject(OnBoardViewModel obj);
    /**
     * Each overload needs a matching view model type in the graph. Adding a view model means
     * adding an inject method here.
     */
    void inject(RecoveryViewModel obj);
    void inject(FitnessSettingsViewModel obj);
    void inject(ProfileViewModel obj);
    void inject(UserSettingsViewModel obj);
    void inject(SleepViewModel obj);
    void inject(ChartLandscapeViewModel obj);
    void inject(ResultHistoryViewModel obj);
    void inject(WorkoutLiveViewModel obj);
    void inject(WorkoutResultViewModel obj);
    /**
     * Calling inject again on the same object re-runs injection and replaces the previously
     * injected values.
     */
    void inject(WorkoutSynchViewModel obj);
}
