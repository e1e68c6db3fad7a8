package com.quadaro.meistertask.features.project.automations.view;

import dagger.MembersInjector;

import com.quadaro.meistertask.features.project.automations.viewmodel.AutomationsViewModel;

import subscription.SubscriptionManager;

/**
 * Static setters that write straight into the activity's fields and replace any earlier value.
 * Those fields must stay visible to this package.
 */
public final class AutomationsActivity_MembersInjector implements MembersInjector<AutomationsActivity> {

    public static void injectDispatchingInjector(AutomationsActivity automationsActivity, SubscriptionManager subscriptionManager) {
        automationsActivity.subscriptionManager = subscriptionManager;
    }

    public static void injectViewModelFactory(AutomationsActivity automationsActivity, AutomationsViewModel.AutomationsViewModelFactory automationsViewModelFactory) {
        automationsActivity.viewModelFactory = automationsViewModelFactory;
    }
}
