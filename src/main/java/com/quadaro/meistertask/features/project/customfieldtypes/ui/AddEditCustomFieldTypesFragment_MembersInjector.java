/*
 * Injects two view model factories into an AddEditCustomFieldTypesFragment: a
 * CustomFieldTypesViewModel.Factory and an AddEditCustomFieldTypesViewModel.Factory. The providers
 * are stored at construction. injectMembers fetches one value from each and passes it to the
 * static setter that writes the matching fragment field. Each setter only assigns one field, so
 * either can be called alone.
 */
package com.quadaro.meistertask.features.project.customfieldtypes.ui;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.quadaro.meistertask.features.project.customfieldtypes.viewmodel.AddEditCustomFieldTypesViewModel;
import com.quadaro.meistertask.features.project.customfieldtypes.viewmodel.CustomFieldTypesViewModel;

public final class AddEditCustomFieldTypesFragment_MembersInjector implements MembersInjector<AddEditCustomFieldTypesFragment> {
  private final Provider<CustomFieldTypesViewModel.Factory> customFieldTypesViewModelFactoryProvider;

  private final Provider<AddEditCustomFieldTypesViewModel.Factory> addEditCustomFieldTypesViewModelFactoryProvider;

  public AddEditCustomFieldTypesFragment_MembersInjector(Provider<CustomFieldTypesViewModel.Factory> customFieldTypesViewModelFactoryProvider,
      Provider<AddEditCustomFieldTypesViewModel.Factory> addEditCustomFieldTypesViewModelFactoryProvider) {
    this.customFieldTypesViewModelFactoryProvider = customFieldTypesViewModelFactoryProvider;
    this.addEditCustomFieldTypesViewModelFactoryProvider = addEditCustomFieldTypesViewModelFactoryProvider;
  }

  public static MembersInjector<AddEditCustomFieldTypesFragment> create(Provider<CustomFieldTypesViewModel.Factory> customFieldTypesViewModelFactoryProvider,
      Provider<AddEditCustomFieldTypesViewModel.Factory> addEditCustomFieldTypesViewModelFactoryProvider) {
    return new AddEditCustomFieldTypesFragment_MembersInjector(customFieldTypesViewModelFactoryProvider, addEditCustomFieldTypesViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(AddEditCustomFieldTypesFragment instance) {
    // Sets the CustomFieldTypesViewModel factory first, then the add/edit one; the two writes
    // touch different fields, so neither depends on the other.
    injectCustomFieldTypesViewModelFactory(instance, customFieldTypesViewModelFactoryProvider.get());
    injectAddEditCustomFieldTypesViewModelFactory(instance, addEditCustomFieldTypesViewModelFactoryProvider.get());
  }


    public static void injectCustomFieldTypesViewModelFactory(AddEditCustomFieldTypesFragment addEditCustomFieldTypesFragment,
			 CustomFieldTypesViewModel.Factory customFieldTypesViewModelFactory) {
        // The CustomFieldTypesViewModel factory lands in the field named activityViewModelFactory;
        // viewModelFactory is reserved for the add/edit view model factory.
        addEditCustomFieldTypesFragment.activityViewModelFactory = customFieldTypesViewModelFactory;
    }

    public static void injectAddEditCustomFieldTypesViewModelFactory(AddEditCustomFieldTypesFragment addEditCustomFieldTypesFragment,
            AddEditCustomFieldTypesViewModel.Factory addEditCustomFieldTypesViewModelFactory) {
        addEditCustomFieldTypesFragment.viewModelFactory = addEditCustomFieldTypesViewModelFactory;
    }
}
