package com.quadaro.meistertask.features.project.customfieldtypes.ui;

import dagger.MembersInjector;

import com.quadaro.meistertask.features.project.customfieldtypes.viewmodel.CustomFieldTypesViewModel;

public final class CustomFieldTypesActivity_MembersInjector implements MembersInjector<CustomFieldTypesActivity> {

    /**
     * Replaces any factory already set. The field must stay accessible from this package.
     */
    public static void injectViewModelFactory(CustomFieldTypesActivity customFieldTypesActivity,
			 CustomFieldTypesViewModel.Factory factory) {
        customFieldTypesActivity.viewModelFactory = factory;
    }
}
