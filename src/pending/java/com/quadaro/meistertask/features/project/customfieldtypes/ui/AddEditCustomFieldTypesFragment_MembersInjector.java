package com.quadaro.meistertask.features.project.customfieldtypes.ui;

import dagger.MembersInjector;

import com.quadaro.meistertask.features.project.customfieldtypes.viewmodel.AddEditCustomFieldTypesViewModel;
import com.quadaro.meistertask.features.project.customfieldtypes.viewmodel.CustomFieldTypesViewModel;

public final class AddEditCustomFieldTypesFragment_MembersInjector implements MembersInjector<AddEditCustomFieldTypesFragment> {

    /**
     * The CustomFieldTypesViewModel factory goes into activityViewModelFactory, kept apart from
     * the fragment's own viewModelFactory set below.
     */
    public static void injectCustomFieldTypesViewModelFactory(AddEditCustomFieldTypesFragment addEditCustomFieldTypesFragment,
			 CustomFieldTypesViewModel.Factory customFieldTypesViewModelFactory) {
        addEditCustomFieldTypesFragment.activityViewModelFactory = customFieldTypesViewModelFactory;
    }

    public static void injectAddEditCustomFieldTypesViewModelFactory(AddEditCustomFieldTypesFragment addEditCustomFieldTypesFragment,
            AddEditCustomFieldTypesViewModel.Factory addEditCustomFieldTypesViewModelFactory) {
        addEditCustomFieldTypesFragment.viewModelFactory = addEditCustomFieldTypesViewModelFactory;
    }
}
