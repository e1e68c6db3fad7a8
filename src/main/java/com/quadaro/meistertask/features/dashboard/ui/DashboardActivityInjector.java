/*
 * Fills three fields of a DashboardActivity: onboardingPopovers with a ShowOnboardingPopovers,
 * tracker with a SubscriptionManager, and dashboardViewModelFactory with a
 * DashboardViewModel.Factory. injectMembers resolves each provider in that order and hands the
 * value to the matching static inject method, which assigns the field directly. Those fields must
 * therefore stay visible to this package and non-final.
 */
package com.quadaro.meistertask.features.dashboard.ui;

import dagger.MembersInjector;

import javax.inject.Provider;
import subscription.SubscriptionManager;

import com.quadaro.meistertask.features.dashboard.viewmodel.DashboardViewModel;
import com.quadaro.shared.onboarding.usecase.ShowOnboardingPopovers;

public final class DashboardActivityInjector implements MembersInjector<DashboardActivity> {
  private final Provider<ShowOnboardingPopovers> onboardingPopoversProvider;

  /**
   * Supplies the SubscriptionManager that ends up in the activity's tracker field.
   */
  private final Provider<SubscriptionManager> trackerProvider;

  private final Provider<DashboardViewModel.Factory> dashboardViewModelFactoryProvider;

  public DashboardActivityInjector(Provider<ShowOnboardingPopovers> onboardingPopoversProvider,
      Provider<SubscriptionManager> trackerProvider,
      Provider<DashboardViewModel.Factory> dashboardViewModelFactoryProvider) {
    this.onboardingPopoversProvider = onboardingPopoversProvider;
    this.trackerProvider = trackerProvider;
    this.dashboardViewModelFactoryProvider = dashboardViewModelFactoryProvider;
  }

  public static MembersInjector<DashboardActivity> create(Provider<ShowOnboardingPopovers> onboardingPopoversProvider,
      Provider<SubscriptionManager> trackerProvider,
      Provider<DashboardViewModel.Factory> dashboardViewModelFactoryProvider) {
    return new DashboardActivityInjector(onboardingPopoversProvider, trackerProvider, dashboardViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(DashboardActivity instance) {
    // Each get() runs just before its own assignment, so a provider that throws leaves the later
    // fields unset.
    injectOnboardingPopovers(instance, onboardingPopoversProvider.get());
    injectTracker(instance, trackerProvider.get());
    injectDashboardViewModelFactory(instance, dashboardViewModelFactoryProvider.get());
  }

  public static void injectOnboardingPopovers(DashboardActivity instance,
      ShowOnboardingPopovers onboardingPopovers) {
    instance.onboardingPopovers = onboardingPopovers;
  }

  /**
   * Being static, this lets other code set the field with a ready instance and no provider.
   */
  public static void injectTracker(DashboardActivity instance, SubscriptionManager tracker) {
    instance.tracker = tracker;
  }

  public static void injectDashboardViewModelFactory(DashboardActivity instance,
      DashboardViewModel.Factory dashboardViewModelFactory) {
    instance.dashboardViewModelFactory = dashboardViewModelFactory;
  }
}
