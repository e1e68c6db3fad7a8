package com.quadaro.meistertask.features.dashboard.ui;

import dagger.MembersInjector;
import subscription.SubscriptionManager;

import com.quadaro.meistertask.features.dashboard.viewmodel.DashboardViewModel;
import com.quadaro.shared.onboarding.usecase.ShowOnboardingPopovers;

/**
 * Each method writes one DashboardActivity field directly, so those fields must stay non-private.
 */
public final class DashboardActivityInjector implements MembersInjector<DashboardActivity> {
  public static void injectOnboardingPopovers(DashboardActivity instance,
      ShowOnboardingPopovers onboardingPopovers) {
    instance.onboardingPopovers = onboardingPopovers;
  }

  /**
   * The injectors are independent; their call order does not matter, and calling one twice
   * overwrites the field.
   */
  public static void injectTracker(DashboardActivity instance, SubscriptionManager tracker) {
    instance.tracker = tracker;
  }

  public static void injectDashboardViewModelFactory(DashboardActivity instance,
      DashboardViewModel.Factory dashboardViewModelFactory) {
    instance.dashboardViewModelFactory = dashboardViewModelFactory;
  }
}
