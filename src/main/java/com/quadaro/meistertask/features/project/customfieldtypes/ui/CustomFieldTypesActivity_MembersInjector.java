/*
 * Injects a CustomFieldTypesViewModel.Factory into a CustomFieldTypesActivity: injectMembers takes
 * a value from the stored provider on each call, and injectViewModelFactory assigns it to the
 * activity's viewModelFactory field.
 */
package com.quadaro.meistertask.features.project.customfieldtypes.ui;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.quadaro.meistertask.features.project.customfieldtypes.viewmodel.CustomFieldTypesViewModel;

public final class CustomFieldTypesActivity_MembersInjector implements MembersInjector<CustomFieldTypesActivity> {
  private final Provider<CustomFieldTypesViewModel.Factory> viewModelFactoryProvider;

  public CustomFieldTypesActivity_MembersInjector(Provider<CustomFieldTypesViewModel.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<CustomFieldTypesActivity> create(Provider<CustomFieldTypesViewModel.Factory> viewModelFactoryProvider) {
    return new CustomFieldTypesActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(CustomFieldTypesActivity instance) {
    // The provider is queried on each injection, so injecting the same activity again replaces the
    // field with whatever the provider returns at that time.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }


    public static void injectViewModelFactory(CustomFieldTypesActivity customFieldTypesActivity,
			 CustomFieldTypesViewModel.Factory factory) {
        customFieldTypesActivity.viewModelFactory = factory;
    }
}
