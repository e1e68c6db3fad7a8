/*
 * Supplies three dependencies to a ProjectDetailActivity by writing them straight into its fields,
 * in the form Dagger's MembersInjector interface expects. The constructor and create only store
 * the providers. Each injectMembers call asks every provider for one value and passes it to the
 * matching static setter, in this order: project limit use case, onboarding popovers, subscription
 * manager. The static setters can also be called on their own with ready objects. They assign
 * fields directly, so those fields must be visible from this package.
 */
package com.quadaro.meistertask.features.project.overview.ui;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.quadaro.meistertask.features.common.usecase.GetBasicUserProjectLimitUseCase;
import com.quadaro.shared.onboarding.usecase.ShowOnboardingPopovers;

public final class ProjectDetailActivityMembersInjector implements MembersInjector<ProjectDetailActivity> {
  private final Provider<GetBasicUserProjectLimitUseCase> projectLimitUseCaseProvider;

  private final Provider<ShowOnboardingPopovers> onboardingPopoversProvider;

  private final Provider<subscription.SubscriptionManager> projectDetailDependencyProvider;

  public ProjectDetailActivityMembersInjector(Provider<GetBasicUserProjectLimitUseCase> projectLimitUseCaseProvider,
      Provider<ShowOnboardingPopovers> onboardingPopoversProvider,
      Provider<subscription.SubscriptionManager> projectDetailDependencyProvider) {
    this.projectLimitUseCaseProvider = projectLimitUseCaseProvider;
    this.onboardingPopoversProvider = onboardingPopoversProvider;
    this.projectDetailDependencyProvider = projectDetailDependencyProvider;
  }

  public static MembersInjector<ProjectDetailActivity> create(Provider<GetBasicUserProjectLimitUseCase> projectLimitUseCaseProvider,
      Provider<ShowOnboardingPopovers> onboardingPopoversProvider,
      Provider<subscription.SubscriptionManager> projectDetailDependencyProvider) {
    return new ProjectDetailActivityMembersInjector(projectLimitUseCaseProvider, onboardingPopoversProvider, projectDetailDependencyProvider);
  }

  @Override
  public void injectMembers(ProjectDetailActivity instance) {
    // Whether get returns a fresh or a shared object depends on how the provider was bound, not on
    // this class.
    injectProjectLimitUseCase(instance, projectLimitUseCaseProvider.get());
    injectOnboardingPopovers(instance, onboardingPopoversProvider.get());
    // The value from projectDetailDependencyProvider is stored in the activity's
    // subscriptionManager field.
    injectProjectDetailDependency(instance, projectDetailDependencyProvider.get());
  }

    public static void injectProjectLimitUseCase(ProjectDetailActivity instance, GetBasicUserProjectLimitUseCase projectLimitUseCase) {
        instance.getBasicUserProjectLimitUseCase = projectLimitUseCase;
    }

    public static void injectOnboardingPopovers(ProjectDetailActivity instance, ShowOnboardingPopovers onboardingPopovers) {
        instance.showOnboardingPopoversUseCase = onboardingPopovers;
    }

    public static void injectProjectDetailDependency(ProjectDetailActivity instance, subscription.SubscriptionManager projectDetailDependency) {
        instance.subscriptionManager = projectDetailDependency;
    }
}
